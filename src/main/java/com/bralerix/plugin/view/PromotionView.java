/*
 * Shows a promotion layout whose inflated controls (description, icon, add-to, apply and install
 * views) are driven by simple setters and click-listener setters, plus a two-page pager holding an
 * emoji preview and a sticker preview. setupPager resets the tab names, registers this view as the
 * animation listener of both previews, installs an adapter over them, and attaches a page listener
 * and the page indicator; releaseViews undoes those same steps. The preview callbacks move the
 * pager to page 0 or 1. resume queues a task on a main-thread handler after 500 ms, while pause
 * and release drop every pending handler message before tearing the pager down.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikeyboard.emoji.scary.halloween.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionView extends RelativeLayout
        implements EmojiPreviewView.EmojiAnimListener, StickerPreviewView.StickerAnimListener {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread schedules
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageView impressionView;
    private ImageView iconView;
    private TextView descriptionView;

    private View addToWhatsAppView;
    private View applyView;
    private View installLayout;

    ViewPagerCustomDuration previewPager;
    EmojiPreviewView emojiView;
    StickerPreviewView stickerView;
    private PageIndicator pageIndicator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Both names start as "emoji_tab" and setupPager resets them to it, matching the emoji preview
     * at index 0 of the adapter's list.
     */
    String selectedTabName = "emoji_tab";
    String currentTabName = "emoji_tab";

    public PromotionView(Context context) {
        super(context);
    }

    public PromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The field is package-private, so code elsewhere in this package can also change what this
     * returns.
     */
    public String getCurrentTabName(){
        return currentTabName;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The visibility and text setters use these fields without null checks, so they are meant
        // to be called only after inflation has finished.
        impressionView = findViewById(R.id.impressionIV);
        iconView = findViewById(R.id.ic_icon);
        descriptionView = findViewById(R.id.description);
        addToWhatsAppView=findViewById(R.id.addToWhatsAppTV);
        applyView=findViewById(R.id.applyTV);
        installLayout = findViewById(R.id.installLayout);
        previewPager = findViewById(R.id.install_preview);
        pageIndicator = findViewById(R.id.indicator);

        // The previews are built in code rather than found in the layout, so the same two
        // instances are reused whenever setupPager builds a new adapter.
        emojiView = new EmojiPreviewView(getContext());
        stickerView = new StickerPreviewView(getContext());
    }

    public void setAddToViewVisibility( boolean isVisible){
        addToWhatsAppView.setVisibility(isVisible?VISIBLE:GONE);
    }
    public void setApplyViewVisibility( boolean isVisible){
        applyView.setVisibility(isVisible?VISIBLE:GONE);
    }

    public void setDescViewVisibility(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the description's space in the layout, so neighbouring
        // views do not shift when it is hidden.
        descriptionView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setInstallDescription(CharSequence text) {
        descriptionView.setText(text);
    }

    public void setInstallViewVisibility(boolean isVisible) {
        installLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**  Sets the click listener of the add-to view.
     *
     */
    public void setOnAddToListener(OnClickListener listener) {
        // A null listener is ignored instead of clearing the current one, so these setters cannot
        // remove an existing listener.
        if (listener == null) {
            return;
        }
        if (addToWhatsAppView != null) {
            addToWhatsAppView.setOnClickListener(listener);
        }
    }
    /**  Sets the click listener of the apply view.
     *
     */
    public void setOnApplyListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        if (applyView != null) {
            applyView.setOnClickListener(listener);
        }
    }


    public void setOnInstallListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        if (installLayout != null) {
            installLayout.setOnClickListener(listener);
        }
    }
    /**
     * No null check on the listener here, so passing null removes the click listener from both
     * previews.
     */
    public void setOnPageClickListener(OnClickListener listener) {
        if (emojiView != null) {
            emojiView.setOnClickListener(listener);
        }
        if (stickerView != null) {
            stickerView.setOnClickListener(listener);
        }
    }

    public void setRoundImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Listeners are cleared before the animations are stopped, and the page listener is
     * unregistered so a later setupPager does not stack a second one.
     */
    private void releaseViews(){
        if(emojiView != null){
            emojiView.setEmojiAnimListener(null);
            emojiView.stopAnimation();
        }
        if(stickerView != null){
            stickerView.setStickerAnimListener(null);
            stickerView.stopAnimation();
        }
        // Dropping the adapter lets the pager destroy its current items, detaching both previews
        // so a new adapter can add them to the container again.
        previewPager.setAdapter(null);
        if(pageChangeListener != null){
            previewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    final void setupPager(){
        selectedTabName = "emoji_tab";
        currentTabName = "emoji_tab";
        emojiView.setEmojiAnimListener(this);
        stickerView.setStickerAnimListener(this);
        List<View> views = new ArrayList<>();
        views.add(emojiView);
        views.add(stickerView);
        previewPager.setAdapter(new ViewListAdapter(views));
        // The page margin equals the full screen width, for example 1080 px on a 1080-px-wide
        // display, leaving a screen-wide gap between the two pages.
        int pageMargin = getResources().getDisplayMetrics().widthPixels;
        previewPager.setPageMargin(pageMargin);
        previewPager.setScrollDurationFactor(3);

        pageChangeListener = new PromotionPageListener(this);
        previewPager.addOnPageChangeListener(pageChangeListener);
        pageIndicator.setViewPager(previewPager);
    }

    public void release(){
        // A null token removes every pending callback and message, so a show task queued by resume
        // cannot run after release.
        mainHandler.removeCallbacksAndMessages(null);
        releaseViews();
    }

    public void pause(){
        // Pausing fully tears down the pager, so resume relies on the delayed task to rebuild it.
        release();
    }

    public void resume(){
        scheduleDelayedShow();
    }

    public void scheduleDelayedShow(){
        // Each call posts a separate task, so two calls within 500 ms queue two tasks.
        mainHandler.postDelayed(new DelayedShowTask(this),500);
    }

    @Override
    public void showEmojiPage() {
        previewPager.setCurrentItem(0, true);

    }

    @Override
    public void showStickerPage() {
        previewPager.setCurrentItem(1, true);
    }

    private static class ViewListAdapter extends PagerAdapter {

        private List<View> views;

        ViewListAdapter(List<View> views){
            // Copies the list, so later changes to the caller's list do not alter the page count;
            // a null list gives zero pages.
            this.views = new ArrayList<>();
            if(views != null) {
                this.views.addAll(views);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own View, so matching is by identity.
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // The same View instance is added on every instantiation, so destroyItem must remove
            // it first; adding a view that already has a parent throws IllegalStateException.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
