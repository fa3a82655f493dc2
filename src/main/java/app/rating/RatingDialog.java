/*
 * Builds and shows a one-time star rating dialog and holds the views, rating and source that
 * RatingClickListener and HideAnimatorListener read and change. showIfNeeded checks a stored rated
 * flag and RatingPolicy, then creates the dialog, wires one click listener to the ok button, close
 * icon and stars, and writes the flag. Analytics events carry the star count and, on close, the
 * dialog phase and source.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import common.core.analytics.Analytics;
import app.resources.util.PrefsProvider;
import app.resources.util.RatingPolicy;
import common.theme.stats.EventReporter.AnalyticsParams;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.manager.App;

public class RatingDialog {
    Dialog dialog;
    /**
     * Stays 0 until a star is tapped; setRating keeps it between 0 and the star count.
     */
    int rating;
    View ratingStarLayout;
    View rootLayout;
    private ImageView[] ratingStars;
    private SharedPreferences prefs;
    /**
     * Set to a label by the store or email action and sent as is by trackDismiss, so it may still
     * be null there.
     */
    String source;
    TextView okButton;
    TextView titleView;

    public RatingDialog(Context context) {
        prefs = PrefsProvider.getPreferences(context);
    }

    /**
     * Dismissing an earlier dialog first keeps one open at a time, and touches outside do not
     * cancel it.
     */
    private void showDialog(Context context, DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = createDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        dialog.setOnCancelListener(new RatingCancelListener(this));
        dialog.show();
    }

    final AnalyticsParams createParams() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("star", String.valueOf(this.rating));
        return params;
    }

    /**
     * ACTION_SENDTO with a mailto URI targets mail apps. FLAG_ACTIVITY_NEW_TASK is required
     * because the start comes from the application context rather than an activity. When no app
     * can handle the intent, the exception is caught and a toast is shown instead.
     */
    final void sendFeedbackEmail() {
        try {
            this.source = "email";
            Uri data = Uri.parse("mailto:feedback@support.example");
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mailIntent.setData(data);
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            mailIntent.putExtra(Intent.EXTRA_TEXT, "");
            App.getAppContext().startActivity(mailIntent);
        } catch (Exception e) {
            Toast.makeText(App.getAppContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
        }
    }

    private void markRated() {
        prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
    }

    /**
     * back_dialog tells which phase was closed: a visible star row means the rating phase,
     * otherwise the feedback phase.
     */
    final void trackDismiss() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("back_dialog", ratingStarLayout.getVisibility() == View.VISIBLE ? "rate" : "feedback");
        Analytics.logEvent(App.getAppContext(), "theme_rate_dialog", "close_back_click", params);

        AnalyticsParams show = new AnalyticsParams();
        show.put("source", this.source);
        Analytics.logEvent(App.getAppContext(), "theme_rate_dialog", "show", show);
    }

    final void trackStarClick() {
        Analytics.logEvent(App.getAppContext(), "theme_rate_dialog", "star_click", createParams());
    }

    public static boolean shouldShowRating(Context context) {
        return !PrefsProvider.getPreferences(context).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && RatingPolicy.canRate(App.getAppContext());
    }

    /**
     * The rated flag is written right after showing, so canShow fails from then on even if the
     * user closes without rating. Returning true tells the caller the dialog was shown.
     */
    public boolean showIfNeeded(Context context, DialogInterface.OnDismissListener listener) {
        if (canShow()) {
            showDialog(context, listener);
            markRated();
            Analytics.logSimpleEvent(context, "theme_rate_dialog", "rate_dialog_show");
            return true;
        }
        return false;
    }

    /**
     * Assigns the dialog field as well as returning it. Star views fill indices 0 to 4 in id
     * order, which setRating relies on, and setRating(0) starts with no star selected and ok
     * disabled.
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install, null);
        dialog.setContentView(layout);
        dialog.setOnKeyListener(new RatingKeyListener(this));
        rootLayout = layout.findViewById(R.id.root_layout);
        titleView = layout.findViewById(R.id.rate_title);
        ratingStarLayout = layout.findViewById(R.id.rating_star_layout);
        okButton = layout.findViewById(R.id.btn_ok);
        ratingStars = new ImageView[5];
        ratingStars[0] = layout.findViewById(R.id.rating_star1);
        ratingStars[1] = layout.findViewById(R.id.rating_star2);
        ratingStars[2] = layout.findViewById(R.id.rating_star3);
        ratingStars[3] = layout.findViewById(R.id.rating_star4);
        ratingStars[4] = layout.findViewById(R.id.rating_star5);
        View.OnClickListener clickListener = createClickListener();
        okButton.setOnClickListener(clickListener);
        layout.findViewById(R.id.ic_delete).setOnClickListener(clickListener);
        for (ImageView star : ratingStars) {
            star.setOnClickListener(clickListener);
        }
        setRating(0);
        return dialog;
    }

    private boolean canShow() {
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && RatingPolicy.canRate(App.getAppContext());
    }

    /**
     * Example: setRating(3) selects stars 0 to 2, clears 3 and 4 and enables ok; 7 clamps to 5 and
     * -1 to 0. Before createDialog runs, ratingStars is null and the rating field keeps its value.
     */
    void setRating(int rating) {
        if (okButton != null) {
            okButton.setEnabled(rating > 0);
        }
        if (ratingStars != null && ratingStars.length != 0) {
            // Clamp to the number of stars
            int max = ratingStars.length;
            if (rating < 0) {
                rating = 0;
            } else if (rating > max) {
                rating = max;
            }
            for (int i = 0; i < max; i++) {
                ratingStars[i].setSelected(i < rating);
            }
            this.rating = rating;
        }
    }

    private View.OnClickListener createClickListener() {
        return new RatingClickListener(this);
    }
}
