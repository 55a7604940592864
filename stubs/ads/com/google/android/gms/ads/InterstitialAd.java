/*
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here: only the members the
 * app calls. A load is reported to the listener later on the main looper; show() logs one line and
 * reports the close. Nothing is drawn or fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest)
    {
        // Every load succeeds here; the real class calls onAdFailedToLoad when no ad is found.
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                if(adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    public void show()
    {
        Log.i("InterstitialAd", "interstitial ad shown for " + adUnitId);

        handler.post(new Runnable() {
            @Override
            public void run()
            {
                if(adListener != null)
                    adListener.onAdClosed();
            }
        });
    }
}
