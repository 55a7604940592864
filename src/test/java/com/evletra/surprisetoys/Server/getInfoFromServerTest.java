/*
 * Checks start-up against the loopback web services: the first start stores a user id, the ad unit
 * id and its date, later starts load the stored ids and add new videos at most once per device
 * date, and starts with the server down keep the stored values so a later start fetches them.
 * pointAt and waitForFetches are public so AppStart can point the app at its own server and wait
 * on the same executor.
 */
package com.evletra.surprisetoys.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.evletra.surprisetoys.Device.DataBase;
import com.evletra.surprisetoys.Device.DataBaseSystem;
import com.evletra.surprisetoys.Device.GeneralVariable;
import com.evletra.surprisetoys.Device.HardWare;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class getInfoFromServerTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception
    {
        // The server answers with the ad unit id given here and with the video list read from the
        // shared JSON file.
        server = WebServices.start(0, "ca-app-pub-1/2", new String(Files.readAllBytes(Paths.get("stubs/server/videos.json")), "UTF-8"));
        pointAt(server);
    }

    /** Points the app's web service settings at the stand-in. */
    public static void pointAt(HttpServer server)
    {
        String webServices = "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/";
        GeneralVariable.UserIDWebService  = webServices + "fileDownload.asmx/getUserID?appID=";
        GeneralVariable.AdmobIDWebService = webServices + "KZ.asmx/getAdmobID?appID=";
        GeneralVariable.updateWebService  = webServices + "KZ.asmx/getKZupdate?appID=";
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    /** Waits for the fetches begun so far. */
    public static void waitForFetches() throws Exception
    {
        // The empty task runs only after every task queued before it, since the executor has one
        // thread, so get returns once those fetches are done.
        getInfoFromServer.executor.submit(new Runnable() {
            @Override
            public void run()
            {
            }
        }).get();
    }

    /** Runs the start-up as LoginActivity does, then waits for the fetches it began. */
    private void start() throws Exception
    {
        com.evletra.surprisetoys.Device.System.initialization(context);
        waitForFetches();
    }

    private String stored(String key)
    {
        // Reads the stored value straight from a DataBase helper and closes it, without going
        // through GeneralVariable.
        DataBase dataBase = new DataBase(context);
        String value = dataBase.getValueFromAppInfoTable(key);
        dataBase.close();
        return value;
    }

    @Test
    public void firstStartStoresFetchedIds() throws Exception
    {
        start();

        assertNotEquals("X", stored("USER_ID"));
        assertEquals("ca-app-pub-1/2", stored("ADMOB_ID"));
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfAdmob"));
        assertEquals(60, DataBaseSystem.videoCount(context));
    }

    @Test
    public void laterStartsLoadIdsAndAddNewVideosOncePerDay() throws Exception
    {
        start();
        String userID = stored("USER_ID");

        // The second start is expected to load the ids into GeneralVariable and add two videos,
        // leaving 62, with the newest at index 0.
        start();
        assertEquals(userID, GeneralVariable.userID);
        assertEquals("ca-app-pub-1/2", GeneralVariable.admobID);
        assertEquals(62, DataBaseSystem.videoCount(context));
        assertEquals("M7lc1UVf-VE", DataBaseSystem.video(context, 0).name);
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfVideos"));

        // A third start on the same date must neither add videos nor change the stored user id.
        start();
        assertEquals(62, DataBaseSystem.videoCount(context));
        assertEquals(userID, stored("USER_ID"));
    }

    @Test
    public void serverDownKeepsValuesAndLaterStartRetriesIds() throws Exception
    {
        server.stop(0);
        start();
        // Two starts with the server down leave every value as first stored: "X" for both ids, "0"
        // for the video update date, and the 60 start-up videos.
        start();
        assertEquals("X", stored("USER_ID"));
        assertEquals("X", stored("ADMOB_ID"));
        assertEquals("0", stored("LastUpdateOfVideos"));
        assertEquals(60, DataBaseSystem.videoCount(context));

        startServer();
        start();
        assertNotEquals("X", stored("USER_ID"));
        assertEquals("ca-app-pub-1/2", stored("ADMOB_ID"));
        assertEquals(62, DataBaseSystem.videoCount(context));

        // the ad unit id is asked for at most once per device date
        DataBaseSystem.updateAppInfo(context, "ADMOB_ID", "X");
        start();
        assertEquals("X", stored("ADMOB_ID"));
    }
}
