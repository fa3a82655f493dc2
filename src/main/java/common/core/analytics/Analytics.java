package common.core.analytics;

import android.content.Context;

import common.theme.stats.EventReporter;
import common.theme.stats.EventReporter.AnalyticsParams;

/**
 * Entry points for the app's events; all of them go to EventReporter.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * None of these methods uses the context.
     */
    public static void logSimpleEvent(Context context, String category, String action) {
        // Null params are logged as {}.
        EventReporter.report(category, action, null);
    }

    /**
     * An action without a category is logged under the category "action".
     */
    public static void logAction(Context context, String action) {
        EventReporter.report("action", action, null);
    }

    public static void logEvent(Context context, String category, String action, AnalyticsParams params) {
        EventReporter.report(category, action, params);
    }
}
