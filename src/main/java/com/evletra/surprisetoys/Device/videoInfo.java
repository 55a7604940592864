package com.evletra.surprisetoys.Device;

/**
 * One video: its id, YouTube video id (name), title (tag) and thumbnail URL (path).
 */
public class videoInfo
{
    public String id;
    public String name;
    public String tag;
    public String path;

    public videoInfo(String _id, String _name, String _tag, String _path)
    {
        // Chained first so that id is the one field set here; the three-argument form leaves id
        // null.
        this(_name, _tag, _path);
        id = _id;
    }

    public videoInfo(String _name, String _tag, String _path)
    {
        name = _name;
        tag  = _tag;
        path = _path;
    }
}
