package app.splash;

/**
 * Leaves the splash when no ad has arrived in time.
 */
class TimeoutTask implements Runnable {
    final SplashFragment fragment;

    TimeoutTask(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Tasks are cancelled before leaving, so none of them fires after launchMain.
        fragment.cancelTasks();
        fragment.launchMain(false);
    }
}
