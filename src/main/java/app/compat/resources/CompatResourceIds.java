/*
 * Holds named int identifiers as constants, grouped by name prefix; the names and values are the
 * same as in ResourceIds in app.resources. Every field except app_name is a compile-time constant,
 * so the compiler copies its number into the code that reads it. app_name alone is assigned in the
 * static block and read from the class at run time.
 */
package app.compat.resources;

/**
 * Declared final, so it cannot be subclassed; it has no instance fields or methods.
 */
public final class CompatResourceIds {
    /**
     * The 39 abc_ names run consecutively from 2131427328 to 2131427366 in declaration order, so
     * the n-th holds 2131427328 + n - 1; for example abc_capital_on, the eighth, is 2131427335.
     */
    public static final int abc_action_bar_home_description = 2131427328;
    public static final int abc_action_bar_up_description = 2131427329;
    public static final int abc_action_menu_overflow_description = 2131427330;
    public static final int abc_action_mode_done = 2131427331;
    public static final int abc_activity_chooser_view_see_all = 2131427332;
    public static final int abc_activitychooserview_choose_application = 2131427333;
    public static final int abc_capital_off = 2131427334;
    public static final int abc_capital_on = 2131427335;
    public static final int abc_font_family_body_1_material = 2131427336;
    public static final int abc_font_family_body_2_material = 2131427337;
    public static final int abc_font_family_button_material = 2131427338;
    public static final int abc_font_family_caption_material = 2131427339;
    public static final int abc_font_family_display_1_material = 2131427340;
    public static final int abc_font_family_display_2_material = 2131427341;
    public static final int abc_font_family_display_3_material = 2131427342;
    public static final int abc_font_family_display_4_material = 2131427343;
    public static final int abc_font_family_headline_material = 2131427344;
    public static final int abc_font_family_menu_material = 2131427345;
    public static final int abc_font_family_subhead_material = 2131427346;
    public static final int abc_font_family_title_material = 2131427347;
    public static final int abc_menu_alt_shortcut_label = 2131427348;
    public static final int abc_menu_ctrl_shortcut_label = 2131427349;
    public static final int abc_menu_delete_shortcut_label = 2131427350;
    public static final int abc_menu_enter_shortcut_label = 2131427351;
    public static final int abc_menu_function_shortcut_label = 2131427352;
    public static final int abc_menu_meta_shortcut_label = 2131427353;
    public static final int abc_menu_shift_shortcut_label = 2131427354;
    public static final int abc_menu_space_shortcut_label = 2131427355;
    public static final int abc_menu_sym_shortcut_label = 2131427356;
    public static final int abc_prepend_shortcut_label = 2131427357;
    public static final int abc_search_hint = 2131427358;
    public static final int abc_searchview_description_clear = 2131427359;
    public static final int abc_searchview_description_query = 2131427360;
    public static final int abc_searchview_description_search = 2131427361;
    public static final int abc_searchview_description_submit = 2131427362;
    public static final int abc_searchview_description_voice = 2131427363;
    public static final int abc_shareactionprovider_share_with = 2131427364;
    public static final int abc_shareactionprovider_share_with_application = 2131427365;
    public static final int abc_toolbar_collapse_description = 2131427366;
    /**
     * A blank final: it is left unset here and assigned in the static block, so it is not a
     * constant expression. Readers fetch it at run time, and it cannot be used as a switch case
     * label.
     */
    public static final int app_name;

    /**
     * The 18 common_ names are also consecutive, from 2131427413 to 2131427430. No two fields in
     * the class share a value.
     */
    public static final int common_google_play_services_enable_button = 2131427413;
    public static final int common_google_play_services_enable_text = 2131427414;
    public static final int common_google_play_services_enable_title = 2131427415;
    public static final int common_google_play_services_install_button = 2131427416;
    public static final int common_google_play_services_install_text = 2131427417;
    public static final int common_google_play_services_install_title = 2131427418;
    public static final int common_google_play_services_notification_channel_name = 2131427419;
    public static final int common_google_play_services_notification_ticker = 2131427420;
    public static final int common_google_play_services_unknown_issue = 2131427421;
    public static final int common_google_play_services_unsupported_text = 2131427422;
    public static final int common_google_play_services_update_button = 2131427423;
    public static final int common_google_play_services_update_text = 2131427424;
    public static final int common_google_play_services_update_title = 2131427425;
    public static final int common_google_play_services_updating_text = 2131427426;
    public static final int common_google_play_services_wear_update_text = 2131427427;
    public static final int common_open_on_phone = 2131427428;
    public static final int common_signin_button_text = 2131427429;
    public static final int common_signin_button_text_long = 2131427430;

    /**
     * s1 through s7 take 2131427484 to 2131427490, and search_menu_title follows directly at
     * 2131427491.
     */
    public static final int s1 = 2131427484;
    public static final int s2 = 2131427485;
    public static final int s3 = 2131427486;
    public static final int s4 = 2131427487;
    public static final int s5 = 2131427488;
    public static final int s6 = 2131427489;
    public static final int s7 = 2131427490;
    public static final int search_menu_title = 2131427491;
    /**
     * The largest value in the class; it sits eight above search_menu_title, and no name is given
     * to the values between.
     */
    public static final int status_bar_notification_info_overflow = 2131427499;

    static {
        // The only assignment of app_name. Java requires a blank static final to be assigned
        // exactly once in a static initializer, so removing or repeating this line makes
        // compilation fail.
        app_name = 2131427398;
    }
}
