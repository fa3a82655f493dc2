package com.bralerix.plugin.view;

/**
 * Posted by scheduleDelayedShow: fills the pager and starts the emoji page's animation.
 */
class DelayedShowTask implements Runnable {
    final PromotionView view;

    DelayedShowTask(PromotionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setupPager();
        this.view.emojiView.startAnimation();
    }
}
