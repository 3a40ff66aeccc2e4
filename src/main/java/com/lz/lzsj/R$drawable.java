/*
 * Maps each drawable name to the integer ID that Android resource lookups take, such as
 * Resources.getDrawable or a view's setImageResource, so Java code can refer to a drawable by name
 * instead of by a raw number. The class holds no state beyond these constants and has no methods,
 * so callers only ever read fields. The 267 values form one unbroken run from 0x7f070006 through
 * 0x7f070110. They are handed out in ascending order as the field names ascend by character code.
 * Each value has to agree with the resource table packaged with the app, or a lookup resolves to a
 * different drawable or throws Resources.NotFoundException.
 */
package com.lz.lzsj;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace of constants. Every field is a static final int set from a literal,
 * which makes it a compile-time constant. The Java language copies such a number into each class
 * that reads it instead of loading it from here at run time. A value edited in this file therefore
 * reaches other classes only once they are recompiled, and until then the two disagree without any
 * error.
 */
public final class R$drawable {
  /**
   * Lowest ID in the class. In Android's resource ID layout, the top byte 0x7f marks the
   * application's own package and the next byte 0x07 is the type slot shared by every field here.
   * The low sixteen bits, 0x0006, are the entry index within that type. Indexes 0x0000 to 0x0005
   * of this type have no field in this class, so a number in that range cannot be turned back into
   * a name from here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  
  /**
   * Each following field is exactly one above the previous one. This one is index 0x0007, so any
   * field's index equals 6 plus its zero-based position in the class.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  
  public static final int abc_btn_borderless_material = 0x7f070008;
  
  /**
   * abc_btn_check_material gets 0x09 and abc_btn_check_material_anim gets 0x0a. When one name is a
   * prefix of another, the shorter name sorts first and takes the lower ID.
   */
  public static final int abc_btn_check_material = 0x7f070009;
  
  public static final int abc_btn_check_material_anim = 0x7f07000a;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
  
  public static final int abc_btn_colored_material = 0x7f07000d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
  
  public static final int abc_btn_radio_material = 0x7f07000f;
  
  public static final int abc_btn_radio_material_anim = 0x7f070010;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
  
  public static final int abc_cab_background_internal_bg = 0x7f070015;
  
  public static final int abc_cab_background_top_material = 0x7f070016;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
  
  public static final int abc_control_background_material = 0x7f070018;
  
  public static final int abc_dialog_material_background = 0x7f070019;
  
  public static final int abc_edit_text_material = 0x7f07001a;
  
  public static final int abc_ic_ab_back_material = 0x7f07001b;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
  
  public static final int abc_ic_clear_material = 0x7f07001d;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
  
  public static final int abc_ic_go_search_api_material = 0x7f07001f;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070022;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
  
  public static final int abc_ic_search_api_material = 0x7f070026;
  
  public static final int abc_ic_star_black_16dp = 0x7f070027;
  
  public static final int abc_ic_star_black_36dp = 0x7f070028;
  
  public static final int abc_ic_star_black_48dp = 0x7f070029;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
  
  public static final int abc_ic_voice_search_api_material = 0x7f07002d;
  
  public static final int abc_item_background_holo_dark = 0x7f07002e;
  
  public static final int abc_item_background_holo_light = 0x7f07002f;
  
  public static final int abc_list_divider_material = 0x7f070030;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
  
  public static final int abc_list_focused_holo = 0x7f070032;
  
  public static final int abc_list_longpressed_holo = 0x7f070033;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070034;
  
  public static final int abc_list_pressed_holo_light = 0x7f070035;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
  
  public static final int abc_list_selector_holo_dark = 0x7f07003a;
  
  public static final int abc_list_selector_holo_light = 0x7f07003b;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
  
  public static final int abc_ratingbar_indicator_material = 0x7f07003e;
  
  public static final int abc_ratingbar_material = 0x7f07003f;
  
  public static final int abc_ratingbar_small_material = 0x7f070040;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
  
  public static final int abc_seekbar_thumb_material = 0x7f070046;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070047;
  
  public static final int abc_seekbar_track_material = 0x7f070048;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
  
  public static final int abc_spinner_textfield_background_material = 0x7f07004a;
  
  public static final int abc_switch_thumb_material = 0x7f07004b;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
  
  public static final int abc_tab_indicator_material = 0x7f07004d;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
  
  public static final int abc_text_cursor_material = 0x7f07004f;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
  
  public static final int abc_textfield_search_material = 0x7f07005a;
  
