/*
 * Holds static settings shared by the database, ad and server code. The three service URLs each
 * end in an appID query parameter.
 */
package com.evletra.surprisetoys.Device;

public class GeneralVariable
{
    /**
     * DataBase builds its file name from this value when that class loads.
     */
    public static String  appID                         = "YOUR_APP_ID";

    /**
     * "X" marks an ID not yet obtained; DataBaseSystem and Admob test for that value.
     */
    public static String  userID                        = "X";
    public static String  admobID                       = "X";
    public static int     videoPosition                 = 0;


    //get user id from server
    public static String  UserIDWebService              = "http://toymaker.example/webservices/fileDownload.asmx/getUserID?appID=";

    //get admobID from server
    public static String  AdmobIDWebService             = "http://toymaker.example/webservices/KZ.asmx/getAdmobID?appID=";

    //get videoID update from server
    public static String  updateWebService              = "http://toymaker.example/webservices/KZ.asmx/getKZupdate?appID=";

}
