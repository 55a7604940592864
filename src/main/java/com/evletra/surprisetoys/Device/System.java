package com.evletra.surprisetoys.Device;

import android.content.Context;

/**
 * The app's start-up, run each time the splash screen resumes.
 */
public class System
{
    public static void initialization(Context _context)
    {
        // This is its only step; the rest of start-up runs inside DataBaseSystem.
        DataBaseSystem.setAppInfoToDataBase(_context);
    }
}
