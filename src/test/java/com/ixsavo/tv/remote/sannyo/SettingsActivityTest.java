/*
 * Checks that the settings screen, opened from the home screen's menu, shows the saved Rotation
 * and Vibrate values and writes each checkbox change to shared preferences.
 */
package com.ixsavo.tv.remote.sannyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    @Test
    public void showsSavedSettingsAndSavesEachChange() throws Exception
    {
        HomeActivity home=HomeActivityTest.launchedPastRateDialog(true, false);
        shadowOf(home).clickMenuItem(R.id.action_setting);
        Intent intent=shadowOf(home).getNextStartedActivity();
        // Building from the intent the home screen started opens settings just as the menu would.
        SettingsActivity settings=Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        CheckBox rotation=(CheckBox) settings.findViewById(R.id.chk_rotation);
        CheckBox vibrate=(CheckBox) settings.findViewById(R.id.chk_vibrate);
        assertTrue(rotation.isChecked());
        assertFalse(vibrate.isChecked());
        rotation.performClick();
        vibrate.performClick();
        // Each click flips the saved value at once, with no separate save step.
        assertFalse(HomeActivityTest.preferences().getBoolean("Rotation", true));
        assertTrue(HomeActivityTest.preferences().getBoolean("Vibrate", false));
    }
}
