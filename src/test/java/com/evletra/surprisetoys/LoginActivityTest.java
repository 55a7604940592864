/*
 * Checks LoginActivity, the splash screen: after its 2.5 s delay it is expected to open
 * MainActivity when online and WifiActivity when offline, the privacy policy link opens the
 * browser or the Wi-Fi screen, and pausing drops a pending move on.
 */
package com.evletra.surprisetoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evletra.surprisetoys.Device.DataBaseSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest
{
    private static void goOffline()
    {
        // Clearing the active network makes HardWare.isDeviceConnectedToInternet return false,
        // since it then sees null network info.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static Intent startedAfterDelay(LoginActivity activity)
    {
        // Advancing the main looper by 2.5 s runs any delayed move on that the splash posted; the
        // intent it started, or null, is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlineSplashSeedsVideosOpensMainScreenAndFinishes()
    {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        assertFalse(activity.getSupportActionBar().isShowing());
        // Nothing may be started before the delay elapses.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), startedAfterDelay(activity).getComponent().getClassName());
        // Start-up alone is expected to store 60 videos with this name at index 0, read back
        // through DataBaseSystem.
        assertEquals(60, DataBaseSystem.videoCount(activity));
        assertEquals("8vFacPrBXss", DataBaseSystem.video(activity, 0).name);

        // Stopping the screen after it moved on is expected to find it finishing.
        controller.pause().stop();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineSplashOpensWifiScreen()
    {
        goOffline();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(WifiActivity.class.getName(), startedAfterDelay(activity).getComponent().getClassName());
    }

    @Test
    public void policyLinkOpensBrowserOnlineOrWifiScreenOfflineAndSplashStays()
    {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.loginPrivacyPolicyTextView).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://toymaker.example/privacypolicy.html", browser.getDataString());

        goOffline();
        activity.findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        assertEquals(WifiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After the link opened another screen, no delayed move on is expected, and stopping does
        // not finish the splash.
        assertNull(startedAfterDelay(activity));
        controller.pause().stop();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pausedSplashDropsItsPendingMoveOn()
    {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        shadowOf(activity).getNextStartedActivity();
        // The pause is expected to drop the pending move on and the resume to post a new one, so
        // 2.5 s after resume exactly one MainActivity start is expected.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.resume();

        assertEquals(MainActivity.class.getName(), startedAfterDelay(activity).getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A splash paused and stopped right after setup is expected to start nothing.
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        left.pause().stop();
        assertNull(startedAfterDelay(left.get()));
    }
}
