package com.bralerix.plugin.view.listener;

/**
 * Marks a page that hosts the promotion view. It has no members: nothing calls through it.
 */
public interface PromotionListener {
}
