/*
 * Checks AppUtility's static helpers under Robolectric: date reformatting, bitmap encoding,
 * network state, contact lookup, toast placement, soft keyboard hiding and e-mail checks. Each
 * test prepares Android state through shadows, calls one helper, then asserts on its result or the
 * shadow.
 */
package com.ixsavo.tv.remote.sannyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilityTest
{
    private final Context context=RuntimeEnvironment.getApplication();

    @Test
    public void dateIsReformattedAndBadTextComesBackUnchanged()
    {
        // Parses with the first pattern and formats with the second, so day-first text comes back
        // month-first.
        assertEquals("Dec 11, 2026 09:30 PM",
                AppUtility.getSimpleDateFormat(AppUtility.DD_MMM_YYY_HH_MM_a, AppUtility.MMM_DD_YYY_HH_MM_a, "11 Dec, 2026 09:30 PM"));
        // Text the source pattern cannot parse is returned as given instead of throwing.
        assertEquals("yesterday", AppUtility.getSimpleDateFormat(AppUtility.HH_MM_a, AppUtility.HH_MM_a, "yesterday"));
    }

    @Test
    public void bitmapBecomesBase64PngAndNullStaysNull()
    {
        byte[] png=Base64.decode(AppUtility.convertBitmapToBase64(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);
        // A PNG file starts with the ASCII letters PNG at bytes 1 to 3, so this proves the bitmap
        // was compressed as PNG.
        assertEquals("PNG", new String(png, 1, 3));
        assertNull(AppUtility.convertBitmapToBase64(null));
    }

    @Test
    public void onLineFollowsActiveNetwork()
    {
        // Robolectric starts with a connected active network, so the helper reports online.
        assertTrue(AppUtility.isOnLine(context));
        // With no active network info the helper must report offline rather than fail on null.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtility.isOnLine(context));
    }

    @Test
    public void phoneNumberIsReadFromContactUri()
    {
        Uri contact=Uri.parse("content://com.android.contacts/data/7");
        RoboCursor cursor=new RoboCursor();
        // A single NUMBER column with one row, served only for this URI.
        cursor.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][] { { "5551234" } });
        shadowOf(context.getContentResolver()).setCursor(contact, cursor);
        assertEquals("5551234", AppUtility.getPhoneNumberFromUri(context, contact));
        // The helper must close the cursor it queried.
        assertTrue(cursor.getCloseWasCalled());
    }

    @Test
    public void toastShowsAtTopCentre()
    {
        AppUtility.showToast(context, "Hello", Toast.LENGTH_SHORT);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER_HORIZONTAL|Gravity.TOP, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void softKeyPadIsHiddenAndNullArgumentsIgnored()
    {
        InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view=new View(context);
        imm.showSoftInput(view, 0);
        // A null context or a null view makes the call do nothing, so the keyboard shown above is
        // still up.
        AppUtility.hideSoftKeyPad(null, view);
        AppUtility.hideSoftKeyPad(context, null);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        AppUtility.hideSoftKeyPad(context, view);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void emailIsCheckedAndNullIsInvalid()
    {
        assertTrue(AppUtility.isValidEmail("viewer@example.com"));
        assertFalse(AppUtility.isValidEmail("viewer.example.com"));
        // Null gives false instead of an exception.
        assertFalse(AppUtility.isValidEmail(null));
    }
}
