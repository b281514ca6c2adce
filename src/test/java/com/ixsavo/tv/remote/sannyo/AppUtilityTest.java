package com.ixsavo.tv.remote.sannyo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilityTest
{
    /** Contacts provider of the test: the number is the Uri's last segment. */
    public static class ContactsProvider extends ContentProvider
    {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order)
        {
            MatrixCursor cursor=new MatrixCursor(columns);
            cursor.addRow(new Object[] { uri.getLastPathSegment() });
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Context context=RuntimeEnvironment.getApplication();

    @Test
    public void dateIsReformattedAndBadTextComesBackUnchanged()
    {
        assertEquals("Dec 11, 2026 09:30 PM",
                AppUtility.getSimpleDateFormat(AppUtility.DD_MMM_YYY_HH_MM_a, AppUtility.MMM_DD_YYY_HH_MM_a, "11 Dec, 2026 09:30 PM"));
        assertEquals("yesterday", AppUtility.getSimpleDateFormat(AppUtility.HH_MM_a, AppUtility.HH_MM_a, "yesterday"));
    }

    @Test
    public void bitmapBecomesBase64PngAndNullStaysNull()
    {
        byte[] png=Base64.decode(AppUtility.convertBitmapToBase64(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);
        assertEquals("PNG", new String(png, 1, 3));
        assertNull(AppUtility.convertBitmapToBase64(null));
    }

    @Test
    public void onLineFollowsActiveNetwork()
    {
        assertTrue(AppUtility.isOnLine(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtility.isOnLine(context));
    }

    @Test
    public void phoneNumberIsReadFromContactUri()
    {
        Robolectric.setupContentProvider(ContactsProvider.class, "test.contacts");
        assertEquals("5551234", AppUtility.getPhoneNumberFromUri(context, Uri.parse("content://test.contacts/5551234")));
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
        assertFalse(AppUtility.isValidEmail(null));
    }
}
