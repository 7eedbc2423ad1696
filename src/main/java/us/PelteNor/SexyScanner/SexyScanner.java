/*
 * Shows a full-screen screen that pairs a scanner view with one of twelve drawables, which the
 * left and right arrows step through with wraparound. The tick button works in three stages: the
 * first click calls takeAPicture and locks the chosen drawable, the second shows an ad, and the
 * third finishes the activity. Ads come from three SDKs set up in onCreate, and every seventh
 * arrow click also calls the ad chooser. onPause calls removeCamera on the preview.
 */
package us.PelteNor.SexyScanner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;

public class SexyScanner extends Activity
{
    /**
     * Seven girl drawables come before five man drawables; currentBody indexes this array, and its
     * length of 12 sets the wraparound bounds.
     */
    public static final int[] bodies = {R.drawable.girl1, R.drawable.girl2, R.drawable.girl3, R.drawable.girl4, R.drawable.girl5, R.drawable.girl6, R.drawable.girl7, R.drawable.man1, R.drawable.man2, R.drawable.man3, R.drawable.man4, R.drawable.man5};
    private ImageView tick, bodyResult, left, right;
    private Context context;
    private Activity activity;
    /**
     * Stays within 0 to 11 because the arrow handlers wrap it, and starts at 0 so the first
     * drawable shows on launch.
     */
    private int currentBody = 0;
    private ScannerView preview;
    private SharedPreferences prefs;
    private Interstitial interstitial_Ad;
    /**
     * Once true, arrow clicks no longer change the drawable, and tick clicks move on to the ad and
     * finish stages.
     */
    private boolean clicked;
    boolean clickedTwice = false;
    /**
     * Counts every arrow click, including those after the drawable is locked, so an ad fires at
     * clicks 7, 14, 21 and so on.
     */
    int clicks= 0;

    // Shows the first available ad: Appnext interstitial, then Unity, then StartApp
    private void ads()
    {

        if(interstitial_Ad.isAdLoaded())
        {
            interstitial_Ad.showAd();
            // Requests the next interstitial right after showing one, so a later call can find it
            // loaded instead of falling through to Unity or StartApp.
            interstitial_Ad.loadAd();

        }
        else if(UnityAds.isReady())
        {
            UnityAds.show(this);
        }
        else
        {
            StartAppAd.showAd(this);
        }
    }
    @Override
    public void onBackPressed(){
        // Is used when user clicks on the "Back" button on the device
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.BLAZE));

        Appnext.init(this);
        interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
        // Loading starts here so an interstitial may already be ready by the first ads() call.
        interstitial_Ad.loadAd();

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", null);

        setContentView(R.layout.sexyscan);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        clicked = false;

        context = this;
        activity = this;

        tick = findViewById(R.id.butt);
        bodyResult = findViewById(R.id.abody);
        left = findViewById(R.id.turnleft);
        right = findViewById(R.id.turnr);
        preview = findViewById(R.id.scan);
        bodyResult.setImageResource(bodies[currentBody]);
        // Sets the image view and the preview from the same index so both show the same drawable
        // from the start.
        preview.setBody(bodies[currentBody]);

            // First click takes the picture, second shows an ad, third closes the activity
            tick.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    if(clicked)
                    {
                        if(!clickedTwice) {
                            clickedTwice = true;
                            ads();
                        }
                        else{
                            finish();
                        }
                    }
                    else {
                        clicked = true;
                        preview.takeAPicture();
                        // The toast is shown as soon as takeAPicture returns, whatever the result
                        // of that call.
                        Toast.makeText(context  , "Photo saved", Toast.LENGTH_LONG).show();
                        tick.setImageResource(R.drawable.co);
                    }
                }
            });

                left.setOnClickListener(new OnClickListener(){ public void onClick(View v){
                    if(!clicked) {
                        currentBody--;
                        // Stepping left from index 0 gives -1, which wraps to 11, the last man
                        // drawable.
                        if (currentBody == -1) currentBody = bodies.length - 1;
                        bodyResult.setImageResource(bodies[currentBody]);
                        preview.setBody(bodies[currentBody]);
                    }
                    clicks++;
                    if(clicks%7 == 0)
                        ads();
                } });

                right.setOnClickListener(new OnClickListener(){ public void onClick(View v){
                    if(!clicked) {
                        currentBody++;
                        // Stepping right from index 11 gives 12, which equals the length and wraps
                        // to 0.
                        if (currentBody == bodies.length) currentBody = 0;
                        bodyResult.setImageResource(bodies[currentBody]);
                        preview.setBody(bodies[currentBody]);
                    }
                    clicks++;
                    if(clicks%7 == 0)
                        ads();
                } });
    }

    @Override
    protected void onPause()
    {
        // Remove the Preview Camera
        if (preview != null)
        {
            // The camera is released before super.onPause; the null check skips this if the scan
            // view was never found.
            preview.removeCamera();
        }
        super.onPause();
    }
}
