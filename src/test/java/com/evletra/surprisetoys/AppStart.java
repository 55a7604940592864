/*
 * Drives the app screen by screen with one ActivityController at a time: open stops the current
 * screen and builds the next from the intent the previous one started, and launch waits for the
 * queued server fetches and the splash delay before following it. The app database persists across
 * the three launches within the run, so a later start can list more videos than the first.
 */
package com.evletra.surprisetoys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.evletra.surprisetoys.Server.getInfoFromServerTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import webservices.WebServices;

/**
 * The README's start, not a test: runs the app in its host, Robolectric, as Android would. The
 * launcher activity of the manifest starts, and each screen that a screen starts is opened in turn,
 * with the web services stand-in on loopback. Two online starts, then one offline.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> screen;

    private static void say(String line)
    {
        java.lang.System.out.println("[app] " + line);
    }

    /** Opens the screen the intent names and stops the one before it. */
    private Activity open(Intent intent) throws Exception
    {
        if(screen != null)
            screen.pause().stop();
        // setup runs create, start and resume, so the new screen's start-up work happens here; its
        // class is loaded by the intent's component name.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        say("screen: " + intent.getComponent().getShortClassName());
        return screen.get();
    }

    /** The launcher, then 2.5 s of waiting, then the screen it moves on to. */
    private Activity launch() throws Exception
    {
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Waiting on the fetch executor first lets the fetches queued by the splash finish before
        // the screen that lists videos is created.
        getInfoFromServerTest.waitForFetches();
        // 2.5 s of main-looper time lets the splash screen's delayed move on run;
        // getNextStartedActivity then returns the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return open(shadowOf(splash).getNextStartedActivity());
    }

    private void tapVideos(Activity main, int taps)
    {
        ListView videoListView = (ListView)main.findViewById(R.id.mainVideoListView);
        say(videoListView.getCount() + " videos, first: " + videoListView.getItemAtPosition(0));
        for(int i = 0; i < taps; i++)
        {
            // Comparing the ad log count before and after each tap shows whether that tap brought
            // an interstitial.
            int ads = ShadowLog.getLogsForTag("InterstitialAd").size();
            videoListView.performItemClick(null, i, i);
            // Idling delivers ad callbacks that the tap posted, such as the close that lets the
            // next ad load.
            shadowOf(Looper.getMainLooper()).idle();
            say("tap " + (i + 1) + ": " + shadowOf(main).getNextStartedActivity().getDataString()
                + (ShadowLog.getLogsForTag("InterstitialAd").size() > ads ? "  + interstitial ad shown" : ""));
        }
    }

    @Test
    public void start() throws Exception
    {
        // Port 0 lets the system pick a free port; pointAt then sets the service URLs to it.
        HttpServer server = WebServices.start(0, "ca-app-pub-0000000000000000/0000000000", new String(Files.readAllBytes(Paths.get("stubs/server/videos.json")), "UTF-8"));
        getInfoFromServerTest.pointAt(server);

        say("first start");
        tapVideos(launch(), 5);

        say("second start");
        tapVideos(launch(), 10);

        say("offline start");
        ConnectivityManager connectivityManager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // With no active network the splash moves on to the Wi-Fi screen; the saved network is put
        // back before Try again so the next splash finds a connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        Activity wifi = launch();
        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        say("back online, tap Try again");
        wifi.findViewById(R.id.wifiTryAgainButton).performClick();
        Activity splash = open(shadowOf(wifi).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        open(shadowOf(splash).getNextStartedActivity());
        server.stop(0);
    }
}
