/*
 * Checks how Admob paces interstitial ads, using the InterstitialAd class on the test classpath,
 * which logs one line under the InterstitialAd tag per ad shown, so adsShown counts shows. A
 * loaded ad is expected on every fifth call, and none while the ad unit id is "X".
 */
package com.evletra.surprisetoys.Advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evletra.surprisetoys.Device.GeneralVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest
{
    private static int adsShown()
    {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static void show(int calls)
    {
        for(int i = 0; i < calls; i++)
            Admob.Show();
    }

    @Test
    public void showsLoadedAdOnFifthCallThenPreloadsTheNext()
    {
        GeneralVariable.admobID = "ca-app-pub-1/2";
        Admob.adLoaded = false;
        Admob.init(RuntimeEnvironment.getApplication());
        // Idling the main looper runs the load callback that the ad posted; only after that is
        // adLoaded expected to be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Admob.adLoaded);

        show(4);
        assertEquals(0, adsShown());
        show(1);
        assertEquals(1, adsShown());
        assertEquals(0, Admob.threshold);

        // the next ad is loaded only once the shown one is closed: until then the fifth call waits
        show(5);
        assertEquals(1, adsShown());
        // Idling delivers the posted close callback, which lets the next ad load, after which one
        // more call shows the second ad.
        shadowOf(Looper.getMainLooper()).idle();
        show(1);
        assertEquals(2, adsShown());
    }

    @Test
    public void noAdWhileAdUnitIdIsX()
    {
        GeneralVariable.admobID = "X";
        Admob.mInterstitialAd = null;
        Admob.threshold = 0;
        Admob.init(RuntimeEnvironment.getApplication());
        show(6);

        assertNull(Admob.mInterstitialAd);
        assertEquals(0, Admob.threshold);
        assertEquals(0, adsShown());
    }
}
