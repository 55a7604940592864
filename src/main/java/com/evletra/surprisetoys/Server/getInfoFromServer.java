/*
 * Fetches the user id, the ad unit id and the video list from three web services and writes what
 * comes back into the local database through DataBaseSystem. Each public method queues one task on
 * a single-thread executor, so the tasks run in the order they were queued and never overlap,
 * while the caller returns at once. All three use getValueFromWebService, which returns null on
 * any failure, and each task then leaves the stored values as they were.
 */
package com.evletra.surprisetoys.Server;

import android.content.Context;
import android.util.Xml;

import com.evletra.surprisetoys.Device.DataBaseSystem;
import com.evletra.surprisetoys.Device.GeneralVariable;
import com.evletra.surprisetoys.Device.HardWare;
import com.evletra.surprisetoys.Device.videoInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the app's web services for the user id, the ad unit id and new videos. The requests run one
 * after another off the main thread, so the callers go on at once; a failed request changes
 * nothing.
 */
public class getInfoFromServer
{
    /**
     * Public so tests can queue an empty task and wait on it; with one worker thread, that wait
     * covers every fetch queued before it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void getUserIDFromServer(final Context _context)
    {
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                String userID = getValueFromWebService(GeneralVariable.UserIDWebService);

                if(userID != null)
                    DataBaseSystem.updateAppInfo(_context, "USER_ID", userID);
            }
        });
    }

    public static void getAdmobIDFromServer(final Context _context)
    {
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                String admobID = getValueFromWebService(GeneralVariable.AdmobIDWebService);

                if(admobID != null)
                {
                    DataBaseSystem.updateAppInfo(_context, "ADMOB_ID", admobID);
                    // The date is written only after a fetched id is stored; a failed request
                    // leaves both the id and its date unchanged.
                    DataBaseSystem.setLastUpdateOfAdmob(_context, HardWare.getCurrentDateFromDevice(_context));
                }
            }
        });
    }

    /**
     * Adds the videos whose id is not below the stored count: the stored ids run from 0 to
     * count - 1, so these are the new ones.
     */
    public static void getUpdateFromServer(final Context _context)
    {
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                String update = getValueFromWebService(GeneralVariable.updateWebService);

                if(update == null)
                    return;

                // Videos are collected first and written only after the whole array has parsed, so
                // a malformed reply or a missing field, caught below, adds no video at all.
                List<videoInfo> newVideos = new ArrayList<videoInfo>();
                try
                {
                    JSONArray videos     = new JSONArray(update);
                    // The stored count is read before the loop, so with 60 stored videos and a
                    // reply holding ids 0 to 61, only ids 60 and 61 are added.
                    int       videoCount = DataBaseSystem.videoCount(_context);

                    for(int i = 0; i < videos.length(); i++)
                    {
                        JSONObject video = videos.getJSONObject(i);

                        if(video.getInt("id") >= videoCount)
                            newVideos.add(new videoInfo(video.getString("id"), video.getString("name"), video.getString("tag"), video.getString("path")));
                    }
                }
                catch (Exception e)
                {
                    return;
                }

                for(videoInfo _videoInfo : newVideos)
                    DataBaseSystem.AddVideo(_context, _videoInfo);

                // The update date is written even when no video was new, but not when the request
                // or the parse failed.
                DataBaseSystem.setLastUpdateOfVideos(_context, HardWare.getCurrentDateFromDevice(_context));
            }
        });
    }

    /**
     * GETs the service for this app and returns the text of its string element, or null.
     */
    private static String getValueFromWebService(String webService)
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection)new URL(webService + GeneralVariable.appID).openConnection();
            try
            {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(connection.getInputStream(), "utf-8");

                // Only the first element named string is used; a reply without one, or any
                // connection or parse error, yields null.
                while(parser.next() != XmlPullParser.END_DOCUMENT)
                {
                    if(parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("string"))
                        return parser.nextText();
                }
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
        }

        return null;
    }
}
