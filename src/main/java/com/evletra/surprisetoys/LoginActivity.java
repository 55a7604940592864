package com.evletra.surprisetoys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evletra.surprisetoys.Advertisement.Admob;
import com.evletra.surprisetoys.Device.HardWare;

@SuppressWarnings("ALL")
public class LoginActivity extends AppCompatActivity
{
    public Context                 context;
    public TextView                PrivacyPolicyTextView;

    // while true, the splash screen moves on by itself after the delay
    public boolean                 moveOnByItself;

    // runs the delayed check; what it still holds is dropped when the screen pauses
    public Handler                 handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        com.evletra.surprisetoys.Device.System.initialization(this);

        // Reset on every resume so returning to this screen re-arms the automatic move on after
        // the delay.
        moveOnByItself = true;

        PrivacyPolicyTextView = (TextView)findViewById(R.id.loginPrivacyPolicyTextView);
        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Tapping the policy link cancels the automatic move on, and onStop then keeps
                // this activity alive so the user comes back to it.
                moveOnByItself = false;

                if(HardWare.isDeviceConnectedToInternet(context))
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://toymaker.example/privacypolicy.html"));
                    startActivity(browserIntent);
                }
                else
                {
                    Intent intent = new Intent(context,WifiActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Assigned after the click listener is set but before it can fire; both callbacks read
        // context, so it must be set before the delayed runnable or any tap runs.
        context = this;

        // The runnable is posted each time the screen resumes and removed when it pauses, so only
        // the latest 2500 ms check runs; it does nothing if moveOnByItself was cleared.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if(moveOnByItself)
                {
                    if(HardWare.isDeviceConnectedToInternet(context))
                    {
                        // Ads are initialised only on the online path, just before the main screen
                        // opens.
                        Admob.init(context);

                        Intent intent = new Intent(context,MainActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(context,WifiActivity.class);
                        startActivity(intent);
                    }
                }
            }
        },2500);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // While moveOnByItself is true the screen has moved on by itself and is finished so Back
        // does not return to it; after a policy tap it stays.
        if(moveOnByItself)
            finish();
    }

}
