// Stand-in for StartApp's splash settings.
package com.startapp.android.publish.ads.splash;

public class SplashConfig
{
    public enum Theme
    {
        BLAZE
    }

    public SplashConfig setTheme(Theme theme)
    {
        return this;
    }
}
