package com.evletra.surprisetoys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shown when there is no internet connection; "Try again" goes back to the splash screen.
 */
public class WifiActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);

        findViewById(R.id.wifiTryAgainButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // A fresh splash, so start-up and its connection check run again.
                startActivity(new Intent(WifiActivity.this, LoginActivity.class));
                // Finished so this screen is not left beneath the new splash on the back stack.
                finish();
            }
        });
    }
}
