package com.calsavik.base_skin;

public final class R {
  public static final class color {
    public static final int a0_font_title = 0x7f060000;

    public static final int a10_font_delete_overdue = 0x7f060001;

    public static final int a11_schdule_view_text = 0x7f060002;

    public static final int a13_allways_white = 0x7f060003;

    public static final int a15 = 0x7f060004;

    public static final int a1_theme_main = 0x7f060005;

    public static final int a1_theme_main_α0 = 0x7f060006;

    public static final int a1_theme_main_α10 = 0x7f060007;

    public static final int a1_theme_main_α15 = 0x7f060008;

    public static final int a1_theme_main_α20 = 0x7f060009;

    public static final int a1_theme_main_α4 = 0x7f06000a;

    public static final int a1_theme_main_α50 = 0x7f06000b;

    public static final int a1_theme_main_α60 = 0x7f06000c;

    public static final int a1_theme_main_α8 = 0x7f06000d;

    public static final int a2_font_main = 0x7f06000e;

    public static final int a3_font_auxiliary = 0x7f06000f;

    public static final int a4_font_secondary = 0x7f060010;

    public static final int a5_font_hint = 0x7f060011;

    public static final int a6_font_tabBar = 0x7f060012;

    public static final int a7_font_tabBar_sel = 0x7f060013;

    public static final int a8_font_btn_un = 0x7f060014;

    public static final int a9_font_schedule_complete = 0x7f060015;

    public static final int b0_bg_top = 0x7f060033;

    public static final int b0_bg_top_no_block = 0x7f060034;

    public static final int b10_bg_tabBar = 0x7f060035;

    public static final int b11_bg_button = 0x7f060036;

    public static final int b11_bg_button_a30 = 0x7f060037;

    public static final int b11_bg_button_a8 = 0x7f060038;

    public static final int b12_bg_button_unEnable = 0x7f060039;

    public static final int b13_bg_slide_menu_edit = 0x7f06003a;

    public static final int b14_bg_slide_menu_delete = 0x7f06003b;

    public static final int b15_bg_delete_remind = 0x7f06003c;

    public static final int b16_bg_btn_card_complete = 0x7f06003d;

    public static final int b16_bg_btn_card_complete_α6 = 0x7f06003e;

    public static final int b17_bg_card_α4 = 0x7f06003f;

    public static final int b18_bg_card_α5 = 0x7f060040;

    public static final int b19_bg = 0x7f060041;

    public static final int b1_bg_main = 0x7f060042;

    public static final int b1_bg_main_no_block = 0x7f060043;

    public static final int b20_bg = 0x7f060044;

    public static final int b23_a6_bg = 0x7f060045;

    public static final int b23_bg = 0x7f060046;

    public static final int b24_bg = 0x7f060047;

    public static final int b26 = 0x7f060048;

    public static final int b27 = 0x7f060049;

    public static final int b28_calendar_dot = 0x7f06004a;

    public static final int b2_stroke_module = 0x7f06004b;

    public static final int b32 = 0x7f06004c;

    public static final int b33 = 0x7f06004d;

    public static final int b3_stroke_quadrant = 0x7f06004e;

    public static final int b4_bg_project = 0x7f06004f;

    public static final int b5_bg_project_divider = 0x7f060050;

    public static final int b6_bg_schedule_view_divider = 0x7f060051;

    public static final int b7_bg_schedule_view_sel = 0x7f060052;

    public static final int b8_bg_dialog = 0x7f060053;

    public static final int b9_bg_module = 0x7f060054;

    public static final int bg_color_light = 0x7f060059;

    public static final int bg_svg = 0x7f06005a;

    public static final int bg_white = 0x7f06005b;

    public static final int birthday_detail_countdown_title_color = 0x7f06005d;

    public static final int black = 0x7f06005e;

    public static final int black2orange = 0x7f06005f;

    public static final int black_a20 = 0x7f060060;

    public static final int bottom_btn_1 = 0x7f060061;

    public static final int c8 = 0x7f06006e;

    public static final int calendar_fragment_bg_color = 0x7f06006f;

    public static final int colorAccent = 0x7f060077;

    public static final int colorPrimary = 0x7f060078;

    public static final int colorPrimaryDark = 0x7f060079;

