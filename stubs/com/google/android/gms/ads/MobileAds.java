/* Stand-in for Google's ads SDK (not served): it contacts nothing and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    /**
     * Does nothing: there is no ad service to start.
     */
    public static void initialize(Context context, String applicationCode)
    {
    }
}
