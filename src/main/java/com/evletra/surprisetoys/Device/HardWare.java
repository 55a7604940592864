package com.evletra.surprisetoys.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the app asks of the device: its network state and its date.
 */
public class HardWare
{
    public static boolean isDeviceConnectedToInternet(Context _context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo         networkInfo         = connectivityManager.getActiveNetworkInfo();

        // No active network gives null, which counts as offline; a network that is still
        // connecting also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The device's date, the same string all day; stored as the date of the last fetches.
     */
    public static String getCurrentDateFromDevice(Context _context)
    {
        // Locale.US keeps the digits Latin whatever the device language, so the stored date
        // compares equal all day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
