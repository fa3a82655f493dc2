package com.bralerix.plugin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the finger when its animation ends while the view is detached.
 */
class AnimatorEndListener extends AnimatorListenerAdapter {
    final PushView view;

    AnimatorEndListener(PushView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after cancel(), so a cancelled animation hides the finger too
        // when the view is detached.
        if (!view.attached) {
            view.fingerView.setVisibility(View.GONE);
        }
    }
}
