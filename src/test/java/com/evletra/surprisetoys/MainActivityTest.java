/*
 * Checks MainActivity's list and its tap, and WifiActivity's Try again button, against the
 * database filled by the start-up routine.
 */
package com.evletra.surprisetoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evletra.surprisetoys.Device.DataBaseSystem;
import com.evletra.surprisetoys.Device.GeneralVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void listsVideosNewestFirstAndTapOpensThatVideo()
    {
        // Initialization fills the database before the screen reads it in onCreate.
        com.evletra.surprisetoys.Device.System.initialization(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView videoListView = (ListView)activity.findViewById(R.id.mainVideoListView);
        ListAdapter titles = videoListView.getAdapter();

        assertEquals(60, titles.getCount());
        // Row 0 holds the title stored at index 0 and row 59 the last, so list order follows
        // database index order.
        assertEquals("Surprise Toys 1", titles.getItem(0));
        assertEquals("Surprise Toys 60", titles.getItem(59));
        // No close-guard error may trace back to getValueFromVideoTable, meaning each video read
        // by index closes what it opens.
        for(Throwable open : ShadowCloseGuard.getErrors())
            assertFalse(Arrays.toString(open.getStackTrace()).contains("getValueFromVideoTable"));

        // Tapping row 2 must set videoPosition to 2 and open a view intent for the video id stored
        // at index 2.
        videoListView.performItemClick(null, 2, 2);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, GeneralVariable.videoPosition);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=" + DataBaseSystem.video(activity, 2).name, video.getDataString());
    }

    @Test
    public void wifiScreenTryAgainGoesBackToSplash()
    {
        WifiActivity activity = Robolectric.buildActivity(WifiActivity.class).setup().get();
        // Try again must start LoginActivity and finish the Wi-Fi screen.
        activity.findViewById(R.id.wifiTryAgainButton).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
