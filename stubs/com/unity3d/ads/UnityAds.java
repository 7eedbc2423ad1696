// Stand-in for Unity Ads: ready only when a test sets ready.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds
{
    public static boolean ready;

    public static void initialize(Activity activity, String gameId, Object listener)
    {
    }

    public static boolean isReady()
    {
        return ready;
    }

    /**
     * Only logs. The real call shows an ad.
     */
    public static void show(Activity activity)
    {
        Log.i("Ads", "Unity");
    }
}
