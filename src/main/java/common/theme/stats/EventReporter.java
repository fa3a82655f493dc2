package common.theme.stats;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no stats server: each event is written to the Android log, tag "EventReporter", level
 * INFO, as {@code category/action {k1=v1, k2=v2}}.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String category, String action, AnalyticsParams params) {
        // Map.toString gives {k1=v1}; with no params, {} is written, so every line has the same
        // shape.
        Log.i("EventReporter", category + "/" + action + " " + (params == null ? "{}" : params.values));
    }

    /**
     * Event parameters, kept in insertion order.
     */
    public static class AnalyticsParams {
        /**
         * Insertion order is kept in the log; putting a key again replaces its value and keeps its
         * first position.
         */
        final Map<String, String> values = new LinkedHashMap<>();

        public void put(String key, String value) {
            values.put(key, value);
        }
    }
}
