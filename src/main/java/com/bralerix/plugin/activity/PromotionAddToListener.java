/*
 * Builds WhatsApp's enable-sticker-pack intent from the app's string resources, which give the
 * pack's id, content authority and name, and starts it for a result. When no installed app handles
 * that action, the start throws, and a long toast saying the sticker app is missing is shown
 * instead.
 */
package com.bralerix.plugin.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.emoji.scary.halloween.R;

/**
 * Add-to button of the promotion view: asks WhatsApp to add this app's sticker pack. The result
 * comes back to MainActivity.onActivityResult under request 2001.
 */
class PromotionAddToListener implements View.OnClickListener {
    final MainActivity activity;

    PromotionAddToListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", this.activity.getString(R.string.sticker_pack_id));
        intent.putExtra("sticker_pack_authority", this.activity.getString(R.string.sticker_pack_authority));
        intent.putExtra("sticker_pack_name", this.activity.getString(R.string.sticker_pack_name));
        try {
            // MainActivity.onActivityResult tells this result apart by request code 2001, so the
            // two must stay equal.
            this.activity.startActivityForResult(intent, 2001);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, R.string.main_sticker_app_missing, Toast.LENGTH_LONG).show();
        }
    }
}