    public static final int color_55555E = 0x7f06007c;

    public static final int color_B1B1B1 = 0x7f06007e;

    public static final int color_F2F2F2 = 0x7f06007f;

    public static final int color_FFDDBE = 0x7f060080;

    public static final int color_blue = 0x7f060081;

    public static final int color_f5f5f9 = 0x7f060083;

    public static final int color_f9 = 0x7f060084;

    public static final int color_ff8a8a8a = 0x7f060085;

    public static final int color_font_blue2 = 0x7f060086;

    public static final int color_light_gray = 0x7f060087;

    public static final int color_price = 0x7f060088;

    public static final int color_price2 = 0x7f060089;

    public static final int color_price3 = 0x7f06008a;

    public static final int color_price4 = 0x7f06008b;

    public static final int color_price4_α50 = 0x7f06008c;

    public static final int color_price5 = 0x7f06008d;

    public static final int color_price_end = 0x7f06008e;

    public static final int color_price_start = 0x7f06008f;

    public static final int color_primary_dark = 0x7f060090;

    public static final int color_priority_blue = 0x7f060091;

    public static final int color_priority_blue_α60 = 0x7f060092;

    public static final int color_priority_green = 0x7f060093;

    public static final int color_priority_green_α60 = 0x7f060094;

    public static final int color_priority_orange = 0x7f060095;

    public static final int color_priority_orange_α60 = 0x7f060096;

    public static final int color_priority_red = 0x7f060097;

    public static final int color_priority_red_α60 = 0x7f060098;

    public static final int color_schedule_urgent_1 = 0x7f060099;

    public static final int color_schedule_urgent_2 = 0x7f06009a;

    public static final int color_schedule_urgent_3 = 0x7f06009b;

    public static final int color_schedule_urgent_4 = 0x7f06009c;

    public static final int color_text_guide = 0x7f06009d;

    public static final int color_transparent = 0x7f06009e;

    public static final int color_vip_login = 0x7f06009f;

    public static final int color_vip_text = 0x7f0600a0;

    public static final int color_vip_text2 = 0x7f0600a1;

    public static final int color_zanwei_tempy_666 = 0x7f0600a2;

    public static final int color_zanwei_tempy_999 = 0x7f0600a3;

    public static final int def_ff8700 = 0x7f0600b0;

    public static final int diary_toolbar_sel_color = 0x7f0600da;

    public static final int e1 = 0x7f0600f6;

    public static final int e10 = 0x7f0600f7;

    public static final int e11 = 0x7f0600f8;

    public static final int e16 = 0x7f0600f9;

    public static final int e17 = 0x7f0600fa;

    public static final int e18 = 0x7f0600fb;

    public static final int e2 = 0x7f0600fc;

    public static final int e5 = 0x7f0600fd;

    public static final int e8 = 0x7f0600fe;

    public static final int e9 = 0x7f0600ff;

    public static final int fourquadrant_bg = 0x7f060107;

    public static final int green = 0x7f06010b;

    public static final int lastday_top_color = 0x7f060116;

    public static final int lastday_top_date_color = 0x7f060117;

    public static final int light_blue_200 = 0x7f060118;

    public static final int light_blue_50 = 0x7f060119;

    public static final int light_blue_600 = 0x7f06011a;

    public static final int light_blue_900 = 0x7f06011b;

    public static final int month_view_target = 0x7f060139;

    public static final int monthbg_color_0 = 0x7f06013a;

    public static final int monthbg_color_1 = 0x7f06013b;

    public static final int monthbg_color_10 = 0x7f06013c;

    public static final int monthbg_color_11 = 0x7f06013d;

    public static final int monthbg_color_12 = 0x7f06013e;

    public static final int monthbg_color_13 = 0x7f06013f;

    public static final int monthbg_color_14 = 0x7f060140;

    public static final int monthbg_color_15 = 0x7f060141;

    public static final int monthbg_color_16 = 0x7f060142;

    public static final int monthbg_color_17 = 0x7f060143;

    public static final int monthbg_color_18 = 0x7f060144;

    public static final int monthbg_color_19 = 0x7f060145;

    public static final int monthbg_color_2 = 0x7f060146;

