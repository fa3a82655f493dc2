package com.bralerix.plugin.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotations that describe pages.
 */
public final class PageAnnotations {

    /**
     * Names a page; kept at runtime so it can be read by reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface PageTag {
        /**
         * RUNTIME retention keeps the tag readable by reflection; the tag can be placed only on
         * types.
         */
        String value();
    }
}
