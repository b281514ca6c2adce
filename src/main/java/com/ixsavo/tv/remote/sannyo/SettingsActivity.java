/*
 * Settings screen with two check boxes for the "Rotation" and "Vibrate" flags, plus a banner ad.
 * The flags live in the app-named preferences file that HomeActivity also uses. Each toggle is
 * committed at once, and HomeActivity reads both flags again in onResume, so changes apply when
 * the user goes back.
 */
package com.ixsavo.tv.remote.sannyo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener
{
    private SharedPreferences preferences;
    private CheckBox chkRotation;
    private CheckBox chkVibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init();
    }

    private void init()
    {
        preferences= getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        chkRotation=(CheckBox)findViewById(R.id.chk_rotation);
        chkVibrate=(CheckBox)findViewById(R.id.chk_vibrate);

        boolean isVibrate=preferences.getBoolean("Vibrate",false);
        boolean isRotationDisabled=preferences.getBoolean("Rotation", false);

        // The boxes are set before the listener is attached, so restoring saved values does not
        // write them back.
        chkVibrate.setChecked(isVibrate);
        // Checked means rotation is disabled, which HomeActivity turns into a portrait lock.
        chkRotation.setChecked(isRotationDisabled);

        chkRotation.setOnCheckedChangeListener(this);
        chkVibrate.setOnCheckedChangeListener(this);

        loadAdView();
    }

    private void loadAdView()
    {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes share this listener, so the view id picks the preference key.
        switch (buttonView.getId())
        {
            case R.id.chk_rotation:
                // commit writes synchronously before it returns.
                preferences.edit().putBoolean("Rotation",isChecked).commit();
                break;
            case R.id.chk_vibrate:
                preferences.edit().putBoolean("Vibrate", isChecked).commit();
                break;
        }
    }
}
