package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose touches ripple over its background, bounded by the view.
 */
public class RippleTextView extends TextView {

    /**
     * Passes null attributes on, so both constructors install the same ripple.
     */
    public RippleTextView(Context context) {
        this(context, null);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        // The ripple is the foreground, so a background set from attributes or later stays under
        // it.
        super(context, attrs);
        // The white mask only bounds the ripple; it is never drawn.
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x40000000), null, new ColorDrawable(Color.WHITE)));
    }
}
