/* Stand-in for Google's ads SDK (not served): loading makes it ready on the main thread's next turn, showing uses it up and logs one line. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId=adUnitId;
    }

    public void loadAd(AdRequest adRequest)
    {
        // Always succeeds on the next main-looper turn. The SDK loads over the network and can
        // fail.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                loaded=true;
            }
        });
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        // Only logs here, whereas the SDK opens a full-screen ad.
        loaded=false;
        Log.i("InterstitialAd", "shown: " + adUnitId);
    }
}
