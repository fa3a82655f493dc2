package app.ads.admob;

/**
 * Ad placements. Each name keys the placement's ad in NativeAdManager and its unit id in
 * RemoteConfig; callers pass the ordinal.
 */
public enum ActionType {
    /**
     * Renaming a constant breaks its config key; reordering shifts the ordinals callers pass.
     */
    Ins_splash,
    Ins_active,
    Native_Theme_Apply
}
