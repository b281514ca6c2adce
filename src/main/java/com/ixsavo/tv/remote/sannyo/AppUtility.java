/*
 * Static helpers for the app's screens: converting date strings between patterns, encoding a
 * bitmap as Base64 PNG text, checking connectivity, reading a phone number from a contact URI,
 * showing a toast near the top, hiding the soft keyboard and validating email text. The methods
 * hold no state and do not call one another. Each takes its Context or input as a parameter, so
 * they can be called in any order.
 */
package com.ixsavo.tv.remote.sannyo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class is responsible to provide an utility methods.
 * It includes date formatting, image conversion, valid data etc.
 *
 */

public class AppUtility
{
    /**
     * Matches one or more ASCII letters or digits from start to end, so an empty string, a space
     * or a symbol fails.
     */
    public static final String REG_EX_ALPHANUMERIC="^[a-zA-Z0-9]+$";
    /**
     * Patterns for SimpleDateFormat; hh is the 12-hour clock, so the a marker (AM/PM) keeps times
     * unambiguous.
     */
    public static final String DD_MMM_YYY_HH_MM_a="dd MMM, yyyy hh:mm a";
    public static final String MMM_DD_YYY_HH_MM_a="MMM dd, yyyy hh:mm a";
    public static final String HH_MM_a="hh:mm a";

    public static String getSimpleDateFormat(String currentFormat, String targetFormat, String timeStamp)
    {
        String formattedDate = timeStamp;
        try
        {
            SimpleDateFormat format = new SimpleDateFormat(targetFormat, Locale.getDefault());
            // Parses with the source pattern, then prints with the target one, both in the
            // device's default locale. For example, going from DD_MMM_YYY_HH_MM_a to HH_MM_a keeps
            // only the hour, minute and marker. MMM month names must match that locale to parse.
            formattedDate = format.format(new SimpleDateFormat(currentFormat, Locale.getDefault()).parse(timeStamp));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // If parsing fails, the original timeStamp is returned unchanged.
        return formattedDate;
    }

    /**
     * method use to convert bitmap into base64 format.
     */
    public static String convertBitmapToBase64(Bitmap imgBitmap) {
        if (imgBitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the bytes.
        imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Base64.DEFAULT inserts line breaks into the output, so whoever reads it must accept
        // them.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static boolean isOnLine(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // True only when there is an active network and it reports connected; a missing
            // service or no active network gives false.
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static String getPhoneNumberFromUri(Context context, Uri uri) {
        String number = null;
        String columns[] = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER };
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // The value comes from the first row. getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks the NUMBER column.
            number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return number;
    }

    public static void showToast(Context context, String message, int duration)
    {
        Toast toast=Toast.makeText(context,message,duration);
        // Centred horizontally at the top edge and pushed 150 pixels down.
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 150);
        toast.show();
    }



    /**
     * Method hides a soft key board
     */
    public static void hideSoftKeyPad(Context act, View viewFocus) {
        if(act==null || viewFocus==null)
            return;

        InputMethodManager imm = (InputMethodManager) act.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The focused view's window token tells the manager which window's keyboard to hide; flags
        // 0 requests no special behaviour.
        imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
    }


    /**
     * it checks for a valid email address
     */
    public static boolean isValidEmail(String email) {
        // Null gives false; other input must match the whole Android email pattern.
        return email == null ? false : Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

}
