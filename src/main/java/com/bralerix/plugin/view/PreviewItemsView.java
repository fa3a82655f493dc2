package com.bralerix.plugin.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A preview page: a row of placeholder items that pop in one after another. TOTAL_DURATION ms
 * after the start, onAppeared() lets the subclass turn the page, unless stopAnimation() ran first.
 */
abstract class PreviewItemsView extends LinearLayout {
    /**
     * Item i starts at i × 200 ms and runs for 300 ms, so four items are done at 3 × 200 + 300 =
     * 900 ms, well within TOTAL_DURATION.
     */
    private static final int ITEM_DELAY = 200;
    private static final int ITEM_DURATION = 300;
    private static final int TOTAL_DURATION = 2000;
    private final Runnable pageTurnTask = new PageTurnTask(this);
    private Animator animator;

    PreviewItemsView(Context context, String[] labels, int backgroundRes, int sizeDp) {
        super(context);
        setGravity(Gravity.CENTER);
        // dp to px: 48 dp at density 3.0 gives 144 px.
        int size = (int) (sizeDp * getResources().getDisplayMetrics().density);
        for (String label : labels) {
            TextView item = new TextView(context);
            item.setText(label);
            // setTextSize takes sp; here it is a third of the item size.
            item.setTextSize(sizeDp / 3f);
            item.setTextColor(Color.WHITE);
            item.setTypeface(Typeface.DEFAULT_BOLD);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(backgroundRes);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 6, 0, size / 6, 0);
            addView(item, params);
        }
    }

    public void startAnimation() {
        // A pending turn and a running animator are cleared first, so a restart never turns the
        // page twice.
        stopAnimation();
        List<Animator> parts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // Items start invisible, so those still waiting on their start delay do not show at
            // full size.
            item.setAlpha(0);
            Animator appear = ObjectAnimator.ofPropertyValuesHolder(item,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.3f, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1)).setDuration(ITEM_DURATION);
            appear.setStartDelay(i * ITEM_DELAY);
            parts.add(appear);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parts);
        animator = set;
        set.start();
        // The turn waits on the clock rather than on the animation's end: with animations switched
        // off, that end comes at once, and the two pages would turn each other without pause.
        postDelayed(pageTurnTask, TOTAL_DURATION);
    }

    public void stopAnimation() {
        // Removing the pending turn is what keeps onAppeared from running after a stop.
        removeCallbacks(pageTurnTask);
        if (animator != null) {
            // cancel leaves the items at their current alpha and scale.
            animator.cancel();
            animator = null;
        }
    }

    abstract void onAppeared();
}
