/*
 * Handles every click that RatingDialog.createDialog wires up: the five stars, the close icon and
 * the ok button, all acting on the dialog's shared fields. Star taps set a rating of 1 to 5 and
 * log it, and the close icon dismisses the dialog and logs. The ok button works in two phases,
 * told apart by whether the star row is visible. With five stars it dismisses and opens the store
 * page, and with fewer it fades the root out so HideAnimatorListener can swap in the feedback
 * texts. In the feedback phase it dismisses and starts the feedback email.
 */
package app.rating;

import android.view.View;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.manager.App;

import common.core.analytics.Analytics;
import app.resources.util.RatingNavigator;

class RatingClickListener implements View.OnClickListener {
    final RatingDialog dialog;

    RatingClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the ok button go to the star switch or to the close handling below; an
        // unknown id returns with no effect.
        if (id != R.id.btn_ok) {
            if (id != R.id.ic_delete) {
                switch (id) {
                    case R.id.rating_star1:
                        this.dialog.setRating(1);
                        this.dialog.trackStarClick();
                        return;
                    case R.id.rating_star2:
                        this.dialog.setRating(2);
                        this.dialog.trackStarClick();
                        return;
                    case R.id.rating_star3:
                        this.dialog.setRating(3);
                        this.dialog.trackStarClick();
                        return;
                    case R.id.rating_star4:
                        this.dialog.setRating(4);
                        this.dialog.trackStarClick();
                        return;
                    case R.id.rating_star5:
                        this.dialog.setRating(5);
                        this.dialog.trackStarClick();
                        return;
                    default:
                        return;
                }
            }
            if (this.dialog.dialog != null) {
                this.dialog.dialog.dismiss();
            }
            this.dialog.trackDismiss();
        } else if (this.dialog.ratingStarLayout.getVisibility() == View.VISIBLE) {
            if (this.dialog.rating == 5) {
                if (this.dialog.dialog != null) {
                    this.dialog.dialog.dismiss();
                }
                this.dialog.source = "gp";
                RatingNavigator.openStore(App.getAppContext(), App.getAppContext().getPackageName(), "theme_rate");
            } else {
                this.dialog.rootLayout.animate()
                        .alpha(0.0F)
                        .setDuration(100)
                        .setListener(new HideAnimatorListener(this))
                        .start();
            }
            // Logged with the current star count on both the store path and the fade path.
            Analytics.logEvent(App.getAppContext(), "theme_rate_dialog", "star_btn_click", this.dialog.createParams());
        } else {
            if (this.dialog.dialog != null) {
                this.dialog.dialog.dismiss();
            }
            this.dialog.sendFeedbackEmail();
            Analytics.logEvent(App.getAppContext(), "theme_rate_dialog", "feedback_btn_click", this.dialog.createParams());
        }
    }
}
