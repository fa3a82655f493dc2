package com.bralerix.plugin.view;

import android.content.Context;

import com.ikeyboard.emoji.scary.halloween.R;

/**
 * Sticker preview page; when its items have appeared, it asks its listener for the emoji page.
 */
public class StickerPreviewView extends PreviewItemsView {
    private StickerAnimListener animListener;

    public StickerPreviewView(Context context) {
        super(context, new String[]{"Boo!", "Bat", "RIP"}, R.drawable.main_sticker_item, 72);
    }

    /**
     * Pass null to stop the emoji-page request.
     */
    public void setStickerAnimListener(StickerAnimListener listener) {
        animListener = listener;
    }

    @Override
    void onAppeared() {
        // With no listener set, the appearance is dropped; a listener set later is not called for
        // it.
        if (animListener != null) {
            animListener.showEmojiPage();
        }
    }

    public interface StickerAnimListener {
        void showEmojiPage();
    }
}