  /**
   * abc_vector_test, at index 0x5b, is the last name starting with abc_. That gives 0x5b - 0x06 +
   * 1 = 86 fields sharing the prefix, all of them contiguous.
   */
  public static final int abc_vector_test = 0x7f07005b;
  
  /**
   * avd_hide_password (0x5c) precedes avd_show_password (0x5d) only because 'h' sorts below 's'.
   * The ordering carries no other meaning, so two related drawables can sit anywhere relative to
   * each other.
   */
  public static final int avd_hide_password = 0x7f07005c;
  
  public static final int avd_show_password = 0x7f07005d;
  
  public static final int bg_ripple = 0x7f07005e;
  
  public static final int bg_title_ripple = 0x7f07005f;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f070060;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070061;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070062;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070063;
  
  public static final int btn_radio_off_mtrl = 0x7f070064;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070065;
  
  public static final int btn_radio_on_mtrl = 0x7f070066;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070067;
  
  public static final int checkbox_style = 0x7f070068;
  
  /**
   * Worked check of the position rule: this is the field at zero-based position 99, and 6 + 99 =
   * 105, which is 0x69, the index it carries. No value is skipped between the first field and this
   * one.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070069;
  
  public static final int design_fab_background = 0x7f07006a;
  
  public static final int design_ic_visibility = 0x7f07006b;
  
  public static final int design_ic_visibility_off = 0x7f07006c;
  
  public static final int design_password_eye = 0x7f07006d;
  
  public static final int design_snackbar_background = 0x7f07006e;
  
  public static final int dialog_bottom = 0x7f07006f;
  
  public static final int ed_clear_24dp = 0x7f070070;
  
  public static final int edittext_bg = 0x7f070071;
  
  public static final int edittext_feedback_bg = 0x7f070072;
  
  public static final int edittext_search = 0x7f070073;
  
  public static final int et_password_hide_24dp = 0x7f070074;
  
  public static final int et_password_show_24dp = 0x7f070075;
  
  /**
   * The gdt_ names run from 0x76 through 0x91, which is 0x91 - 0x76 + 1 = 28 consecutive IDs.
   */
  public static final int gdt_ic_back = 0x7f070076;
  
  public static final int gdt_ic_browse = 0x7f070077;
  
  public static final int gdt_ic_download = 0x7f070078;
  
  public static final int gdt_ic_enter_fullscreen = 0x7f070079;
  
  public static final int gdt_ic_exit_fullscreen = 0x7f07007a;
  
  public static final int gdt_ic_express_back_to_port = 0x7f07007b;
  
  public static final int gdt_ic_express_close = 0x7f07007c;
  
  public static final int gdt_ic_express_enter_fullscreen = 0x7f07007d;
  
  public static final int gdt_ic_express_pause = 0x7f07007e;
  
  public static final int gdt_ic_express_play = 0x7f07007f;
  
  public static final int gdt_ic_express_volume_off = 0x7f070080;
  
  public static final int gdt_ic_express_volume_on = 0x7f070081;
  
  public static final int gdt_ic_gesture_arrow_down = 0x7f070082;
  
  public static final int gdt_ic_gesture_arrow_right = 0x7f070083;
  
  public static final int gdt_ic_gesture_hand = 0x7f070084;
  
  public static final int gdt_ic_native_back = 0x7f070085;
  
  public static final int gdt_ic_native_download = 0x7f070086;
  
  public static final int gdt_ic_native_volume_off = 0x7f070087;
  
  public static final int gdt_ic_native_volume_on = 0x7f070088;
  
  public static final int gdt_ic_pause = 0x7f070089;
  
  public static final int gdt_ic_play = 0x7f07008a;
  
  public static final int gdt_ic_progress_thumb_normal = 0x7f07008b;
  
  public static final int gdt_ic_replay = 0x7f07008c;
  
  public static final int gdt_ic_seekbar_background = 0x7f07008d;
  
  public static final int gdt_ic_seekbar_progress = 0x7f07008e;
  
  public static final int gdt_ic_video_detail_close = 0x7f07008f;
  
  public static final int gdt_ic_volume_off = 0x7f070090;
  
  public static final int gdt_ic_volume_on = 0x7f070091;
  
  public static final int ic_area = 0x7f070092;
  
  /**
   * ic_check_off (0x93) precedes ic_check_off_pay (0x94), and both precede ic_check_on (0x95).
   * Here 'f' sorts below 'n', and the shorter of two names sharing a prefix comes first.
   */
  public static final int ic_check_off = 0x7f070093;
  
  public static final int ic_check_off_pay = 0x7f070094;
  
  public static final int ic_check_on = 0x7f070095;
  
