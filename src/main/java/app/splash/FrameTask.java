/*
 * Runnable that hands one step of the splash frame animation to the fragment's nextFrame.
 */
package app.splash;

/**
 * Shows the next loading frame.
 */
class FrameTask implements Runnable {
    final SplashFragment fragment;

    FrameTask(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nextFrame();
    }
}
