/*
 * Builds the main screen's list from the stored videos, one title per row in the order
 * DataBaseSystem.video returns them by index, and turns a tap into a YouTube view intent for that
 * row's video id. The tapped position is kept in GeneralVariable.videoPosition and the same index
 * is read back from the database, so list rows and database indexes must stay aligned.
 */
package com.evletra.surprisetoys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evletra.surprisetoys.Advertisement.Admob;
import com.evletra.surprisetoys.Device.DataBaseSystem;
import com.evletra.surprisetoys.Device.GeneralVariable;

/**
 * Lists the stored videos newest first; a tap counts toward an ad and opens the video.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Titles are read once here, so videos added later by the server update appear only when
        // this screen is created again.
        int      videoCount = DataBaseSystem.videoCount(this);
        String[] titles     = new String[videoCount];

        for(int i = 0; i < videoCount; i++)
            titles[i] = DataBaseSystem.video(this, i).tag;

        ListView videoListView = (ListView)findViewById(R.id.mainVideoListView);
        videoListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                GeneralVariable.videoPosition = position;

                Admob.Show();

                String videoID = DataBaseSystem.video(MainActivity.this, GeneralVariable.videoPosition).name;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoID)));
            }
        });
    }
}
