/*
 * Shows an install promotion with an impression image, keyboard screenshot, icon, description,
 * install button and a pointing finger. On the first layout pass, showFinger positions the install
 * preview and the finger relative to the install button, then starts an endlessly repeating
 * diagonal translate animation; detaching from the window cancels that animation and clears the
 * attached flag. Images load through Glide, and saveBitmapInBackground hands a bitmap to a
 * screenshot task on its own thread.
 */
package com.bralerix.plugin.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ikeyboard.emoji.scary.halloween.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushView extends RelativeLayout {

    ImageView impressionView;
    ImageView screenshotView;
    private ImageView iconView;
    private TextView descriptionView;
    RippleTextView installButton;
    ImageView fingerView;

    private ValueAnimator translateAnimator;
    /**
     * Ensures showFinger runs on the first onLayout only; without it, every later layout pass
     * would create another animator and add another end listener.
     */
    private boolean laidOut;
    /**
     * True from onAttachedToWindow until onDetachedFromWindow.
     */
    boolean attached;

    public PushView(Context context) {
        super(context);
    }

    public PushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        impressionView = findViewById(R.id.impressionIV);
        screenshotView = findViewById(R.id.keyboard_screenshot);
        iconView = findViewById(R.id.ic_icon);
        descriptionView = findViewById(R.id.description);
        installButton = findViewById(R.id.install);
        fingerView = findViewById(R.id.finger);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths, heights and child bottoms are only valid after layout, so the finger is placed
        // here rather than in onFinishInflate.
        if(!laidOut) {
            showFinger();
            laidOut = true;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if(fingerView != null) {
            // clearAnimation affects only view animations; the property animator driving the
            // finger has to be cancelled separately below.
            fingerView.clearAnimation();
        }

        if(translateAnimator != null) {
            translateAnimator.cancel();
        }
    }

    public void setDescViewVisibility(boolean isVisible) {
        descriptionView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setImpressionImageUrl(String imageUrl) {
        // The placeholder is shown until the bitmap arrives.
        Glide.with(getContext())
                .load(imageUrl)
                .asBitmap()
                .placeholder(R.drawable.bg_install)
                .listener(new ImageLoadListener(this))
                .into(impressionView);
    }

    public void setInstallDescription(CharSequence text) {
        descriptionView.setText(text);
    }

    public void setInstallViewVisibility(boolean isVisible) {
        installButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOnInstallListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        if (installButton != null) {
            installButton.setOnClickListener(listener);
        }
    }

    public void setRoundImageUrl(String imageUrl) {
        // Unlike the impression image, this load uses no placeholder and no listener.
        Glide.with(getContext())
                .load(imageUrl)
                .into(iconView);
    }

    private void showFinger() {
        View installPreview = findViewById(R.id.install_preview);
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) installPreview.getLayoutParams();
        // Space below the install button, halved into the preview's top margin: with a height of
        // 1920 and a button bottom of 1200, the margin is 360.
        int expectedHeight = getHeight() - installButton.getBottom();
        params.topMargin = expectedHeight / 2;
        installPreview.setLayoutParams(params);
        ViewGroup.MarginLayoutParams buttonParams = (MarginLayoutParams) installButton.getLayoutParams();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because of the BELOW rule, this offset is measured from the description's bottom: a top
        // margin of 40 plus half of a 120-px button gives 100.
        int marginTop = buttonParams.topMargin + installButton.getHeight() / 2;
        // Places the finger at three quarters of the width: 810 of 1080.
        int marginLeft = getWidth() * 3 / 4;
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.description);
        fingerView.setLayoutParams(layoutParams);
        fingerView.setVisibility(View.VISIBLE);
        //animate
        translateAnimator = createTranslateAnimator(fingerView, 8 * getResources().getDisplayMetrics().heightPixels / 1080);
        translateAnimator.addListener(new AnimatorEndListener(this));
        translateAnimator.start();
    }

    /**
     * Moves the view up and left by distance on both axes for 1 s, restarting forever.
     */
    private ValueAnimator createTranslateAnimator(View fingerView, int distance) {
        PropertyValuesHolder translateH = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -distance);
        PropertyValuesHolder translateV = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -distance);
        ValueAnimator translateAnim = ObjectAnimator.ofPropertyValuesHolder(fingerView, translateH, translateV)
                .setDuration(1000);
        // RESTART jumps the finger back to its start offset each cycle instead of reversing.
        translateAnim.setRepeatMode(ValueAnimator.RESTART);
        translateAnim.setRepeatCount(ValueAnimator.INFINITE);
        return translateAnim;
    }

    public void restartAnimation() {
        // Does nothing before the first layout, because the animator exists only after showFinger
        // has run.
        if(translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator.start();
        }
    }

    public void stopAnimation() {
        if(translateAnimator != null) {
            translateAnimator.cancel();
        }
    }

    /**
     * Each call builds its own executor, so two calls run on two separate threads with no ordering
     * between them.
     */
    final void saveBitmapInBackground(Bitmap bitmap) {
        // The screenshot work runs on a new single-thread executor, off the calling thread; shutting
        // it down lets its thread end once the task has run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ScreenshotTask(this, bitmap));
        executor.shutdown();
    }
}
