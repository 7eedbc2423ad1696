/*
 * Robolectric tests launch the SexyScanner activity and fire the scan view's surface callbacks by
 * hand, so its camera opens on a shadow that returns black JPEGs. They check the pixels drawn on
 * screen and which ads the stubbed ad libraries log under the "Ads" tag. Each test starts from
 * launch.
 */
package us.PelteNor.SexyScanner;

import static org.junit.Assert.*;

import android.graphics.*;
import android.hardware.Camera;

import com.appnext.ads.interstitial.Interstitial;
import com.unity3d.ads.UnityAds;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SexyScannerTest.BlackCamera.class)
public class SexyScannerTest
{
    static final int GIRL1 = 0xFFE53935, MAN5 = 0xFF6D4C41;

    // Takes black 64x48 JPEGs.
    @Implements(Camera.class)
    public static class BlackCamera extends ShadowCamera
    {
        /**
         * This is the shadow that last started a preview, so tests can check its preview and
         * release state.
         */
        static BlackCamera last;

        @Implementation
        protected void startPreview()
        {
            last = this;
            super.startPreview();
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg)
        {
            var out = new ByteArrayOutputStream();
            // The zeroed array is transparent black, and JPEG drops alpha, so every pixel decodes
            // as black.
            Bitmap.createBitmap(new int[64 * 48], 64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The callback runs at once, so the photo is saved before the tap returns.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    ActivityController<SexyScanner> controller;
    SexyScanner activity;

    @Before
    public void launch()
    {
        controller = Robolectric.buildActivity(SexyScanner.class).setup();
        activity = controller.get();
        // Robolectric does not create the surface, so each registered callback is told it exists,
        // which opens the camera in ScannerView.
        var holder = Shadows.shadowOf((ScannerView) activity.findViewById(R.id.scan)).getFakeSurfaceHolder();
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
    }

    Bitmap screen()
    {
        var view = activity.getWindow().getDecorView();
        var bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void assertBody(int colour)
    {
        assertEquals(colour, screen().getPixel(30, 45));
        assertEquals(colour, screen().getPixel(160, 235));
    }

    private List<String> tap(int view, int times)
    {
        for (int i = 0; i < times; i++)
            activity.findViewById(view).performClick();
        // This returns every "Ads" message logged so far in the test, not only those from these
        // taps.
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).toList();
    }

    @Test
    public void arrowsWrapBothWaysAndEverySeventhTapShowsTheFirstReadyAd()
    {
        assertBody(GIRL1);
        assertTrue(BlackCamera.last.isPreviewing());
        tap(R.id.turnleft, 1);
        assertBody(MAN5);
        tap(R.id.turnr, 1);
        assertBody(GIRL1);
        Interstitial.adLoaded = true;
        UnityAds.ready = true;
        assertEquals(List.of(), tap(R.id.turnr, 4));
        // Six taps came before, so this is the seventh, and Appnext is shown because it is loaded.
        // Its showAd clears adLoaded.
        assertEquals(List.of("Appnext"), tap(R.id.turnr, 1));
        // The seventh of these is tap fourteen, and Appnext is no longer loaded, so Unity is
        // shown.
        assertEquals(List.of("Appnext", "Unity"), tap(R.id.turnleft, 7));
        // The flag is static, so it is reset here.
        UnityAds.ready = false;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tickTapsSaveThePhotoShowAnAdAndFinish()
    {
        tap(R.id.butt, 1);
        var photo = BitmapFactory.decodeFile(activity.getExternalFilesDir("Pictures").listFiles()[0].getPath());
        assertEquals(64, photo.getWidth());
        // JPEG shifts colours a little.
        assertEquals(GIRL1 & 0xF0F0F0, photo.getPixel(32, 24) & 0xF0F0F0);
        // The mask drops alpha and each channel's low four bits, and the corner keeps the camera's
        // black.
        assertEquals(0, photo.getPixel(0, 0) & 0xF0F0F0);
        tap(R.id.turnr, 1);
        assertBody(GIRL1);
        // The log is cumulative, so the first tick tap logged no ad.
        assertEquals(List.of("StartApp"), tap(R.id.butt, 1));
        tap(R.id.butt, 1);
        assertTrue(activity.isFinishing());
        // Pausing the activity must release the camera.
        controller.pause();
        assertTrue(BlackCamera.last.isReleased());
    }
}
