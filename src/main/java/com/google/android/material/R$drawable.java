package com.google.android.material;

/**
 * Holds one public static final int per name and nothing else, so the class serves only as a
 * namespace for these numbers. Every field is a primitive set from a literal, which makes each a
 * compile-time constant. The Java compiler copies the number into every class that reads it.
 * Editing a value here therefore has no effect on already compiled callers until they are rebuilt.
 * The same rule lets any of these fields appear as a case label in a switch.
 */
public final class R$drawable {
    /**
     * Constants are listed in ascending ASCII order of their names, and the values rise in that
     * same order. Underscore sorts before lowercase letters, so abc_text_cursor_material precedes
     * abc_textfield_activated_mtrl_alpha. Because values strictly increase, all 188 are distinct
     * and a value names at most one constant here. This first one, 2131165224, is the smallest in
     * the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
    /**
     * From here through btn_radio_on_to_off_mtrl_animation each value is exactly one more than the
     * one before: 88 steps take 2131165224 to 2131165312. Keeping names and values in the same
     * order means a name inserted inside this run shifts every value after it. Any class compiled
     * against the old numbers would keep them.
     */
    public static final int abc_action_bar_item_background_material = 2131165225;
    public static final int abc_btn_borderless_material = 2131165226;
    public static final int abc_btn_check_material = 2131165227;
    public static final int abc_btn_check_material_anim = 2131165228;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static final int abc_btn_colored_material = 2131165231;
    public static final int abc_btn_default_mtrl_shape = 2131165232;
    public static final int abc_btn_radio_material = 2131165233;
    public static final int abc_btn_radio_material_anim = 2131165234;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static final int abc_cab_background_internal_bg = 2131165239;
    public static final int abc_cab_background_top_material = 2131165240;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
    public static final int abc_control_background_material = 2131165242;
    public static final int abc_dialog_material_background = 2131165243;
    public static final int abc_edit_text_material = 2131165244;
    public static final int abc_ic_ab_back_material = 2131165245;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static final int abc_ic_clear_material = 2131165247;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    public static final int abc_ic_go_search_api_material = 2131165249;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    public static final int abc_ic_menu_overflow_material = 2131165252;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
    public static final int abc_ic_search_api_material = 2131165256;
    public static final int abc_ic_voice_search_api_material = 2131165257;
    public static final int abc_item_background_holo_dark = 2131165258;
    public static final int abc_item_background_holo_light = 2131165259;
    public static final int abc_list_divider_material = 2131165260;
    public static final int abc_list_divider_mtrl_alpha = 2131165261;
    public static final int abc_list_focused_holo = 2131165262;
    public static final int abc_list_longpressed_holo = 2131165263;
    public static final int abc_list_pressed_holo_dark = 2131165264;
    public static final int abc_list_pressed_holo_light = 2131165265;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static final int abc_list_selector_background_transition_holo_light = 2131165267;
    public static final int abc_list_selector_disabled_holo_dark = 2131165268;
    public static final int abc_list_selector_disabled_holo_light = 2131165269;
    public static final int abc_list_selector_holo_dark = 2131165270;
    public static final int abc_list_selector_holo_light = 2131165271;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    public static final int abc_popup_background_mtrl_mult = 2131165273;
    public static final int abc_ratingbar_indicator_material = 2131165274;
    public static final int abc_ratingbar_material = 2131165275;
    public static final int abc_ratingbar_small_material = 2131165276;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static final int abc_seekbar_thumb_material = 2131165282;
    public static final int abc_seekbar_tick_mark_material = 2131165283;
    public static final int abc_seekbar_track_material = 2131165284;
    public static final int abc_spinner_mtrl_am_alpha = 2131165285;
    public static final int abc_spinner_textfield_background_material = 2131165286;
    public static final int abc_star_black_48dp = 2131165287;
    public static final int abc_star_half_black_48dp = 2131165288;
    public static final int abc_switch_thumb_material = 2131165289;
    public static final int abc_switch_track_mtrl_alpha = 2131165290;
    public static final int abc_tab_indicator_material = 2131165291;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static final int abc_text_cursor_material = 2131165293;
    public static final int abc_text_select_handle_left_mtrl = 2131165294;
    public static final int abc_text_select_handle_middle_mtrl = 2131165295;
    public static final int abc_text_select_handle_right_mtrl = 2131165296;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static final int abc_textfield_default_mtrl_alpha = 2131165298;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static final int abc_textfield_search_material = 2131165301;
    public static final int abc_vector_test = 2131165302;
    public static final int avd_hide_password = 2131165303;
    public static final int avd_show_password = 2131165304;
    public static final int btn_checkbox_checked_mtrl = 2131165305;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165306;
    public static final int btn_checkbox_unchecked_mtrl = 2131165307;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165308;
    public static final int btn_radio_off_mtrl = 2131165309;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165310;
    public static final int btn_radio_on_mtrl = 2131165311;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165312;
    /**
     * The sequence jumps here. btn_radio_on_to_off_mtrl_animation is 2131165312 and
     * design_fab_background is 2131165368, a difference of 56, so the 55 values in between belong
     * to no constant in this class. Code cannot derive one identifier by adding an offset to
     * another across such a jump.
     */
    public static final int design_fab_background = 2131165368;
    public static final int design_ic_visibility = 2131165369;
    public static final int design_ic_visibility_off = 2131165370;
    public static final int design_password_eye = 2131165371;
    public static final int design_snackbar_background = 2131165372;
    /**
     * Another jump, from 2131165372 to 2131165376, leaves three values without a name. Within the
     * ic_ group the values again step by one, except at the two places noted below.
     */
    public static final int ic_arrow_back_black_24 = 2131165376;
    public static final int ic_call_answer = 2131165377;
    public static final int ic_call_answer_low = 2131165378;
    public static final int ic_call_answer_video = 2131165379;
    public static final int ic_call_answer_video_low = 2131165380;
    public static final int ic_call_decline = 2131165381;
    public static final int ic_call_decline_low = 2131165382;
    /**
     * ic_call_decline_low is 2131165382 and ic_clear_black_24 is 2131165384, so 2131165383 is
     * skipped. The same single skip occurs before ic_keyboard_black_24dp, which goes from
     * 2131165385 to 2131165387.
     */
    public static final int ic_clear_black_24 = 2131165384;
    public static final int ic_clock_black_24dp = 2131165385;
    public static final int ic_keyboard_black_24dp = 2131165387;
    public static final int ic_m3_chip_check = 2131165388;
    public static final int ic_m3_chip_checked_circle = 2131165389;
    public static final int ic_m3_chip_close = 2131165390;
    public static final int ic_mtrl_checked_circle = 2131165391;
    public static final int ic_mtrl_chip_checked_black = 2131165392;
    public static final int ic_mtrl_chip_checked_circle = 2131165393;
    public static final int ic_mtrl_chip_close_circle = 2131165394;
    public static final int ic_search_black_24 = 2131165395;
    /**
     * indeterminate_static follows ic_search_black_24 at a distance of five (2131165395 to
     * 2131165400). It is followed by m3_avd_hide_password at a distance of three, so it forms a
     * run of one value between two gaps.
     */
    public static final int indeterminate_static = 2131165400;
    public static final int m3_avd_hide_password = 2131165403;
    public static final int m3_avd_show_password = 2131165404;
    public static final int m3_bottom_sheet_drag_handle = 2131165405;
    public static final int m3_password_eye = 2131165406;
    public static final int m3_popupmenu_background_overlay = 2131165407;
    public static final int m3_radiobutton_ripple = 2131165408;
    public static final int m3_selection_control_ripple = 2131165409;
    public static final int m3_tabs_background = 2131165410;
    public static final int m3_tabs_line_indicator = 2131165411;
    public static final int m3_tabs_rounded_line_indicator = 2131165412;
    public static final int m3_tabs_transparent_background = 2131165413;
    public static final int material_cursor_drawable = 2131165414;
    public static final int material_ic_calendar_black_24dp = 2131165415;
    public static final int material_ic_clear_black_24dp = 2131165416;
    public static final int material_ic_edit_black_24dp = 2131165417;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165418;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165419;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165420;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165421;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165422;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165423;
    /**
     * material_ic_menu_arrow_up_black_24dp is 2131165423 and mtrl_bottomsheet_drag_handle is
     * 2131165435, so eleven values are skipped. The mtrl_ run that starts here then climbs by one
     * per name, 36 steps, to mtrl_tabs_default_indicator at 2131165471.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131165435;
    public static final int mtrl_checkbox_button = 2131165436;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131165437;
    public static final int mtrl_checkbox_button_icon = 2131165438;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165439;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165440;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165441;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165442;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165443;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165444;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131165445;
    public static final int mtrl_dialog_background = 2131165446;
    public static final int mtrl_dropdown_arrow = 2131165447;
    public static final int mtrl_ic_arrow_drop_down = 2131165448;
    public static final int mtrl_ic_arrow_drop_up = 2131165449;
    public static final int mtrl_ic_cancel = 2131165450;
    public static final int mtrl_ic_check_mark = 2131165451;
    public static final int mtrl_ic_checkbox_checked = 2131165452;
    public static final int mtrl_ic_checkbox_unchecked = 2131165453;
    public static final int mtrl_ic_error = 2131165454;
    public static final int mtrl_ic_indeterminate = 2131165455;
    public static final int mtrl_navigation_bar_item_background = 2131165456;
    public static final int mtrl_popupmenu_background = 2131165457;
    public static final int mtrl_popupmenu_background_overlay = 2131165458;
    /**
     * The switch thumb names follow plain character order rather than any sequence of states.
     * mtrl_switch_thumb_checked_pressed precedes mtrl_switch_thumb_checked_unchecked only because
     * 'p' sorts before 'u'.
     */
    public static final int mtrl_switch_thumb = 2131165459;
    public static final int mtrl_switch_thumb_checked = 2131165460;
    public static final int mtrl_switch_thumb_checked_pressed = 2131165461;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131165462;
    public static final int mtrl_switch_thumb_pressed = 2131165463;
    public static final int mtrl_switch_thumb_pressed_checked = 2131165464;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131165465;
    public static final int mtrl_switch_thumb_unchecked = 2131165466;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131165467;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131165468;
    public static final int mtrl_switch_track = 2131165469;
    public static final int mtrl_switch_track_decoration = 2131165470;
    public static final int mtrl_tabs_default_indicator = 2131165471;
    /**
     * navigation_empty_icon, at 2131165473, sits two above mtrl_tabs_default_indicator and three
     * below notification_action_background, so it is another run of one value.
     */
    public static final int navigation_empty_icon = 2131165473;
    /**
     * The notification_ and notify_ names run consecutively from 2131165476 to 2131165488,
     * thirteen constants. notify_panel_notification_icon_bg comes after every notification_ name
     * because at the sixth character 'y' sorts after 'i'.
     */
    public static final int notification_action_background = 2131165476;
    public static final int notification_bg = 2131165477;
    public static final int notification_bg_low = 2131165478;
    public static final int notification_bg_low_normal = 2131165479;
    public static final int notification_bg_low_pressed = 2131165480;
    public static final int notification_bg_normal = 2131165481;
    public static final int notification_bg_normal_pressed = 2131165482;
    public static final int notification_icon_background = 2131165483;
    public static final int notification_oversize_large_icon_bg = 2131165484;
    public static final int notification_template_icon_bg = 2131165485;
    public static final int notification_template_icon_low_bg = 2131165486;
    public static final int notification_tile_bg = 2131165487;
    public static final int notify_panel_notification_icon_bg = 2131165488;
    /**
     * After skipping five values (2131165488 to 2131165494), the last three constants close the
     * list, and tooltip_frame_light at 2131165496 is the largest. Across the class, 188 constants
     * spread over the 273 values from 2131165224 to 2131165496, so 85 values in that range have no
     * name here. Every value stays below Integer.MAX_VALUE (2147483647), so each is positive as an
     * int.
     */
    public static final int test_level_drawable = 2131165494;
    public static final int tooltip_frame_dark = 2131165495;
    public static final int tooltip_frame_light = 2131165496;

    /**
     * Declaring this private constructor as the only one stops the compiler from adding a public
     * default constructor. Together with the final modifier, that means no code outside the class
     * can create an instance or a subclass. All access goes through the static fields.
     */
    private R$drawable() {
    }
}
