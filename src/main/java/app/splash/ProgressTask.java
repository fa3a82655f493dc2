package app.splash;

/**
 * Advances the fake progress by one step.
 */
class ProgressTask implements Runnable {
    final SplashFragment fragment;

    ProgressTask(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each run advances one step; the task itself keeps no count.
        fragment.advanceProgress();
    }
}
