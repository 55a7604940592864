/*
 * Wraps DataBase in static helpers; each one opens a helper, does one read or write, and closes
 * it. setAppInfoToDataBase runs at start-up. On a first run it seeds the settings keys and a fixed
 * list of sixty videos. On later runs it copies the stored user and ad IDs into GeneralVariable
 * and asks getInfoFromServer for anything still unset or out of date. Updates never add rows, so
 * the set and update helpers depend on the keys seeded here. Server requests are made only when
 * HardWare reports an internet connection.
 */
package com.evletra.surprisetoys.Device;

import android.content.Context;

import com.evletra.surprisetoys.Server.getInfoFromServer;

public class DataBaseSystem
{
    /**
     * Treats the start as a first run when USER_ID has no row at all, which
     * getValueFromAppInfoTable reports as ".".
     */
    public static void setAppInfoToDataBase(Context _context)
    {
        DataBase dataBase = new DataBase(_context);

        String userID = dataBase.getValueFromAppInfoTable("USER_ID");

        if(userID.equals("."))
        {
            // Both IDs are seeded as "X", the not-set value that the else branch and Admob test
            // for. Both dates are seeded as "0" so that later setLastUpdate calls have rows to
            // update.
            dataBase.insertRecordIntoAppInfoTable("USER_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");

            // On an offline first run the method only seeds the data. USER_ID now exists, so the
            // next start takes the other branch, where an ID still equal to "X" is requested
            // again.
            if(HardWare.isDeviceConnectedToInternet(_context))
            {
                // This branch does not read USER_ID or ADMOB_ID back into GeneralVariable after
                // these requests.
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }

            // Sixty seed entries, inserted in the order listed; right after seeding, videoCount
            // returns 60.
            videoInfo[] _videoInfo = {
                    new videoInfo("59" , "8vFacPrBXss"	,	"Surprise Toys 1"	,"https://i.ytimg.com/vi/8vFacPrBXss/maxresdefault.jpg"),
                    new videoInfo("58" , "oFwqPDE3FZw"	,	"Surprise Toys 2"	,"https://i.ytimg.com/vi/oFwqPDE3FZw/maxresdefault.jpg"),
                    new videoInfo("57" , "0m9yBxkkaMQ"	,	"Surprise Toys 3"	,"https://i.ytimg.com/vi/0m9yBxkkaMQ/maxresdefault.jpg"),
                    new videoInfo("56" , "H6O4BVbU3yc"	,	"Surprise Toys 4"	,"https://i.ytimg.com/vi/H6O4BVbU3yc/maxresdefault.jpg"),
                    new videoInfo("55" , "FExiEMIa2SE"	,	"Surprise Toys 5"	,"https://i.ytimg.com/vi/FExiEMIa2SE/maxresdefault.jpg"),
                    new videoInfo("54" , "UK4Rp3w2dAc"	,	"Surprise Toys 6"	,"https://i.ytimg.com/vi/UK4Rp3w2dAc/maxresdefault.jpg"),
                    new videoInfo("53" , "nI5DJxWdxg8"	,	"Surprise Toys 7"	,"https://i.ytimg.com/vi/nI5DJxWdxg8/maxresdefault.jpg"),
                    new videoInfo("52" , "ns1RWzMSHyI"	,	"Surprise Toys 8"	,"https://i.ytimg.com/vi/ns1RWzMSHyI/maxresdefault.jpg"),
                    new videoInfo("51" , "we3KJaf4xho"	,	"Surprise Toys 9"	,"https://i.ytimg.com/vi/we3KJaf4xho/maxresdefault.jpg"),
                    new videoInfo("50" , "NKZRVPLwCd0"	,	"Surprise Toys 10"	,"https://i.ytimg.com/vi/NKZRVPLwCd0/maxresdefault.jpg"),

                    new videoInfo("49" , "-TghG1Zy1ac"	,	"Surprise Toys 11"	,"https://i.ytimg.com/vi/-TghG1Zy1ac/maxresdefault.jpg"),
                    new videoInfo("48" , "HQ07DgO3aPo"	,	"Surprise Toys 12"	,"https://i.ytimg.com/vi/HQ07DgO3aPo/maxresdefault.jpg"),
                    new videoInfo("47" , "Y8AkontdmzM"	,	"Surprise Toys 13"	,"https://i.ytimg.com/vi/Y8AkontdmzM/maxresdefault.jpg"),
                    new videoInfo("46" , "918X5VDBERc"	,	"Surprise Toys 14"	,"https://i.ytimg.com/vi/918X5VDBERc/maxresdefault.jpg"),
                    new videoInfo("45" , "w1WOYoS312g"	,	"Surprise Toys 15"	,"https://i.ytimg.com/vi/w1WOYoS312g/maxresdefault.jpg"),
                    new videoInfo("44" , "ku7w_XPvQ74"	,	"Surprise Toys 16"	,"https://i.ytimg.com/vi/ku7w_XPvQ74/maxresdefault.jpg"),
                    new videoInfo("43" , "lqHZpdgmJig"	,	"Surprise Toys 17"	,"https://i.ytimg.com/vi/lqHZpdgmJig/maxresdefault.jpg"),
                    new videoInfo("42" , "bBS_Oz10Gi4"	,	"Surprise Toys 18"	,"https://i.ytimg.com/vi/bBS_Oz10Gi4/maxresdefault.jpg"),
                    new videoInfo("41" , "TYBG0SQZWPE"	,	"Surprise Toys 19"	,"https://i.ytimg.com/vi/TYBG0SQZWPE/maxresdefault.jpg"),
                    new videoInfo("40" , "JokkV40EIXk"	,	"Surprise Toys 20"	,"https://i.ytimg.com/vi/JokkV40EIXk/maxresdefault.jpg"),

                    new videoInfo("39" , "M0omQ_AjUSo"	,	"Surprise Toys 21"	,"https://i.ytimg.com/vi/M0omQ_AjUSo/maxresdefault.jpg"),
                    new videoInfo("38" , "IFj-SBJhZAk"	,	"Surprise Toys 22"	,"https://i.ytimg.com/vi/IFj-SBJhZAk/maxresdefault.jpg"),
                    new videoInfo("37" , "_iFIt0fynI0"	,	"Surprise Toys 23"	,"https://i.ytimg.com/vi/_iFIt0fynI0/maxresdefault.jpg"),
                    new videoInfo("36" , "EUkxJ7xcZk0"	,	"Surprise Toys 24"	,"https://i.ytimg.com/vi/EUkxJ7xcZk0/maxresdefault.jpg"),
                    new videoInfo("35" , "wt_M1GfwNeg"	,	"Surprise Toys 25"	,"https://i.ytimg.com/vi/wt_M1GfwNeg/maxresdefault.jpg"),
                    new videoInfo("34" , "NUzs9rKmVSE"	,	"Surprise Toys 26"	,"https://i.ytimg.com/vi/NUzs9rKmVSE/maxresdefault.jpg"),
                    new videoInfo("33" , "_qKq6-OwDvU"	,	"Surprise Toys 27"	,"https://i.ytimg.com/vi/_qKq6-OwDvU/maxresdefault.jpg"),
                    new videoInfo("32" , "XKI1cz9rLNI"	,	"Surprise Toys 28"	,"https://i.ytimg.com/vi/XKI1cz9rLNI/maxresdefault.jpg"),
                    new videoInfo("31" , "jOKL5F5wNHE"	,	"Surprise Toys 29"	,"https://i.ytimg.com/vi/jOKL5F5wNHE/maxresdefault.jpg"),
                    new videoInfo("30" , "jRcDIef8Zpc"	,	"Surprise Toys 30"	,"https://i.ytimg.com/vi/jRcDIef8Zpc/maxresdefault.jpg"),

                    new videoInfo("29" , "Tng9EuCPdOc"	,	"Surprise Toys 31"	,"https://i.ytimg.com/vi/Tng9EuCPdOc/maxresdefault.jpg"),
                    new videoInfo("28" , "Bs2ufOwaI-s"	,	"Surprise Toys 32"	,"https://i.ytimg.com/vi/Bs2ufOwaI-s/maxresdefault.jpg"),
                    new videoInfo("27" , "vQjsJ_lEpUk"	,	"Surprise Toys 33"	,"https://i.ytimg.com/vi/vQjsJ_lEpUk/maxresdefault.jpg"),
                    new videoInfo("26" , "VVfVX39CNZU"	,	"Surprise Toys 34"	,"https://i.ytimg.com/vi/VVfVX39CNZU/maxresdefault.jpg"),
                    new videoInfo("25" , "ev9TE-pYFBY"	,	"Surprise Toys 35"	,"https://i.ytimg.com/vi/ev9TE-pYFBY/maxresdefault.jpg"),
                    new videoInfo("24" , "yr7riMI5Ah8"	,	"Surprise Toys 36"	,"https://i.ytimg.com/vi/yr7riMI5Ah8/maxresdefault.jpg"),
                    new videoInfo("23" , "kO_OKm3U3cw"	,	"Surprise Toys 37"	,"https://i.ytimg.com/vi/kO_OKm3U3cw/maxresdefault.jpg"),
                    new videoInfo("22" , "M7S7EVJXV-k"	,	"Surprise Toys 38"	,"https://i.ytimg.com/vi/M7S7EVJXV-k/maxresdefault.jpg"),
                    new videoInfo("21" , "QowninSjaw0"	,	"Surprise Toys 39"	,"https://i.ytimg.com/vi/QowninSjaw0/maxresdefault.jpg"),
                    new videoInfo("20" , "Cgv-Jm9b5cY"	,	"Surprise Toys 40"	,"https://i.ytimg.com/vi/Cgv-Jm9b5cY/maxresdefault.jpg"),

                    new videoInfo("19" , "UDsgQf63YiI"	,	"Surprise Toys 41"	,"https://i.ytimg.com/vi/UDsgQf63YiI/maxresdefault.jpg"),
                    new videoInfo("18" , "3rFgGBw9RZE"	,	"Surprise Toys 42"	,"https://i.ytimg.com/vi/3rFgGBw9RZE/maxresdefault.jpg"),
                    new videoInfo("17" , "d-xfLRJo4Sc"	,	"Surprise Toys 43"	,"https://i.ytimg.com/vi/d-xfLRJo4Sc/maxresdefault.jpg"),
                    new videoInfo("16" , "yasja_O4TOU"	,	"Surprise Toys 44"	,"https://i.ytimg.com/vi/yasja_O4TOU/maxresdefault.jpg"),
                    new videoInfo("15" , "mit55yQ0cdc"	,	"Surprise Toys 45"	,"https://i.ytimg.com/vi/mit55yQ0cdc/maxresdefault.jpg"),
                    new videoInfo("14" , "DDu3sXx-3vg"	,	"Surprise Toys 46"	,"https://i.ytimg.com/vi/DDu3sXx-3vg/maxresdefault.jpg"),
                    new videoInfo("13" , "cXOcMMUjLc0"	,	"Surprise Toys 47"	,"https://i.ytimg.com/vi/cXOcMMUjLc0/maxresdefault.jpg"),
                    new videoInfo("12" , "T5IVISk46Ag"	,	"Surprise Toys 48"	,"https://i.ytimg.com/vi/T5IVISk46Ag/maxresdefault.jpg"),
                    new videoInfo("11" , "YvBI3MmEFOQ"	,	"Surprise Toys 49"	,"https://i.ytimg.com/vi/YvBI3MmEFOQ/maxresdefault.jpg"),
                    new videoInfo("10" , "0lWJX8SGECs"	,	"Surprise Toys 50"	,"https://i.ytimg.com/vi/0lWJX8SGECs/maxresdefault.jpg"),

                    new videoInfo("9" , "Vax-yTNedIo"	,	"Surprise Toys 51"	,"https://i.ytimg.com/vi/Vax-yTNedIo/maxresdefault.jpg"),
                    new videoInfo("8" , "b9XYzai98Ak"	,	"Surprise Toys 52"	,"https://i.ytimg.com/vi/b9XYzai98Ak/maxresdefault.jpg"),
                    new videoInfo("7" , "eUcfcwFNupA"	,	"Surprise Toys 53"	,"https://i.ytimg.com/vi/eUcfcwFNupA/maxresdefault.jpg"),
                    new videoInfo("6" , "ZW0tKCkW5Vc"	,	"Surprise Toys 54"	,"https://i.ytimg.com/vi/ZW0tKCkW5Vc/maxresdefault.jpg"),
                    new videoInfo("5" , "MXcszX6H78E"	,	"Surprise Toys 55"	,"https://i.ytimg.com/vi/MXcszX6H78E/maxresdefault.jpg"),
                    new videoInfo("4" , "-jMsyIUIpaE"	,	"Surprise Toys 56"	,"https://i.ytimg.com/vi/-jMsyIUIpaE/maxresdefault.jpg"),
                    new videoInfo("3" , "WbCS2gcDr8M"	,	"Surprise Toys 57"	,"https://i.ytimg.com/vi/WbCS2gcDr8M/maxresdefault.jpg"),
                    new videoInfo("2" , "j59ywmaTD4s"	,	"Surprise Toys 58"	,"https://i.ytimg.com/vi/j59ywmaTD4s/maxresdefault.jpg"),
                    new videoInfo("1" , "fVxljfA0LE4"	,	"Surprise Toys 59"	,"https://i.ytimg.com/vi/fVxljfA0LE4/maxresdefault.jpg"),
                    new videoInfo("0" , "d8W0ZCBfz4M"	,	"Surprise Toys 60"	,"https://i.ytimg.com/vi/d8W0ZCBfz4M/maxresdefault.jpg"),

            };

            // Each row is inserted separately. A row that fails is skipped without notice, because
            // insertRecordIntoVideoTable only returns false. There is no duplicate check, since
            // this branch runs only while USER_ID is absent.
            for (int i = 0; i < _videoInfo.length; i++) {
                dataBase.insertRecordIntoVideoTable(_videoInfo[i]);
            }

            dataBase.close();
        }
        else if(!userID.equals("."))
        {
            // Video updates are checked before the IDs are read, and only when online. The fetch
            // is skipped when LastUpdateOfVideos already equals the device's current date as
            // HardWare gives it. The inner if belongs to the outer one.
            if(HardWare.isDeviceConnectedToInternet(_context))
                if(!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context)))
                    getInfoFromServer.getUpdateFromServer(_context);

