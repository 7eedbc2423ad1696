// Stand-in for Appnext's interstitial: loaded only when a test sets adLoaded.
package com.appnext.ads.interstitial;

import android.util.Log;

public class Interstitial
{
    public static boolean adLoaded;

    public Interstitial(android.content.Context context, String placementId)
    {
    }

    public boolean isAdLoaded()
    {
        return adLoaded;
    }

    public void loadAd()
    {
    }

    /**
     * Only logs and clears the flag. The real call shows an ad.
     */
    public void showAd()
    {
        adLoaded = false;
        Log.i("Ads", "Appnext");
    }
}
