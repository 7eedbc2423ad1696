/*
 * Shows the camera preview on a surface, draws a chosen drawable stretched over the whole view,
 * and saves photos with that same drawable drawn over them. The surface callbacks open and start
 * the camera when the surface appears and release it when it goes. takeAPicture uses the camera
 * opened by surfaceCreated. onDraw uses body without a check, so setBody must run before the first
 * draw.
 */
package us.PelteNor.SexyScanner;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.*;

// The camera's preview with the chosen body drawn over it.
public class ScannerView extends SurfaceView implements SurfaceHolder.Callback
{
    private Camera camera;
    private Drawable body;

    public ScannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        getHolder().addCallback(this);
        // SurfaceView skips onDraw by default, so without this the body overlay would never
        // appear.
        setWillNotDraw(false);
    }

    public void setBody(int drawableId)
    {
        body = getContext().getDrawable(drawableId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The drawable is stretched to the view's size, so its aspect ratio is not kept.
        body.setBounds(0, 0, getWidth(), getHeight());
        body.draw(canvas);
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        removeCamera();
    }

    public void removeCamera()
    {
        if (camera != null)
        {
            camera.release();
            // Clearing the field makes a second call, such as surfaceDestroyed after an explicit
            // removeCamera, do nothing.
            camera = null;
        }
    }

    public void takeAPicture()
    {
        camera.takePicture(null, null, (data, unused) ->
        {
            // Decoded bitmaps are immutable, so a mutable ARGB_8888 copy is made for the Canvas to
            // draw on.
            Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);
            // The bounds are set to the photo's size, 64x48 in the tests, and onDraw sets them
            // back to the view's size on the next draw.
            body.setBounds(0, 0, photo.getWidth(), photo.getHeight());
            body.draw(new Canvas(photo));
            // createTempFile gives each shot a new file starting with "scan" in the app's external
            // Pictures folder.
            try (var out = new FileOutputStream(File.createTempFile("scan", ".jpg", getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES))))
            {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
            // Taking a picture stops the preview, so it is restarted once the file is written.
            camera.startPreview();
        });
    }
}
