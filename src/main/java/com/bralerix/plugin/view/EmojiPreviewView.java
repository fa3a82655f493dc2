package com.bralerix.plugin.view;

import android.content.Context;

import com.ikeyboard.emoji.scary.halloween.R;

/**
 * Emoji preview page; when its items have appeared, it asks its listener for the sticker page.
 */
public class EmojiPreviewView extends PreviewItemsView {
    private EmojiAnimListener animListener;

    public EmojiPreviewView(Context context) {
        // The 48 dp items get a text size of 48 / 3 = 16 sp.
        super(context, new String[]{":)", ";)", ":D", ":O"}, R.drawable.main_emoji_item, 48);
    }

    public void setEmojiAnimListener(EmojiAnimListener listener) {
        animListener = listener;
    }

    @Override
    void onAppeared() {
        if (animListener != null) {
            // Without a listener the page stays put once its items have appeared.
            animListener.showStickerPage();
        }
    }

    public interface EmojiAnimListener {
        void showStickerPage();
    }
}
