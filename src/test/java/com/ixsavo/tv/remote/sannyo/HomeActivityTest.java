/*
 * Drives the launcher activity through Robolectric to check the first-launch rate dialog, the
 * remote pad, key-press vibration, interstitial pacing, the menu actions and rotation. Static
 * helpers seed the app's shared preferences, launch the activity as the system would and click
 * dialog buttons; SettingsActivityTest reuses them. Tests not about the rate dialog first set
 * FirstLaunch to false so no dialog is in the way. Shown ads are counted by the lines logged under
 * the InterstitialAd tag, one per show.
 */
package com.ixsavo.tv.remote.sannyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
    static Application app()
    {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences preferences()
    {
        // The preferences file named after the app_name string, the store the activity reads.
        return app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** Starts the activity that the manifest names as launcher, as Android does. */
    static HomeActivity launch() throws Exception
    {
        Intent intent=app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not a HomeActivity,
        // so tests fail early instead of driving the wrong screen.
        Class<? extends HomeActivity> launcher=Class.forName(intent.getComponent().getClassName()).asSubclass(HomeActivity.class);
        // setup() runs create, start and resume, so the returned activity is on screen with its
        // menu and dialogs ready.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static HomeActivity launchedPastRateDialog(boolean rotation, boolean vibrate) throws Exception
    {
        // commit writes synchronously, so the values are in place before the activity reads them
        // at launch.
        preferences().edit().putBoolean("FirstLaunch", false).putBoolean("Rotation", rotation)
                .putBoolean("Vibrate", vibrate).commit();
        return launch();
    }

    /** The first key of the remote pad that layout_remote puts on screen. */
    static View firstKey(HomeActivity activity)
    {
        ViewGroup content=(ViewGroup) activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    static void click(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        // Idling the main looper runs work the click posted, such as starting an activity or
        // saving a preference.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchShowsRemoteAndRateNowOpensStoreOnce() throws Exception
    {
        HomeActivity activity=launch();
        assertEquals("Sannyo TV Remote", activity.getSupportActionBar().getTitle());
        assertEquals("Power", ((Button) firstKey(activity)).getText().toString());
        AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Help us", shadowOf(dialog).getTitle());
        assertEquals("Please take a moment to rate this application.", shadowOf(dialog).getMessage());
        assertEquals("LATER", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Rate now opens the store page for this package and records that the first launch is
        // over.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ixsavo.tv.remote.sannyo",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(preferences().getBoolean("FirstLaunch", true));
        // Clearing the dialog record lets the null check below prove the second launch showed no
        // dialog.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterChangesNothing() throws Exception
    {
        HomeActivity activity=launch();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // FirstLaunch is still unset, so its default true comes back and the dialog would show
        // again.
        assertTrue(preferences().getBoolean("FirstLaunch", true));
    }

    @Test
    public void keyPressVibratesOnlyWhenVibrateIsOn() throws Exception
    {
        Vibrator vibrator=(Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        launchedPastRateDialog(false, false).buttonClick(null);
        // Vibration is started off the test thread, so the test waits before asserting that none
        // happened.
        Thread.sleep(200);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        launchedPastRateDialog(false, true).buttonClick(null);
        // Polls up to 100 times at 20 ms, two seconds in all, until the 50 ms vibration is
        // recorded.
        for (int i=0; i<100 && shadowOf(vibrator).getMilliseconds()==0; i++)
        {
            Thread.sleep(20);
        }
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void interstitialShowsOnFirstKeyPressThenOnTenthOrOnceLoaded() throws Exception
    {
        View key=firstKey(launchedPastRateDialog(false, false));
        // Expected count of shown ads after each press: the first press shows one; presses 2 to 10
        // add none, since showing marks the ad not loaded and nothing runs queued main-thread
        // work; from the 11th press the looper is idled first, and counts rise at the 11th and
        // 20th presses.
        int[] shownAfter={1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
        for (int i=0; i<shownAfter.length; i++)
        {
            if (i>=10)
            {
                // the ad shown at the first press loads again only now
                shadowOf(Looper.getMainLooper()).idle();
            }
            key.performClick();
            assertEquals(shownAfter[i], ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }

    @Test
    public void settingsMenuShowsInterstitialThenSettings() throws Exception
    {
        HomeActivity activity=launchedPastRateDialog(false, false);
        shadowOf(activity).clickMenuItem(R.id.action_setting);
        // The menu item shows one interstitial before opening the settings screen.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchTvShowsProgressOnceThenReportsSuccess() throws Exception
    {
        HomeActivity activity=launchedPastRateDialog(false, false);
        shadowOf(activity).clickMenuItem(R.id.action_tv_search);
        Dialog dialog=ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(activity).clickMenuItem(R.id.action_tv_search);
        // A second search while the progress dialog is up opens no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Advancing the clock five seconds runs the delayed step that closes the progress dialog
        // and toasts success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
        assertEquals("Success! Connected to your TV.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateWithoutStoreAppToasts() throws Exception
    {
        HomeActivity activity=launchedPastRateDialog(false, false);
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which the rate action must turn into a toast.
        shadowOf(app()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("Google play app not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationSettingLocksPortrait() throws Exception
    {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launchedPastRateDialog(true, false).getRequestedOrientation());
        // With Rotation off, no orientation is requested.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launchedPastRateDialog(false, false).getRequestedOrientation());
    }
}