  public static final int ic_check_on_pay = 0x7f070096;
  
  public static final int ic_china = 0x7f070097;
  
  public static final int ic_close = 0x7f070098;
  
  public static final int ic_close_white = 0x7f070099;
  
  public static final int ic_current_position = 0x7f07009a;
  
  public static final int ic_delete_all = 0x7f07009b;
  
  public static final int ic_full = 0x7f07009c;
  
  public static final int ic_global = 0x7f07009d;
  
  public static final int ic_history_item = 0x7f07009e;
  
  public static final int ic_home_vista = 0x7f07009f;
  
  public static final int ic_item_navi = 0x7f0700a0;
  
  public static final int ic_map_navi = 0x7f0700a1;
  
  public static final int ic_map_type = 0x7f0700a2;
  
  public static final int ic_me = 0x7f0700a3;
  
  public static final int ic_mtrl_checked_circle = 0x7f0700a4;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0700a5;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700a6;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0700a7;
  
  public static final int ic_return = 0x7f0700a8;
  
  public static final int ic_return_bold = 0x7f0700a9;
  
  public static final int ic_return_white = 0x7f0700aa;
  
  public static final int ic_route = 0x7f0700ab;
  
  public static final int ic_search = 0x7f0700ac;
  
  public static final int ic_setting = 0x7f0700ad;
  
  public static final int ic_vista = 0x7f0700ae;
  
  public static final int ic_vr = 0x7f0700af;
  
  public static final int ic_zoom_in = 0x7f0700b0;
  
  public static final int ic_zoom_in_dark = 0x7f0700b1;
  
  public static final int ic_zoom_out = 0x7f0700b2;
  
  public static final int ic_zoom_out_dark = 0x7f0700b3;
  
  /**
   * ic_zoom_out_dark (0xb3) sits just before icon (0xb4) because the underscore in "ic_" has
   * character code 0x5f, below 'o' at 0x6f. The same rule puts icon, icon2 and icon5 ahead of
   * icon_dialog_top_background, since the digits '2' (0x32) and '5' (0x35) sort below the
   * underscore.
   */
  public static final int icon = 0x7f0700b4;
  
  public static final int icon2 = 0x7f0700b5;
  
  public static final int icon5 = 0x7f0700b6;
  
  public static final int icon_dialog_top_background = 0x7f0700b7;
  
  public static final int icon_ed_clear = 0x7f0700b8;
  
  public static final int icon_item_vip = 0x7f0700b9;
  
  public static final int icon_jiejingylt = 0x7f0700ba;
  
  public static final int icon_welcome = 0x7f0700bb;
  
  /**
   * map_button (0xbc) and map_button1 (0xbd) come before mapno_bg (0xbe) because their fourth
   * character, '_', sorts below 'n'.
   */
  public static final int map_button = 0x7f0700bc;
  
  public static final int map_button1 = 0x7f0700bd;
  
  public static final int mapno_bg = 0x7f0700be;
  
  public static final int material_ic_calendar_black_24dp = 0x7f0700bf;
  
  public static final int material_ic_clear_black_24dp = 0x7f0700c0;
  
  public static final int material_ic_edit_black_24dp = 0x7f0700c1;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700c2;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700c3;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700c4;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700c5;
  
  public static final int mtrl_dialog_background = 0x7f0700c6;
  
  public static final int mtrl_dropdown_arrow = 0x7f0700c7;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0700c8;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0700c9;
  
  public static final int mtrl_ic_cancel = 0x7f0700ca;
  
  public static final int mtrl_ic_error = 0x7f0700cb;
  
  public static final int mtrl_popupmenu_background = 0x7f0700cc;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f0700cd;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0700ce;
  
  public static final int navigation_empty_icon = 0x7f0700cf;
  
  public static final int notification_action_background = 0x7f0700d0;
  
  public static final int notification_bg = 0x7f0700d1;
  
  public static final int notification_bg_low = 0x7f0700d2;
  
  public static final int notification_bg_low_normal = 0x7f0700d3;
  
  public static final int notification_bg_low_pressed = 0x7f0700d4;
  
  public static final int notification_bg_normal = 0x7f0700d5;
  
  public static final int notification_bg_normal_pressed = 0x7f0700d6;
  
  public static final int notification_icon_background = 0x7f0700d7;
  
  public static final int notification_template_icon_bg = 0x7f0700d8;
  
  public static final int notification_template_icon_low_bg = 0x7f0700d9;
  
  public static final int notification_tile_bg = 0x7f0700da;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0700db;
  
