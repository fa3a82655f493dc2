package com.bralerix.plugin.view;

/**
 * Posted by startAnimation: once the preview page has been shown long enough, it turns the page.
 */
class PageTurnTask implements Runnable {
    final PreviewItemsView view;

    PageTurnTask(PreviewItemsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // This runs on the view's thread through postDelayed, and only if stopAnimation has not
        // removed it.
        this.view.onAppeared();
    }
}