    public static final int monthbg_color_20 = 0x7f060147;

    public static final int monthbg_color_21 = 0x7f060148;

    public static final int monthbg_color_22 = 0x7f060149;

    public static final int monthbg_color_23 = 0x7f06014a;

    public static final int monthbg_color_24 = 0x7f06014b;

    public static final int monthbg_color_25 = 0x7f06014c;

    public static final int monthbg_color_26 = 0x7f06014d;

    public static final int monthbg_color_3 = 0x7f06014e;

    public static final int monthbg_color_4 = 0x7f06014f;

    public static final int monthbg_color_5 = 0x7f060150;

    public static final int monthbg_color_6 = 0x7f060151;

    public static final int monthbg_color_7 = 0x7f060152;

    public static final int monthbg_color_8 = 0x7f060153;

    public static final int monthbg_color_9 = 0x7f060154;

    public static final int schedule_top_today_color = 0x7f060199;

    public static final int select_target_icons_item_top_color = 0x7f06019e;

    public static final int select_target_recommend_item_color = 0x7f06019f;

    public static final int select_time_format_ge = 0x7f0601a0;

    public static final int selector_statistics_datetype_text_color = 0x7f0601a1;

    public static final int tab_list_template = 0x7f0601a8;

    public static final int target_counter_progress_bg = 0x7f0601a9;

    public static final int target_create_day_target_nor = 0x7f0601aa;

    public static final int target_create_day_target_sel = 0x7f0601ab;

    public static final int target_create_default_bottom_btn = 0x7f0601ac;

    public static final int target_new_img_strokeColor = 0x7f0601ad;

    public static final int target_pomodoro_btn_nor = 0x7f0601ae;

    public static final int target_pomodoro_btn_select = 0x7f0601af;

    public static final int target_recommend_item_text_nor = 0x7f0601b1;

    public static final int target_repeate_tab_color = 0x7f0601b2;

    public static final int targetbgcolor_0 = 0x7f0601b3;

    public static final int targetbgcolor_1 = 0x7f0601b4;

    public static final int targetbgcolor_10 = 0x7f0601b5;

    public static final int targetbgcolor_11 = 0x7f0601b6;

    public static final int targetbgcolor_12 = 0x7f0601b7;

    public static final int targetbgcolor_13 = 0x7f0601b8;

    public static final int targetbgcolor_14 = 0x7f0601b9;

    public static final int targetbgcolor_15 = 0x7f0601ba;

    public static final int targetbgcolor_16 = 0x7f0601bb;

    public static final int targetbgcolor_17 = 0x7f0601bc;

    public static final int targetbgcolor_18 = 0x7f0601bd;

    public static final int targetbgcolor_2 = 0x7f0601be;

    public static final int targetbgcolor_3 = 0x7f0601bf;

    public static final int targetbgcolor_4 = 0x7f0601c0;

    public static final int targetbgcolor_5 = 0x7f0601c1;

    public static final int targetbgcolor_6 = 0x7f0601c2;

    public static final int targetbgcolor_7 = 0x7f0601c3;

    public static final int targetbgcolor_8 = 0x7f0601c4;

    public static final int targetbgcolor_9 = 0x7f0601c5;

    public static final int text_white = 0x7f0601c8;

    public static final int theme_color_changqin = 0x7f0601c9;

    public static final int theme_color_default = 0x7f0601ca;

    public static final int theme_color_hulan = 0x7f0601cb;

    public static final int theme_color_mudan = 0x7f0601cc;

    public static final int theme_color_tao = 0x7f0601cd;

    public static final int theme_color_xinhuang = 0x7f0601ce;

    public static final int titleLayoutColor = 0x7f0601cf;

    public static final int transparent = 0x7f0601d2;

    public static final int transparent_20 = 0x7f0601d3;

    public static final int view_birth_color = 0x7f0601f0;

    public static final int vip_price_nol = 0x7f0601f1;

    public static final int vip_price_sel = 0x7f0601f2;

    public static final int vip_price_stroke = 0x7f0601f3;

    public static final int white = 0x7f0601f4;

    public static final int white2orange = 0x7f0601f5;

    public static final int white_α20 = 0x7f0601f6;

    public static final int white_α30 = 0x7f0601f7;