  /**
   * oval_background, oval_background25 and oval_background_top take 0xdc, 0xdd and 0xde in that
   * order. After the shared prefix, the end of the name sorts first, then '2', then '_'.
   */
  public static final int oval_background = 0x7f0700dc;
  
  public static final int oval_background25 = 0x7f0700dd;
  
  public static final int oval_background_top = 0x7f0700de;
  
  public static final int oval_cancel_selector = 0x7f0700df;
  
  public static final int oval_confirm_selector = 0x7f0700e0;
  
  public static final int oval_first_cancel_selector = 0x7f0700e1;
  
  public static final int oval_first_confirm_selector = 0x7f0700e2;
  
  public static final int oval_first_dialog_background = 0x7f0700e3;
  
  public static final int oval_first_dialog_bottom_background = 0x7f0700e4;
  
  public static final int oval_map_setting = 0x7f0700e5;
  
  public static final int oval_pay_alipay = 0x7f0700e6;
  
  public static final int oval_pay_selector = 0x7f0700e7;
  
  public static final int oval_pay_weixin = 0x7f0700e8;
  
  public static final int oval_register_selector = 0x7f0700e9;
  
  public static final int oval_scene_selector = 0x7f0700ea;
  
  public static final int oval_share = 0x7f0700eb;
  
  /**
   * oval_theme1_selector25 (0xec) lands ahead of oval_theme_selector (0xed) and
   * oval_theme_selector25 (0xee) because '1' sorts below '_'. Names that read as variants of each
   * other are therefore not guaranteed to be adjacent.
   */
  public static final int oval_theme1_selector25 = 0x7f0700ec;
  
  public static final int oval_theme_selector = 0x7f0700ed;
  
  public static final int oval_theme_selector25 = 0x7f0700ee;
  
  public static final int oval_theme_top25 = 0x7f0700ef;
  
  public static final int oval_white10 = 0x7f0700f0;
  
  public static final int oval_white25 = 0x7f0700f1;
  
  public static final int oval_white5 = 0x7f0700f2;
  
  public static final int oval_white_bottom10 = 0x7f0700f3;
  
  public static final int pano_sdk_bad_request_error = 0x7f0700f4;
  
  public static final int pano_sdk_banner_drawable = 0x7f0700f5;
  
  public static final int pano_sdk_error_toast_image = 0x7f0700f6;
  
  public static final int pano_sdk_invalidate_error = 0x7f0700f7;
  
  public static final int pano_sdk_toast_drawable = 0x7f0700f8;
  
  /**
   * pano_sdk_toast_drawable (0xf8) precedes pay_btn_selector (0xf9) because, after the shared
   * "pa", 'n' sorts below 'y'.
   */
  public static final int pay_btn_selector = 0x7f0700f9;
  
  public static final int test_custom_background = 0x7f0700fa;
  
  public static final int tooltip_frame_dark = 0x7f0700fb;
  
  public static final int tooltip_frame_light = 0x7f0700fc;
  
  public static final int translucence_round_background = 0x7f0700fd;
  
  /**
   * The tt_appdownloader names take 0xfe through 0x104, and the ttdownloader names follow from
   * 0x105 through 0x10f. This is because '_' (0x5f) is lower than 'd' (0x64) in the third
   * character.
   */
  public static final int tt_appdownloader_action_bg = 0x7f0700fe;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f0700ff;
  
  /**
   * From this field on, the entry index exceeds 0xff and carries into its upper byte (0x0100),
   * while the 0x7f07 half stays fixed. Every value remains positive and well inside int range,
   * since the top bit of 0x7f is clear.
   */
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070100;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f070101;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070102;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070103;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070104;
  
  public static final int ttdownloader_bg_appinfo_btn = 0x7f070105;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f070106;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f070107;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f070108;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f070109;
  
  public static final int ttdownloader_bg_transparent = 0x7f07010a;
  
  public static final int ttdownloader_bg_white_corner = 0x7f07010b;
  
  public static final int ttdownloader_dash_line = 0x7f07010c;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f07010d;
  
  public static final int ttdownloader_icon_download = 0x7f07010e;
  
  public static final int ttdownloader_icon_yes = 0x7f07010f;
  
  /**
   * Highest ID, at index 0x110, which is 272. Then 272 - 6 + 1 = 267 fields, matching the number
   * declared, so there are no gaps and no repeats. Every value from 0x7f070006 to 0x7f070110 is
   * already taken, so any value in that range maps back to exactly one name here.
   */
  public static final int white_transparent_selector = 0x7f070110;
  
  /**
   * Private and empty so that no instance can ever be created; none is needed, because every
   * member of the class is static.
   */
  private R$drawable() {}
}
