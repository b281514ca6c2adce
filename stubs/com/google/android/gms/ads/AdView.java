/* Stand-in for Google's ads SDK (not served): a plain view that shows no banner. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Empty here. The SDK's AdView fetches and displays a banner.
     */
    public void loadAd(AdRequest adRequest)
    {
    }
}
