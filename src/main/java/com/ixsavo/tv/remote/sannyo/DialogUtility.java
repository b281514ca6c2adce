package com.ixsavo.tv.remote.sannyo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Class is responsible to build the dialogs of the application.
 */
public class DialogUtility
{
    /**
     * Tells which button of an interactive dialog was clicked: 1 for positive, 0 for negative.
     */
    public interface IDialogButtonClickListener
    {
        void onButtonClick(int which);
    }

    /**
     * method makes a progress dialog with a message; the caller shows it.
     */
    public static ProgressDialog showSimpleProgressDialog(Context context, String message)
    {
        // The dialog is only built here, so the caller must call show() and later dismiss() on it.
        ProgressDialog progressDialog=new ProgressDialog(context);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * method shows an alert dialog with a positive and a negative button.
     */
    public static void showInteractiveAlertDialog(Context context, String message, String title, String positive,
                                                  String negative, final IDialogButtonClickListener listener)
    {
        // Both buttons share this one listener and are told apart by which.
        DialogInterface.OnClickListener clickListener=new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Only BUTTON_POSITIVE maps to 1 and every other value maps to 0. A null listener
                // throws only on the first click, not when the dialog is built.
                listener.onButtonClick(which==DialogInterface.BUTTON_POSITIVE ? 1 : 0);
            }
        };
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, clickListener).setNegativeButton(negative, clickListener).show();
    }
}