    public static final int widget_textcolor_248DFD = 0x7f0601f8;

    public static final int widget_textcolor_274A91 = 0x7f0601f9;

    public static final int widget_textcolor_282828 = 0x7f0601fa;

    public static final int widget_textcolor_44B7B0 = 0x7f0601fb;

    public static final int widget_textcolor_50DAFA = 0x7f0601fc;

    public static final int widget_textcolor_80333333 = 0x7f0601fd;

    public static final int widget_textcolor_8F8E9D = 0x7f0601fe;

    public static final int widget_textcolor_9844A9 = 0x7f0601ff;

    public static final int widget_textcolor_A1D1BF = 0x7f060200;

    public static final int widget_textcolor_ABD35C = 0x7f060201;

    public static final int widget_textcolor_B55A3D = 0x7f060202;

    public static final int widget_textcolor_D6AB7D = 0x7f060203;

    public static final int widget_textcolor_EA6281 = 0x7f060204;

    public static final int widget_textcolor_EEF3F5 = 0x7f060205;

    public static final int widget_textcolor_F67D0C = 0x7f060206;

    public static final int widget_textcolor_F7F4C3 = 0x7f060207;

    public static final int widget_textcolor_FCC02D = 0x7f060208;

    public static final int widget_textcolor_FDA8BC = 0x7f060209;

    public static final int widget_textcolor_FE453A = 0x7f06020a;

    public static final int widget_textcolor_FECC50 = 0x7f06020b;

    public static final int widget_textcolor_FFFFFF = 0x7f06020c;

    public static final int widget_theme_0_bgColor = 0x7f06020d;

    public static final int widget_theme_0_foreColor = 0x7f06020e;

    public static final int widget_theme_1_bgColor = 0x7f06020f;

    public static final int widget_theme_1_foreColor = 0x7f060210;

    public static final int widget_theme_2_bgColor = 0x7f060211;

    public static final int widget_theme_2_foreColor = 0x7f060212;

    public static final int widget_theme_3_bgColor = 0x7f060213;

    public static final int widget_theme_3_foreColor = 0x7f060214;

    public static final int widget_theme_4_bgColor = 0x7f060215;

    public static final int widget_theme_4_foreColor = 0x7f060216;

    public static final int widget_theme_5_bgColor = 0x7f060217;

    public static final int widget_theme_5_foreColor = 0x7f060218;

    public static final int widget_theme_6EC7A2 = 0x7f060219;

    public static final int widget_theme_6_bgColor = 0x7f06021a;

    public static final int widget_theme_6_foreColor = 0x7f06021b;

    public static final int widget_theme_7_bgColor = 0x7f06021c;

    public static final int widget_theme_7_foreColor = 0x7f06021d;

    public static final int widget_theme_8_bgColor = 0x7f06021e;

    public static final int widget_theme_8_foreColor = 0x7f06021f;

    public static final int widget_theme_9883D3 = 0x7f060220;

    public static final int widget_theme_9_bgColor = 0x7f060221;

    public static final int widget_theme_9_foreColor = 0x7f060222;

    public static final int widget_theme_A8A3DF = 0x7f060223;

    public static final int widget_theme_B584BB = 0x7f060224;

    public static final int widget_theme_D4D4D4 = 0x7f060225;

    public static final int widget_theme_E29CB1 = 0x7f060226;

    public static final int widget_theme_F55C22 = 0x7f060227;

    public static final int widget_theme_FAE2E7 = 0x7f060228;

    public static final int widget_theme_FFC800 = 0x7f060229;

    private color() {
    }
  }

  public static final class dimen {
    public static final int nav_icon_icon_space = 0x7f070165;

    public static final int nav_icon_txt_space = 0x7f070166;

    public static final int nav_margin = 0x7f070167;

    public static final int nav_txt_padding = 0x7f070168;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int bg_banner_vip_renewal = 0x7f0800a0;

    public static final int bg_birthday_detail_countdown = 0x7f0800a1;

    public static final int bg_black_a50_r10 = 0x7f0800a3;

    public static final int bg_btn_cartoon_nigth_preview = 0x7f0800a7;

    public static final int bg_cell_invite_btn = 0x7f0800a9;

