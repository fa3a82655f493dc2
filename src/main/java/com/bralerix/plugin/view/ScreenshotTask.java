package com.bralerix.plugin.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Off the UI thread: writes the bitmap as a PNG into the cache dir, then shows it in the
 * screenshot view on the UI thread.
 */
class ScreenshotTask implements Runnable {
    final PushView view;
    final Bitmap bitmap;

    ScreenshotTask(PushView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Every run writes the same cache file, so only the latest screenshot is kept.
        File file = new File(view.getContext().getCacheDir(), "keyboard_screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
            // The image is still shown; only the cached copy is missing.
        }
        // The image view is only touched on the UI thread, and this post runs even when the write
        // failed.
        new Handler(Looper.getMainLooper()).post(() -> view.screenshotView.setImageBitmap(bitmap));
    }
}
