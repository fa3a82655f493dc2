package com.bralerix.plugin.manager;

import app.ads.admob.ActionType;
import common.theme.app.loader.AdLoader;

/**
 * Makes the loaders that pages poll for a placement's ad.
 */
public class AdManagerFactory {
    /**
     * A null config means the Ins_active placement.
     */
    public static AdLoader createLoader(ActionType config) {
        // Each call makes a new loader, and that loader starts its own load on its first poll.
        return new PlacementAdLoader(config != null ? config : ActionType.Ins_active);
    }
}
