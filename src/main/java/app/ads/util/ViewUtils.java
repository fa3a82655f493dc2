package app.ads.util;

import android.graphics.Color;
import android.widget.TextView;

import com.ikeyboard.emoji.scary.halloween.R;

/**
 * Shared look of ad views.
 */
public class ViewUtils {
    /**
     * The call-to-action look: a filled button with white text when filled, else plain dark text.
     */
    public static void applyButtonStyle(TextView view, boolean filled) {
        if (filled) {
            view.setBackgroundResource(R.drawable.ad_button_bg);
            view.setTextColor(Color.WHITE);
        } else {
            // Clearing the background removes the filled drawable when a reused view switches from
            // filled to plain.
            view.setBackground(null);
            view.setTextColor(Color.DKGRAY);
        }
    }
}
