/*
 * Runs the inherited launch and tests, and writes the launched screen as a PNG to
 * target/screen.png.
 */
package us.PelteNor.SexyScanner;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;

// The app's start: writes its screen to target/screen.png.
public class Start extends SexyScannerTest
{
    @Test
    public void start() throws Exception
    {
        try (var out = new FileOutputStream("target/screen.png"))
        {
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
