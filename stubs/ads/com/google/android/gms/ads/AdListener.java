/*
 * Stand-in for the ad service's listener (see InterstitialAd): the callbacks the app overrides.
 */
package com.google.android.gms.ads;

public class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
