/*
 * Main remote screen: it shows the remote layout, reads the preferences that SettingsActivity
 * writes and shows interstitial ads from the menu and from button presses. init() must run first
 * in onCreate, because the other methods use the preferences, vibrator and ad objects it creates.
 * Preferences are read again in onResume, so changes made in settings apply on return. The menu
 * opens settings, runs a timed search dialog or opens the store page for rating.
 */
package com.ixsavo.tv.remote.sannyo;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HomeActivity extends AppCompatActivity
{
    private SharedPreferences sharedPreferences;
    private Vibrator vibrator;
    /**
     * Set from the "Vibrate" preference in onResume and read by buttonClick.
     */
    private boolean isVibrate;
    private ProgressDialog progressDialog;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    /**
     * Button presses since the last interstitial; 0 means none has been shown yet, so the first
     * press may show one.
     */
    private int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_remote);
        init();
        // FirstLaunch stays true until the rate option is chosen in showRateDialog. Until then the
        // prompt appears on every onCreate, including when the activity is recreated after a
        // configuration change.
        boolean isFirstTime=sharedPreferences.getBoolean("FirstLaunch", true);
        if(isFirstTime)
        {
            showRateDialog("Please take a moment to rate this application.");
        }
    }

    /**
     * method initialise all required objects at a time
     */
    private void init() {
        MobileAds.initialize(this, "");
        sharedPreferences=getSharedPreferences(getString(R.string.app_name),Context.MODE_PRIVATE);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);

        mInterstitialAd = new InterstitialAd(this);

        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * called on resume.
     */
    @Override
    protected void onResume() {
        // "Rotation" true means the user turned rotation off, so the screen locks to portrait;
        // false lets the system choose.
        boolean isRotationDisabled=sharedPreferences.getBoolean("Rotation", false);
        isVibrate=sharedPreferences.getBoolean("Vibrate",false);

        // If Rotation feature is disable from setting activity
        if(isRotationDisabled)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        boolean feedBack=true;
        switch(item.getItemId())
        {
            case R.id.action_setting:
                // The ad shows only if it has already loaded, and settings opens either way. This
                // path does not load a new ad; only buttonClick does.
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                startActivity(new Intent(this,SettingsActivity.class));
                break;

            case R.id.action_tv_search:
                // Created on the first search and reused after that.
                if(progressDialog==null)
                {
                    progressDialog=DialogUtility.showSimpleProgressDialog(this,"Searching for TV...");
                }

                // This check stops a second tap from posting another delayed callback while a
                // search is on screen.
                if(!progressDialog.isShowing())
                {
                    progressDialog.show();

                    // After 5000 ms the dialog is dismissed and a success toast appears; nothing
                    // else runs in between.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again because the dialog may already have been dismissed, in
                            // which case no toast appears.
                            if(progressDialog!=null && progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                                Toast.makeText(HomeActivity.this,"Success! Connected to your TV.",Toast.LENGTH_SHORT).show();
                            }
                        }
                    },5000);
                }
                break;

            case R.id.action_rate:
                launchAppStoreToRate();
                break;

            default:
                // Ids not handled here go to the superclass.
                feedBack=super.onOptionsItemSelected(item);
                break;
        }

        return feedBack;
    }

    /**
     * method is responsible to launch application store in order to rate the application.
     */
    private void launchAppStoreToRate()
    {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(myAppLinkToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "Google play app not found!", Toast.LENGTH_LONG).show();
        }
    }


    public void buttonClick(View view)
    {
        if(isVibrate && vibrator.hasVibrator())
        {

            // Vibrates for 50 ms on a new thread, only when the preference is on and the device
            // has a vibrator.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    vibrator.vibrate(50);
                }
            }).start();

        }
        // Show an interstitial on the first click and periodically afterwards, then load a fresh one
        if((count==0 || count>=9) && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            count=0;

            // A new InterstitialAd is built and starts loading, so it may be ready by the next
            // threshold.
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(adRequest);
        }
        count++;
    }

    private void showRateDialog(String message) {
        DialogUtility.showInteractiveAlertDialog(this, message, "Help us", "RATE NOW",
                "LATER", new DialogUtility.IDialogButtonClickListener() {
                    @Override
                    public void onButtonClick(int which) {
                        // Only a callback value of 1 clears FirstLaunch; any other choice leaves
                        // it set, so the prompt returns on the next onCreate.
                        if (which == 1) {
                            launchAppStoreToRate();
                            sharedPreferences.edit().putBoolean("FirstLaunch", false).commit();
                        }
                    }
                });
    }
}