    public static final int bg_cell_schedule_shared_opt_b = 0x7f0800aa;

    public static final int bg_circle_statistics_line = 0x7f0800ae;

    public static final int bg_clock_theme_choose = 0x7f0800af;

    public static final int bg_customrepeat_wheel = 0x7f0800b4;

    public static final int bg_day_detail_item = 0x7f0800ba;

    public static final int bg_desktop_manager = 0x7f0800bd;

    public static final int bg_dialog_alarm_bottom = 0x7f0800e4;

    public static final int bg_dialog_delete_clockin = 0x7f0800eb;

    public static final int bg_dialog_radius_20 = 0x7f0800f0;

    public static final int bg_dialog_top = 0x7f0800f1;

    public static final int bg_dialog_top_b1 = 0x7f0800f2;

    public static final int bg_dialog_top_r25 = 0x7f0800f6;

    public static final int bg_divider_setting = 0x7f0800fb;

    public static final int bg_dots_normal = 0x7f0800fd;

    public static final int bg_dots_select = 0x7f0800fe;

    public static final int bg_enter_schedule_label = 0x7f080102;

    public static final int bg_f2f2f2_c21 = 0x7f080104;

    public static final int bg_f9f9f9f9_r5 = 0x7f080106;

    public static final int bg_home_mine_model_item = 0x7f080114;

    public static final int bg_invite_friends = 0x7f080116;

    public static final int bg_item_aim = 0x7f080117;

    public static final int bg_item_aim_module_delete = 0x7f080119;

    public static final int bg_item_aim_module_delete_style_two = 0x7f08011a;

    public static final int bg_item_aim_module_edit = 0x7f08011b;

    public static final int bg_item_aim_module_edit_style_two = 0x7f08011c;

    public static final int bg_item_aim_module_prolong = 0x7f08011d;

    public static final int bg_item_create = 0x7f08011e;

    public static final int bg_item_create_time = 0x7f08011f;

    public static final int bg_lastday_top = 0x7f08012e;

    public static final int bg_main_a8_r18 = 0x7f08013b;

    public static final int bg_mine_banner_vip = 0x7f080141;

    public static final int bg_month_day_detail_today_btn = 0x7f080143;

    public static final int bg_month_view_set_font_nor = 0x7f080149;

    public static final int bg_month_view_set_font_sel = 0x7f08014a;

    public static final int bg_monthview_set_fontsize_bg = 0x7f08014b;

    public static final int bg_more_app_fragment_item = 0x7f08014e;

    public static final int bg_operation_logs = 0x7f080154;

    public static final int bg_picker_selector = 0x7f080159;

    public static final int bg_pop_schedule_choose_range = 0x7f08015c;

    public static final int bg_recommend_pomodoro_item_nor = 0x7f08015e;

    public static final int bg_recommend_pomodoro_item_sel = 0x7f08015f;

    public static final int bg_schedule_detail_set_r13 = 0x7f080167;

    public static final int bg_schedule_quadrant_bg = 0x7f08016c;

    public static final int bg_schedule_quadrant_dialog_bg = 0x7f080171;

    public static final int bg_schedule_weeknote_item_choose = 0x7f080172;

    public static final int bg_shadow = 0x7f080177;

    public static final int bg_shard_pic_top = 0x7f08017c;

    public static final int bg_tag_icon = 0x7f080185;

    public static final int bg_target_pomodoro_underway = 0x7f08019d;

    public static final int bg_term_manager_nor_select = 0x7f0801ab;

    public static final int bg_term_manager_select = 0x7f0801ac;

    public static final int bg_theme_main_r10 = 0x7f0801af;

    public static final int bg_theme_main_r26 = 0x7f0801b0;

    public static final int bg_view_note_birthday_cell = 0x7f0801b6;

    public static final int bg_wheel_choose = 0x7f0801bf;

    public static final int bg_white_20 = 0x7f0801c0;

    public static final int bg_white_bottom_r15 = 0x7f0801c1;

    public static final int bg_white_r10 = 0x7f0801c3;

    public static final int bg_wx_remind_btn_nor = 0x7f0801d2;

    public static final int bg_wx_remind_btn_sel = 0x7f0801d3;

    public static final int bg_wxremind_dialog_top = 0x7f0801d4;

