package com.bralerix.plugin.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Saves the loaded impression image as the keyboard screenshot; on failure the placeholder stays.
 * Both return false so Glide still sets the image itself.
 */
class ImageLoadListener implements RequestListener<String, Bitmap> {
    final PushView view;

    ImageLoadListener(PushView view) {
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure nothing is saved.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // The bitmap Glide is about to display is handed on to be saved off this callback.
        view.saveBitmapInBackground(resource);
        return false;
    }
}
