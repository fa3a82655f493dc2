package app.install.promo;

import android.content.Intent;

import app.compat.resources.InstallManager;

import com.bralerix.plugin.activity.MainActivity;

/**
 * Runs on the worker thread at each resume: once a keyboard is installed, the install page leads
 * on to MainActivity.
 */
class ResumeTask implements Runnable {
    final PromotionInstallPresenter presenter;

    ResumeTask(PromotionInstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Status 2 and status 4 both count as installed, so the keyboard need not be the default
        // input method to move on.
        if (InstallManager.getInstance().getState(presenter.context).getStatus() != 1) {
            Intent intent = new Intent(presenter.context, MainActivity.class);
            // The package is passed on so that MainActivity's install dialog targets it.
            intent.putExtra("EXTRA_PKGNAME", presenter.pkgName);
            // The presenter holds the application context, which needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            presenter.context.startActivity(intent);
        }
    }
}