    public static final int birth_detail_count_down_bg = 0x7f0801d6;

    public static final int bottom_btn_1 = 0x7f0801d7;

    public static final int bottom_btn_2 = 0x7f0801d8;

    public static final int bottom_calendar_bg = 0x7f0801d9;

    public static final int bottom_calendar_bg_sticker = 0x7f0801da;

    public static final int bottom_create_dialog_sticker_top = 0x7f0801db;

    public static final int bottom_sticker_click_bg = 0x7f0801dc;

    public static final int cell_common_bg = 0x7f0801ee;

    public static final int common_cell_bg_b1 = 0x7f0801f5;

    public static final int common_cell_bg_b17 = 0x7f0801f6;

    public static final int dialog_alert_cancel = 0x7f08021d;

    public static final int dialog_alert_ok = 0x7f08021e;

    public static final int dialog_edit_style_bg = 0x7f08021f;

    public static final int export_data_select = 0x7f08022b;

    public static final int guide_white_bg_circle_10 = 0x7f08024b;

    public static final int home_more_icon_muban = 0x7f080257;

    public static final int icon_priority_bg_hight = 0x7f0802a2;

    public static final int icon_priority_bg_low = 0x7f0802a3;

    public static final int icon_priority_bg_medium = 0x7f0802a4;

    public static final int icon_priority_bg_no = 0x7f0802a5;

    public static final int icon_select_autobuy_svg = 0x7f0802a8;

    public static final int icon_select_svg = 0x7f0802a9;

    public static final int icon_unselect_autobuy_svg = 0x7f0802ae;

    public static final int icon_unselect_svg = 0x7f0802af;

    public static final int reset_term_time_bg = 0x7f0802f3;

    public static final int schedule_over_dialog_bg = 0x7f080308;

    public static final int schedule_over_read_all = 0x7f080309;

    public static final int select_bg_schedule_tab_tv_color = 0x7f08030e;

    public static final int select_course_what_day_bg = 0x7f080311;

    public static final int select_main_tab_bwl = 0x7f08031b;

    public static final int select_monthview_setfont_bg = 0x7f08031c;

    public static final int select_monthview_setfont_color = 0x7f08031d;

    public static final int select_period_view_bg = 0x7f08031f;

    public static final int select_recommend_pomodoro_item = 0x7f080322;

    public static final int select_repeat_day_bg_custom_schedule = 0x7f080324;

    public static final int selector_a1_b17_r99 = 0x7f080330;

    public static final int selector_later_choose_time_btn_bg = 0x7f080338;

    public static final int selector_later_choose_time_btn_text_color = 0x7f080339;

    public static final int selector_pomodoro_light_mode_bg = 0x7f080341;

    public static final int selector_pomodoro_xueba_mode_bg = 0x7f080342;

    public static final int selector_statistics_datetype_bg = 0x7f08034f;

    public static final int selector_text = 0x7f080356;

    public static final int shape_btn_bottom = 0x7f080359;

    public static final int shape_search_bg = 0x7f080364;

    public static final int shape_white_cir_10 = 0x7f080366;

    public static final int sharp_send_sms_code_bg = 0x7f080375;

    public static final int sliding_del_one = 0x7f08037e;

    public static final int statistics_summary_month_bg = 0x7f08038a;

    public static final int stick_buy_bg = 0x7f08038d;

    public static final int stick_free_bg = 0x7f08038e;

    public static final int tab_selector = 0x7f08039d;

    public static final int target_count_cal = 0x7f08039f;

    public static final int term_hour_select_bg = 0x7f0803a6;

    public static final int triangel = 0x7f0803d8;

    public static final int vip_check_autobuy_select = 0x7f080417;

    public static final int vip_item_bg_nomal = 0x7f08041d;

    public static final int vip_item_bg_sel = 0x7f08041e;

    public static final int vip_item_bg_sel_act = 0x7f08041f;

    public static final int widget_setting_seek = 0x7f080443;

    public static final int zj_target_end_progress = 0x7f080446;

    private drawable() {
    }
  }

  public static final class id {
    public static final int btn_bottom = 0x7f0a014c;

    public static final int left_btn = 0x7f0a05f9;

