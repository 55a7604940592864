/*
 * Shows one shared interstitial ad at most once every five calls to Show. init creates the ad,
 * starts a load and installs a listener; the listener sets adLoaded when a load finishes and
 * starts a new load after the ad closes or fails to load. Show reads adLoaded and the call
 * counter. Both methods do nothing while GeneralVariable.admobID equals "X", and init must run
 * first because mInterstitialAd stays null until it does.
 */
package com.evletra.surprisetoys.Advertisement;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evletra.surprisetoys.Device.GeneralVariable;

public class Admob
{
    public static InterstitialAd mInterstitialAd;
    public static boolean adLoaded = false;

    public static int threshold = 0;

    public static void init(final Context _context)
    {

        if(!GeneralVariable.admobID.equals("X"))
        {
            threshold = 0;

            mInterstitialAd = new InterstitialAd(_context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    public static void Show() {

        if(!GeneralVariable.admobID.equals("X")) {
            // Starting from 0, calls one to four only raise threshold to 4, and the fifth call
            // shows the ad if it has loaded. If it has not loaded, later calls keep trying without
            // counting further.
            if (threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();

                    threshold = 0;
                    adLoaded = false;
                }


            } else {
                threshold++;

            }
        }
    }

}
