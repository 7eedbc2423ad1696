// Stand-in for StartApp ads.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd
{
    public static void showAd(android.content.Context context)
    {
        // Only logs, while the real StartApp call shows an ad.
        Log.i("Ads", "StartApp");
    }

    public static void onBackPressed(Activity activity)
    {
    }

    public static void showSplash(Activity activity, android.os.Bundle savedInstanceState, SplashConfig config)
    {
    }
}