            // Copies the stored IDs into the shared GeneralVariable fields, which Admob and the
            // later checks read.
            GeneralVariable.userID              = dataBase.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID             = dataBase.getValueFromAppInfoTable("ADMOB_ID");

            // "X" means no user ID is stored yet, so one is requested on every online start until
            // the stored value changes.
            if(GeneralVariable.userID.equals("X"))
            {
                if(HardWare.isDeviceConnectedToInternet(_context))
                    getInfoFromServer.getUserIDFromServer(_context);
            }

            // The ad ID is requested only when LastUpdateOfAdmob differs from the device's current
            // date, while the user ID above is requested on every online start.
            if(GeneralVariable.admobID.equals("X"))
            {
                if(HardWare.isDeviceConnectedToInternet(_context))
                {
                    if(!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context)))
                        getInfoFromServer.getAdmobIDFromServer(_context);

                }
            }

            dataBase.close();
        }


    }

    /**
     * Opens and closes a helper on each call, so calling it inside a loop reopens the database
     * every time.
     */
    public static int videoCount(Context _context)
    {
        DataBase dataBase = new DataBase(_context);

        int videoCount = dataBase.getVideoCountInDataBase();

        dataBase.close();
        return videoCount;
    }

    /**
     * Appends a row without checking for an existing ID. Its position follows from its ID in
     * descending order, so a video with ID 60 added after seeding becomes position 0.
     */
    public static void AddVideo(Context _context,videoInfo _videoInfo)
    {
        DataBase dataBase = new DataBase(_context);

        dataBase.insertRecordIntoVideoTable(_videoInfo);

        dataBase.close();
    }

    /**
     * number is a position in descending-ID order, not an ID. It must be below videoCount, except
     * on an empty table, where a videoInfo with "." fields comes back.
     */
    public static videoInfo video(Context _context,int number)
    {
        DataBase dataBase = new DataBase(_context);

        videoInfo _videoInfo = dataBase.getValueFromVideoTable(number);

        dataBase.close();
        return _videoInfo;
    }

    /**
     * Returns "." if the key has no row, and "0" right after first-run seeding.
     */
    public static String getLastUpdateOfVideos(Context context)
    {
        DataBase db = new DataBase(context);

        String result = db.getValueFromAppInfoTable("LastUpdateOfVideos");

        db.close();

        return result;
    }

    public static String getLastUpdateOfAdmob(Context context)
    {
        DataBase db = new DataBase(context);

        String result = db.getValueFromAppInfoTable("LastUpdateOfAdmob");

        db.close();

        return result;
    }

    /**
     * Changes nothing unless first-run seeding created the LastUpdateOfVideos row, because
     * updateDataInAppTable never inserts.
     */
    public static void setLastUpdateOfVideos(Context context,String value)
    {
        DataBase db = new DataBase(context);

        db.updateDataInAppTable("LastUpdateOfVideos", value);


        db.close();
    }

    /**
     * The same rule holds for LastUpdateOfAdmob; setAppInfoToDataBase compares this value with
     * HardWare.getCurrentDateFromDevice.
     */
    public static void setLastUpdateOfAdmob(Context context,String value)
    {
        DataBase db = new DataBase(context);

        db.updateDataInAppTable("LastUpdateOfAdmob", value);

        db.close();
    }

    /**
     * Works only for keys that already have a row, such as USER_ID or ADMOB_ID after seeding; any
     * other key is ignored without notice.
     */
    public static void updateAppInfo(Context _context,String key,String value)
    {
        DataBase db = new DataBase(_context);

        db.updateDataInAppTable(key, value);

        db.close();
    }

}