    public static final int right_btn = 0x7f0a0a34;

    public static final int shape = 0x7f0a0b2a;

    private id() {
    }
  }

  public static final class layout {
    public static final int bottom_btn_1 = 0x7f0d0031;

    public static final int bottom_btn_2 = 0x7f0d0032;

    public static final int bottom_btn_4 = 0x7f0d0033;

    public static final int bottom_btn_5 = 0x7f0d0034;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int classschedule_icon_lassroom = 0x7f0f004d;

    public static final int classschedule_icon_teacher = 0x7f0f0050;

    public static final int icon_mine_daka = 0x7f0f01c3;

    public static final int icon_mine_statistics = 0x7f0f01da;

    public static final int nav_icon_tomato_light = 0x7f0f02ed;

    public static final int nav_icon_tomato_light_nor = 0x7f0f02ee;

    public static final int nav_icon_xueba = 0x7f0f02f0;

    public static final int nav_icon_xueba_nor = 0x7f0f02f1;

    public static final int popup_pic_qingdan_bg = 0x7f0f035c;

    public static final int popup_pic_qingdan_muban = 0x7f0f035d;

    public static final int tab_icon_beiwang_nor = 0x7f0f0431;

    public static final int tab_icon_beiwang_sele = 0x7f0f0432;

    private mipmap() {
    }
  }

  public static final class style {
    public static final int DialogCancel = 0x7f1300f6;

    public static final int DialogEnter = 0x7f1300f7;

    public static final int DialogLine = 0x7f1300f8;

    public static final int NavIconStyle = 0x7f13010c;

    public static final int NavIconTxtStyle = 0x7f13010d;

    public static final int NavIconTxtStyleUnable = 0x7f13010e;

    public static final int NavTitleStyle = 0x7f13010f;

    public static final int bottomBtn1Style = 0x7f130315;

    public static final int bottomBtn2Style = 0x7f130316;

    public static final int bottomBtn4Style = 0x7f130317;

    public static final int d10FontStyle = 0x7f13031a;

    public static final int d11FontStyle = 0x7f13031b;

    public static final int d12FontStyle = 0x7f13031c;

    public static final int d13FontStyle = 0x7f13031d;

    public static final int d14FontStyle = 0x7f13031e;

    public static final int d15FontStyle = 0x7f13031f;

    public static final int d16FontStyle = 0x7f130320;

    public static final int d17FontStyle = 0x7f130321;

    public static final int d18FontStyle = 0x7f130322;

    public static final int d19FontStyle = 0x7f130323;

    public static final int d1FontStyle = 0x7f130324;

    public static final int d20FontStyle = 0x7f130325;

    public static final int d21FontStyle = 0x7f130326;

    public static final int d22FontStyle = 0x7f130327;

    public static final int d2FontStyle = 0x7f130328;

    public static final int d3FontStyle = 0x7f130329;

    public static final int d4FontStyle = 0x7f13032a;

    public static final int d5FontStyle = 0x7f13032b;

    public static final int d6FontStyle = 0x7f13032c;

    public static final int d7FontStyle = 0x7f13032d;

    public static final int d8FontStyle = 0x7f13032e;

    public static final int d9FontStyle = 0x7f13032f;

    public static final int dialogCancelStyle = 0x7f130331;

    public static final int dialogConfirmStyle = 0x7f130332;

    public static final int dialogTitle = 0x7f130334;

    public static final int dialogTitleStyle = 0x7f130335;

    public static final int f10FontStyle = 0x7f130339;

    public static final int f11FontStyle = 0x7f13033a;

    public static final int f1FontStyle = 0x7f13033b;

    public static final int f2FontStyle = 0x7f13033c;

    public static final int f3FontStyle = 0x7f13033d;

    public static final int f4FontStyle = 0x7f13033e;

    public static final int f5FontStyle = 0x7f13033f;

    public static final int f6FontStyle = 0x7f130340;

    public static final int f7FontStyle = 0x7f130341;

    public static final int f8FontStyle = 0x7f130342;

    public static final int f9FontStyle = 0x7f130343;

    public static final int smallCellTitleStyle = 0x7f13034c;

    public static final int widgetSmallSize = 0x7f130356;

    private style() {
    }
  }
}
