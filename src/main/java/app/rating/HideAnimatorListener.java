/*
 * Once the rating dialog's root layout has faded out, hides the star row, switches the title and
 * ok button to the feedback texts, and fades the root back in over 100 ms. The listener is cleared
 * so this callback does not fire again.
 */
package app.rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ikeyboard.emoji.scary.halloween.R;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final RatingClickListener listener;

    HideAnimatorListener(RatingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.listener.dialog.ratingStarLayout.setVisibility(View.GONE);
        this.listener.dialog.titleView.setText(R.string.rate_feedback_title);
        this.listener.dialog.okButton.setText(R.string.rate_feedback_btn);
        this.listener.dialog.rootLayout.animate()
                .alpha(1.0F)
                .setDuration(100)
                .setListener(null)
                .start();
    }
}
