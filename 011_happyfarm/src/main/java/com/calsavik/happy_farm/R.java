package com.calsavik.happy_farm;

/** Resource identifiers for the app. */
public final class R {

    private R() {}

    /** Resources for colors. */
    public static final class color {

        private color() {}

        public static final int a0_font_title = 0x7f010000;

        public static final int a10_font_delete_overdue = 0x7f010001;

        public static final int a11_schdule_view_text = 0x7f010002;

        public static final int a13_allways_white = 0x7f010003;

        public static final int a15 = 0x7f010004;

        public static final int a1_theme_main = 0x7f010005;

        public static final int a1_theme_main_α0 = 0x7f010006;

        public static final int a1_theme_main_α10 = 0x7f010007;

        public static final int a1_theme_main_α15 = 0x7f010008;

        public static final int a1_theme_main_α20 = 0x7f010009;

        public static final int a1_theme_main_α4 = 0x7f01000a;

        public static final int a1_theme_main_α50 = 0x7f01000b;

        public static final int a1_theme_main_α60 = 0x7f01000c;

        public static final int a1_theme_main_α8 = 0x7f01000d;

        public static final int a2_font_main = 0x7f01000e;

        public static final int a3_font_auxiliary = 0x7f01000f;

        public static final int a4_font_secondary = 0x7f010010;

        public static final int a5_font_hint = 0x7f010011;

        public static final int a6_font_tabBar = 0x7f010012;

        public static final int a7_font_tabBar_sel = 0x7f010013;

        public static final int a8_font_btn_un = 0x7f010014;

        public static final int a9_font_schedule_complete = 0x7f010015;

        public static final int b0_bg_top = 0x7f010016;

        public static final int b0_bg_top_no_block = 0x7f010017;

        public static final int b10_bg_tabBar = 0x7f010018;

        public static final int b11_bg_button = 0x7f010019;

        public static final int b11_bg_button_a30 = 0x7f01001a;

        public static final int b11_bg_button_a8 = 0x7f01001b;

        public static final int b12_bg_button_unEnable = 0x7f01001c;

        public static final int b13_bg_slide_menu_edit = 0x7f01001d;

        public static final int b14_bg_slide_menu_delete = 0x7f01001e;

        public static final int b15_bg_delete_remind = 0x7f01001f;

        public static final int b16_bg_btn_card_complete = 0x7f010020;

        public static final int b16_bg_btn_card_complete_α6 = 0x7f010021;

        public static final int b17_bg_card_α4 = 0x7f010022;

        public static final int b18_bg_card_α5 = 0x7f010023;

        public static final int b19_bg = 0x7f010024;

        public static final int b1_bg_main = 0x7f010025;

        public static final int b1_bg_main_no_block = 0x7f010026;

        public static final int b20_bg = 0x7f010027;

        public static final int b23_a6_bg = 0x7f010028;

        public static final int b23_bg = 0x7f010029;

        public static final int b24_bg = 0x7f01002a;

        public static final int b26 = 0x7f01002b;

        public static final int b28_calendar_dot = 0x7f01002c;

        public static final int b2_stroke_module = 0x7f01002d;

        public static final int b32 = 0x7f01002e;

        public static final int b33 = 0x7f01002f;

        public static final int b3_stroke_quadrant = 0x7f010030;

        public static final int b4_bg_project = 0x7f010031;

        public static final int b5_bg_project_divider = 0x7f010032;

        public static final int b6_bg_schedule_view_divider = 0x7f010033;

        public static final int b7_bg_schedule_view_sel = 0x7f010034;

        public static final int b8_bg_dialog = 0x7f010035;

        public static final int b9_bg_module = 0x7f010036;

        public static final int bg_color_light = 0x7f010037;

        public static final int bg_svg = 0x7f010038;

        public static final int bg_white = 0x7f010039;

        public static final int birthday_detail_countdown_title_color = 0x7f01003a;

        public static final int black = 0x7f01003b;

        public static final int black2orange = 0x7f01003c;

        public static final int black_a20 = 0x7f01003d;

        public static final int bottom_btn_1 = 0x7f01003e;

        public static final int c8 = 0x7f01003f;

        public static final int calendarRangedColor = 0x7f010040;

        public static final int calendar_fragment_bg_color = 0x7f010041;

        public static final int christmas_theme_statusbar_color = 0x7f010042;

        public static final int christmas_theme_statusbar_color_mine = 0x7f010043;

        public static final int colorAccent = 0x7f010044;

        public static final int colorPrimary = 0x7f010045;

        public static final int colorPrimaryDark = 0x7f010046;

        public static final int color_55555E = 0x7f010047;

        public static final int color_B1B1B1 = 0x7f010048;

        public static final int color_F2F2F2 = 0x7f010049;

        public static final int color_FFDDBE = 0x7f01004a;

        public static final int color_blue = 0x7f01004b;

        public static final int color_corner_bg_store = 0x7f01004c;

        public static final int color_f5f5f9 = 0x7f01004d;

        public static final int color_f9 = 0x7f01004e;

        public static final int color_ff8a8a8a = 0x7f01004f;

        public static final int color_font_blue2 = 0x7f010050;

        public static final int color_light_gray = 0x7f010051;

        public static final int color_price = 0x7f010052;

        public static final int color_price2 = 0x7f010053;

        public static final int color_price3 = 0x7f010054;

        public static final int color_price4 = 0x7f010055;

        public static final int color_price4_α50 = 0x7f010056;

        public static final int color_price5 = 0x7f010057;

        public static final int color_price_end = 0x7f010058;

        public static final int color_price_start = 0x7f010059;

        public static final int color_primary_dark = 0x7f01005a;

        public static final int color_priority_blue = 0x7f01005b;

        public static final int color_priority_blue_α60 = 0x7f01005c;

        public static final int color_priority_green = 0x7f01005d;

        public static final int color_priority_green_α60 = 0x7f01005e;

        public static final int color_priority_orange = 0x7f01005f;

        public static final int color_priority_orange_α60 = 0x7f010060;

        public static final int color_priority_red = 0x7f010061;

        public static final int color_priority_red_α60 = 0x7f010062;

        public static final int color_schedule_lable_item_tab_color = 0x7f010063;

        public static final int color_schedule_urgent_1 = 0x7f010064;

        public static final int color_schedule_urgent_2 = 0x7f010065;

        public static final int color_schedule_urgent_3 = 0x7f010066;

        public static final int color_schedule_urgent_4 = 0x7f010067;

        public static final int color_text_guide = 0x7f010068;

        public static final int color_transparent = 0x7f010069;

        public static final int color_vip_login = 0x7f01006a;

        public static final int color_vip_text = 0x7f01006b;

        public static final int color_vip_text2 = 0x7f01006c;

        public static final int color_zanwei_tempy_666 = 0x7f01006d;

        public static final int color_zanwei_tempy_999 = 0x7f01006e;

        public static final int course_period_color_selector = 0x7f01006f;

        public static final int def_ff8700 = 0x7f010070;

        public static final int diary_toolbar_sel_color = 0x7f010071;

        public static final int e1 = 0x7f010072;

        public static final int e10 = 0x7f010073;

        public static final int e11 = 0x7f010074;

        public static final int e16 = 0x7f010075;

        public static final int e17 = 0x7f010076;

        public static final int e18 = 0x7f010077;

        public static final int e2 = 0x7f010078;

        public static final int e5 = 0x7f010079;

        public static final int e8 = 0x7f01007a;

        public static final int e9 = 0x7f01007b;

        public static final int fourquadrant_bg = 0x7f01007c;

        public static final int green = 0x7f01007d;

        public static final int lastday_top_color = 0x7f01007e;

        public static final int lastday_top_date_color = 0x7f01007f;

        public static final int light_blue_200 = 0x7f010080;

        public static final int light_blue_50 = 0x7f010081;

        public static final int light_blue_600 = 0x7f010082;

        public static final int light_blue_900 = 0x7f010083;

        public static final int mid_autumn_theme_mine_statusbar_color = 0x7f010084;

        public static final int mid_autumn_theme_statusbar_color = 0x7f010085;

        public static final int mine_bg_color = 0x7f010086;

        public static final int month_view_target = 0x7f010087;

        public static final int monthbg_color_0 = 0x7f010088;

        public static final int monthbg_color_1 = 0x7f010089;

        public static final int monthbg_color_10 = 0x7f01008a;

        public static final int monthbg_color_11 = 0x7f01008b;

        public static final int monthbg_color_12 = 0x7f01008c;

        public static final int monthbg_color_13 = 0x7f01008d;

        public static final int monthbg_color_14 = 0x7f01008e;

        public static final int monthbg_color_15 = 0x7f01008f;

        public static final int monthbg_color_16 = 0x7f010090;

        public static final int monthbg_color_17 = 0x7f010091;

        public static final int monthbg_color_18 = 0x7f010092;

        public static final int monthbg_color_19 = 0x7f010093;

        public static final int monthbg_color_2 = 0x7f010094;

        public static final int monthbg_color_20 = 0x7f010095;

        public static final int monthbg_color_21 = 0x7f010096;

        public static final int monthbg_color_22 = 0x7f010097;

        public static final int monthbg_color_23 = 0x7f010098;

        public static final int monthbg_color_24 = 0x7f010099;

        public static final int monthbg_color_25 = 0x7f01009a;

        public static final int monthbg_color_26 = 0x7f01009b;

        public static final int monthbg_color_3 = 0x7f01009c;

        public static final int monthbg_color_4 = 0x7f01009d;

        public static final int monthbg_color_5 = 0x7f01009e;

        public static final int monthbg_color_6 = 0x7f01009f;

        public static final int monthbg_color_7 = 0x7f0100a0;

        public static final int monthbg_color_8 = 0x7f0100a1;

        public static final int monthbg_color_9 = 0x7f0100a2;

        public static final int newyear_theme_statusbar_color = 0x7f0100a3;

        public static final int newyear_theme_statusbar_color_mine = 0x7f0100a4;

        public static final int otherSolarTextColor = 0x7f0100a5;

        public static final int priority_content_color = 0x7f0100a6;

        public static final int schedule_top_today_color = 0x7f0100a7;

        public static final int select_target_icons_item_top_color = 0x7f0100a8;

        public static final int select_target_recommend_item_color = 0x7f0100a9;

        public static final int select_time_format_ge = 0x7f0100aa;

        public static final int selector_statistics_datetype_text_color = 0x7f0100ab;

        public static final int solarTermsLunarTextColor = 0x7f0100ac;

        public static final int space_theme_mine_statusbar_color = 0x7f0100ad;

        public static final int space_theme_statusbar_color = 0x7f0100ae;

        public static final int summer_theme_mine_statusbar_color = 0x7f0100af;

        public static final int summer_theme_statusbar_color = 0x7f0100b0;

        public static final int tab_list_template = 0x7f0100b1;

        public static final int target_counter_progress_bg = 0x7f0100b2;

        public static final int target_create_day_target_nor = 0x7f0100b3;

        public static final int target_create_day_target_sel = 0x7f0100b4;

        public static final int target_create_default_bottom_btn = 0x7f0100b5;

        public static final int target_new_img_strokeColor = 0x7f0100b6;

        public static final int target_pomodoro_btn_nor = 0x7f0100b7;

        public static final int target_pomodoro_btn_select = 0x7f0100b8;

        public static final int target_recommend_item_text_nor = 0x7f0100b9;

        public static final int target_repeate_tab_color = 0x7f0100ba;

        public static final int targetbgcolor_0 = 0x7f0100bb;

        public static final int targetbgcolor_1 = 0x7f0100bc;

        public static final int targetbgcolor_10 = 0x7f0100bd;

        public static final int targetbgcolor_11 = 0x7f0100be;

        public static final int targetbgcolor_12 = 0x7f0100bf;

        public static final int targetbgcolor_13 = 0x7f0100c0;

        public static final int targetbgcolor_14 = 0x7f0100c1;

        public static final int targetbgcolor_15 = 0x7f0100c2;

        public static final int targetbgcolor_16 = 0x7f0100c3;

        public static final int targetbgcolor_17 = 0x7f0100c4;

        public static final int targetbgcolor_18 = 0x7f0100c5;

        public static final int targetbgcolor_2 = 0x7f0100c6;

        public static final int targetbgcolor_3 = 0x7f0100c7;

        public static final int targetbgcolor_4 = 0x7f0100c8;

        public static final int targetbgcolor_5 = 0x7f0100c9;

        public static final int targetbgcolor_6 = 0x7f0100ca;

        public static final int targetbgcolor_7 = 0x7f0100cb;

        public static final int targetbgcolor_8 = 0x7f0100cc;

        public static final int targetbgcolor_9 = 0x7f0100cd;

        public static final int text_white = 0x7f0100ce;

        public static final int theme_button_cool_summer_status_bar_color_mine = 0x7f0100cf;

        public static final int theme_button_happy_farm_status_bar_color_mine = 0x7f0100d0;

        public static final int theme_color_changqin = 0x7f0100d1;

        public static final int theme_color_default = 0x7f0100d2;

        public static final int theme_color_hulan = 0x7f0100d3;

        public static final int theme_color_mudan = 0x7f0100d4;

        public static final int theme_color_tao = 0x7f0100d5;

        public static final int theme_color_xinhuang = 0x7f0100d6;

        public static final int theme_cool_summer_status_bar_color = 0x7f0100d7;

        public static final int theme_cool_summer_status_bar_color_mine = 0x7f0100d8;

        public static final int theme_cute_rabbit_status_bar_color = 0x7f0100d9;

        public static final int theme_cute_rabbit_status_bar_mine = 0x7f0100da;

        public static final int theme_dessert_shop_status_bar_color = 0x7f0100db;

        public static final int theme_dessert_shop_status_bar_color_mine = 0x7f0100dc;

        public static final int theme_doomsday_status_bar_color = 0x7f0100dd;

        public static final int theme_doomsday_status_bar_color_mine = 0x7f0100de;

        public static final int theme_food_status_bar_color = 0x7f0100df;

        public static final int theme_food_status_bar_color_mine = 0x7f0100e0;

        public static final int theme_fruit_status_bar_color = 0x7f0100e1;

        public static final int theme_fruit_status_bar_color_mine = 0x7f0100e2;

        public static final int theme_happy_farm_status_bar_color = 0x7f0100e3;

        public static final int theme_happy_farm_status_bar_color_mine = 0x7f0100e4;

        public static final int theme_neon_lights_status_bar_color = 0x7f0100e5;

        public static final int theme_neon_lights_status_bar_color_mine = 0x7f0100e6;

        public static final int theme_panda_status_bar_color = 0x7f0100e7;

        public static final int theme_panda_status_bar_color_mine = 0x7f0100e8;

        public static final int theme_potting_status_bar_color = 0x7f0100e9;

        public static final int theme_potting_status_bar_color_mine = 0x7f0100ea;

        public static final int theme_refueled_duck_status_bar_color = 0x7f0100eb;

        public static final int theme_refueled_duck_status_bar_color_mine = 0x7f0100ec;

        public static final int theme_wealth_status_bar_color = 0x7f0100ed;

        public static final int theme_wealth_status_bar_color_mine = 0x7f0100ee;

        public static final int titleLayoutColor = 0x7f0100ef;

        public static final int title_color = 0x7f0100f0;

        /** Transparent */
        public static final int transparent = 0x7f0100f1;

        public static final int transparent_20 = 0x7f0100f2;

        public static final int view_birth_color = 0x7f0100f3;

        public static final int vip_price_nol = 0x7f0100f4;

        public static final int vip_price_sel = 0x7f0100f5;

        public static final int vip_price_stroke = 0x7f0100f6;

        public static final int white = 0x7f0100f7;

        public static final int white2orange = 0x7f0100f8;

        public static final int white_α20 = 0x7f0100f9;

        public static final int white_α30 = 0x7f0100fa;

        public static final int widget_textcolor_248DFD = 0x7f0100fb;

        public static final int widget_textcolor_274A91 = 0x7f0100fc;

        public static final int widget_textcolor_282828 = 0x7f0100fd;

        public static final int widget_textcolor_44B7B0 = 0x7f0100fe;

        public static final int widget_textcolor_50DAFA = 0x7f0100ff;

        public static final int widget_textcolor_80333333 = 0x7f010100;

        public static final int widget_textcolor_8F8E9D = 0x7f010101;

        public static final int widget_textcolor_9844A9 = 0x7f010102;

        public static final int widget_textcolor_A1D1BF = 0x7f010103;

        public static final int widget_textcolor_ABD35C = 0x7f010104;

        public static final int widget_textcolor_B55A3D = 0x7f010105;

        public static final int widget_textcolor_D6AB7D = 0x7f010106;

        public static final int widget_textcolor_EA6281 = 0x7f010107;

        public static final int widget_textcolor_EEF3F5 = 0x7f010108;

        public static final int widget_textcolor_F67D0C = 0x7f010109;

        public static final int widget_textcolor_F7F4C3 = 0x7f01010a;

        public static final int widget_textcolor_FCC02D = 0x7f01010b;

        public static final int widget_textcolor_FDA8BC = 0x7f01010c;

        public static final int widget_textcolor_FE453A = 0x7f01010d;

        public static final int widget_textcolor_FECC50 = 0x7f01010e;

        public static final int widget_textcolor_FFFFFF = 0x7f01010f;

        public static final int widget_theme_0_bgColor = 0x7f010110;

        public static final int widget_theme_0_foreColor = 0x7f010111;

        public static final int widget_theme_1_bgColor = 0x7f010112;

        public static final int widget_theme_1_foreColor = 0x7f010113;

        public static final int widget_theme_2_bgColor = 0x7f010114;

        public static final int widget_theme_2_foreColor = 0x7f010115;

        public static final int widget_theme_3_bgColor = 0x7f010116;

        public static final int widget_theme_3_foreColor = 0x7f010117;

        public static final int widget_theme_4_bgColor = 0x7f010118;

        public static final int widget_theme_4_foreColor = 0x7f010119;

        public static final int widget_theme_5_bgColor = 0x7f01011a;

        public static final int widget_theme_5_foreColor = 0x7f01011b;

        public static final int widget_theme_6EC7A2 = 0x7f01011c;

        public static final int widget_theme_6_bgColor = 0x7f01011d;

        public static final int widget_theme_6_foreColor = 0x7f01011e;

        public static final int widget_theme_7_bgColor = 0x7f01011f;

        public static final int widget_theme_7_foreColor = 0x7f010120;

        public static final int widget_theme_8_bgColor = 0x7f010121;

        public static final int widget_theme_8_foreColor = 0x7f010122;

        public static final int widget_theme_9883D3 = 0x7f010123;

        public static final int widget_theme_9_bgColor = 0x7f010124;

        public static final int widget_theme_9_foreColor = 0x7f010125;

        public static final int widget_theme_A8A3DF = 0x7f010126;

        public static final int widget_theme_B584BB = 0x7f010127;

        public static final int widget_theme_D4D4D4 = 0x7f010128;

        public static final int widget_theme_E29CB1 = 0x7f010129;

        public static final int widget_theme_F55C22 = 0x7f01012a;

        public static final int widget_theme_FAE2E7 = 0x7f01012b;

        public static final int widget_theme_FFC800 = 0x7f01012c;
    }

    /** Resources for dimens. */
    public static final class dimen {

        private dimen() {}

        public static final int nav_icon_icon_space = 0x7f020000;

        public static final int nav_icon_txt_space = 0x7f020001;

        public static final int nav_margin = 0x7f020002;

        public static final int nav_txt_padding = 0x7f020003;
    }

    /** Resources for drawables. */
    public static final class drawable {

        private drawable() {}

        public static final int bg_acount_close_btn_nor = 0x7f030000;

        public static final int bg_acount_close_btn_sel = 0x7f030001;

        public static final int bg_aim_circle = 0x7f030002;

        public static final int bg_aim_circle_normal = 0x7f030003;

        public static final int bg_banner_vip_renewal = 0x7f030004;

        public static final int bg_birthday_detail_countdown = 0x7f030005;

        public static final int bg_black_a50_r10 = 0x7f030006;

        public static final int bg_btn_cartoon_nigth_preview = 0x7f030007;

        public static final int bg_cell_schedule_shared_opt_b = 0x7f030008;

        public static final int bg_circle_statistics_line = 0x7f030009;

        public static final int bg_clock_theme_choose = 0x7f03000a;

        public static final int bg_customrepeat_wheel = 0x7f03000b;

        public static final int bg_day_detail_click_today = 0x7f03000c;

        public static final int bg_day_detail_item = 0x7f03000d;

        public static final int bg_desktop_manager = 0x7f03000e;

        public static final int bg_dialog_alarm = 0x7f03000f;

        public static final int bg_dialog_alarm_bottom = 0x7f030010;

        public static final int bg_dialog_delete_clockin = 0x7f030011;

        public static final int bg_dialog_radius_20 = 0x7f030012;

        public static final int bg_dialog_top = 0x7f030013;

        public static final int bg_dialog_top_b1 = 0x7f030014;

        public static final int bg_dialog_top_cr_orange = 0x7f030015;

        public static final int bg_dialog_top_gra_orange = 0x7f030016;

        public static final int bg_dialog_top_r25 = 0x7f030017;

        public static final int bg_dialog_white_r15 = 0x7f030018;

        public static final int bg_divider_setting = 0x7f030019;

        public static final int bg_dots_normal = 0x7f03001a;

        public static final int bg_dots_select = 0x7f03001b;

        public static final int bg_edittext_stoke_gray = 0x7f03001c;

        public static final int bg_enter_schedule_label = 0x7f03001d;

        public static final int bg_f2f2f2_c21 = 0x7f03001e;

        public static final int bg_f9f9f9f9_r5 = 0x7f03001f;

        public static final int bg_home_mine_model_item = 0x7f030020;

        public static final int bg_invite_friends = 0x7f030021;

        public static final int bg_item_aim = 0x7f030022;

        public static final int bg_item_aim_module_delete = 0x7f030023;

        public static final int bg_item_aim_module_delete_style_two = 0x7f030024;

        public static final int bg_item_aim_module_edit = 0x7f030025;

        public static final int bg_item_aim_module_edit_style_two = 0x7f030026;

        public static final int bg_item_aim_module_prolong = 0x7f030027;

        public static final int bg_item_create = 0x7f030028;

        public static final int bg_item_create_time = 0x7f030029;

        public static final int bg_item_edit = 0x7f03002a;

        public static final int bg_item_recommond_target_icon_nor = 0x7f03002b;

        public static final int bg_item_recommond_target_icon_sele = 0x7f03002c;

        public static final int bg_item_recommond_target_nor = 0x7f03002d;

        public static final int bg_item_recommond_target_sele = 0x7f03002e;

        public static final int bg_lastday_top = 0x7f03002f;

        public static final int bg_main_a8_r18 = 0x7f030030;

        public static final int bg_mine_banner_vip = 0x7f030031;

        public static final int bg_month_day_detail_today_btn = 0x7f030032;

        public static final int bg_month_view_click = 0x7f030033;

        public static final int bg_month_view_set_font_nor = 0x7f030034;

        public static final int bg_month_view_set_font_sel = 0x7f030035;

        public static final int bg_monthview_set_fontsize_bg = 0x7f030036;

        public static final int bg_monthview_set_fontsize_bg_widgetset = 0x7f030037;

        public static final int bg_more_app_fragment_item = 0x7f030038;

        public static final int bg_operation_logs = 0x7f030039;

        public static final int bg_orange_r99 = 0x7f03003a;

        public static final int bg_picker_selector = 0x7f03003b;

        public static final int bg_picker_selector_org = 0x7f03003c;

        public static final int bg_pop_schedule_choose_range = 0x7f03003d;

        public static final int bg_recommend_pomodoro_item_nor = 0x7f03003e;

        public static final int bg_recommend_pomodoro_item_sel = 0x7f03003f;

        public static final int bg_schedule_detail_set_r13 = 0x7f030040;

        public static final int bg_schedule_quadrant_1 = 0x7f030041;

        public static final int bg_schedule_quadrant_2 = 0x7f030042;

        public static final int bg_schedule_quadrant_3 = 0x7f030043;

        public static final int bg_schedule_quadrant_4 = 0x7f030044;

        public static final int bg_schedule_quadrant_bg = 0x7f030045;

        public static final int bg_schedule_quadrant_dialog_bg = 0x7f030046;

        public static final int bg_schedule_weeknote_item_choose = 0x7f030047;

        public static final int bg_select_term_one = 0x7f030048;

        public static final int bg_shadow = 0x7f030049;

        public static final int bg_shard_pic_top = 0x7f03004a;

        public static final int bg_start_export = 0x7f03004b;

        public static final int bg_tag_icon = 0x7f03004c;

        public static final int bg_target_pomodoro_underway = 0x7f03004d;

        public static final int bg_target_repeat_add_not_enable = 0x7f03004e;

        public static final int bg_target_title_adorn_gra1 = 0x7f03004f;

        public static final int bg_target_title_adorn_gra2 = 0x7f030050;

        public static final int bg_term_manager_nor_select = 0x7f030051;

        public static final int bg_term_manager_select = 0x7f030052;

        public static final int bg_theme_main_r10 = 0x7f030053;

        public static final int bg_theme_main_r26 = 0x7f030054;

        public static final int bg_view_note_birthday_cell = 0x7f030055;

        public static final int bg_weekly_view_drag_addschedule = 0x7f030056;

        public static final int bg_wheel_choose = 0x7f030057;

        public static final int bg_white_20 = 0x7f030058;

        public static final int bg_white_bottom_r15 = 0x7f030059;

        public static final int bg_white_r10 = 0x7f03005a;

        public static final int bg_white_r99 = 0x7f03005b;

        public static final int bg_wx_remind_btn_nor = 0x7f03005c;

        public static final int bg_wx_remind_btn_sel = 0x7f03005d;

        public static final int bg_wxremind_dialog_top = 0x7f03005e;

        public static final int birth_detail_count_down_bg = 0x7f03005f;

        public static final int bottom_btn_1 = 0x7f030060;

        public static final int bottom_btn_2 = 0x7f030061;

        public static final int bottom_calendar_bg = 0x7f030062;

        public static final int bottom_calendar_bg_sticker = 0x7f030063;

        public static final int bottom_create_dialog_sticker_top = 0x7f030064;

        public static final int bottom_sticker_click_bg = 0x7f030065;

        public static final int button_add_nol = 0x7f030066;

        public static final int cell_bottom_bg = 0x7f030067;

        public static final int cell_center_bg = 0x7f030068;

        public static final int cell_common_bg = 0x7f030069;

        public static final int cell_diary_common_bg = 0x7f03006a;

        public static final int cell_top_bg = 0x7f03006b;

        public static final int checked_course_period_bg = 0x7f03006c;

        public static final int checked_target_putoff_bg = 0x7f03006d;

        public static final int common_cell_bg_b1 = 0x7f03006e;

        public static final int common_cell_bg_b17 = 0x7f03006f;

        public static final int dialog_alert_cancel = 0x7f030070;

        public static final int dialog_alert_ok = 0x7f030071;

        public static final int dialog_edit_style_bg = 0x7f030072;

        public static final int diary_icon_member = 0x7f030073;

        public static final int export_data_select = 0x7f030074;

        public static final int guide_white_bg_circle_10 = 0x7f030075;

        public static final int home_more_icon_add = 0x7f030076;

        public static final int home_more_icon_all = 0x7f030077;

        public static final int home_more_icon_calendar = 0x7f030078;

        public static final int home_more_icon_information = 0x7f030079;

        public static final int home_more_icon_matter = 0x7f03007a;

        public static final int home_more_icon_memo = 0x7f03007b;

        public static final int home_more_icon_muban = 0x7f03007c;

        public static final int home_more_icon_project = 0x7f03007d;

        public static final int home_more_icon_quadrant = 0x7f03007e;

        public static final int home_more_icon_recyclebin = 0x7f03007f;

        public static final int ic_guide_detai = 0x7f030080;

        public static final int icon_add_class_hour = 0x7f030081;

        public static final int icon_home_narrow_down = 0x7f030082;

        public static final int icon_nav_slide = 0x7f030083;

        public static final int icon_priority_bg_hight = 0x7f030084;

        public static final int icon_priority_bg_low = 0x7f030085;

        public static final int icon_priority_bg_medium = 0x7f030086;

        public static final int icon_priority_bg_no = 0x7f030087;

        public static final int icon_schedule_back = 0x7f030088;

        public static final int icon_select_autobuy_svg = 0x7f030089;

        public static final int icon_select_svg = 0x7f03008a;

        public static final int icon_unselect_autobuy_svg = 0x7f03008b;

        public static final int icon_unselect_svg = 0x7f03008c;

        /** Navigation return icon */
        public static final int nav_icon_back = 0x7f03008d;

        /** Navigation close icon */
        public static final int nav_icon_close = 0x7f03008e;

        /** Navigation search icon */
        public static final int nav_icon_search = 0x7f03008f;

        public static final int nav_icon_statistics = 0x7f030090;

        public static final int nav_icon_tomato_edit = 0x7f030091;

        public static final int nav_view_icon_day_sele = 0x7f030092;

        public static final int reset_term_time_bg = 0x7f030093;

        public static final int schedule_icon_calendar_nol = 0x7f030094;

        public static final int schedule_icon_calendar_sele = 0x7f030095;

        public static final int schedule_icon_fourquadrant_nor = 0x7f030096;

        public static final int schedule_icon_fourquadrant_sele = 0x7f030097;

        public static final int schedule_icon_label_nor = 0x7f030098;

        public static final int schedule_icon_label_sele = 0x7f030099;

        public static final int select_bg_schedule_tab_tv_color = 0x7f03009a;

        public static final int select_course_period_day_bg = 0x7f03009b;

        public static final int select_course_what_day_bg = 0x7f03009c;

        public static final int select_main_tab_bwl = 0x7f03009d;

        /** Select Monthview setfont background */
        public static final int select_monthview_setfont_bg = 0x7f03009e;

        /** Select Monthview setfont color */
        public static final int select_monthview_setfont_color = 0x7f03009f;

        public static final int select_monthview_setfont_color_widgetset = 0x7f0300a0;

        public static final int select_period_view_bg = 0x7f0300a1;

        public static final int select_recommend_pomodoro_item = 0x7f0300a2;

        public static final int select_repeat_day_bg = 0x7f0300a3;

        public static final int select_repeat_day_bg_custom_schedule = 0x7f0300a4;

        public static final int select_target_icons_top_item = 0x7f0300a5;

        public static final int select_target_recommend_icon_item = 0x7f0300a6;

        public static final int select_target_recommend_item = 0x7f0300a7;

        public static final int select_target_repeat_add = 0x7f0300a8;

        public static final int select_update_usernick_confirm_textcolor = 0x7f0300a9;

        public static final int selector_a1_b17_r99 = 0x7f0300aa;

        public static final int selector_birth = 0x7f0300ab;

        public static final int selector_classschedule = 0x7f0300ac;

        public static final int selector_diary = 0x7f0300ad;

        public static final int selector_lastday = 0x7f0300ae;

        public static final int selector_later_choose_time_btn_bg = 0x7f0300af;

        public static final int selector_later_choose_time_btn_text_color = 0x7f0300b0;

        public static final int selector_mine = 0x7f0300b1;

        public static final int selector_more_app = 0x7f0300b2;

        public static final int selector_pomodoro = 0x7f0300b3;

        public static final int selector_pomodoro_light_mode_bg = 0x7f0300b4;

        public static final int selector_pomodoro_xueba_mode_bg = 0x7f0300b5;

        public static final int selector_progress_view_day = 0x7f0300b6;

        public static final int selector_progress_view_month = 0x7f0300b7;

        public static final int selector_progress_view_week = 0x7f0300b8;

        public static final int selector_schedule = 0x7f0300b9;

        public static final int selector_schedule_view_calendar = 0x7f0300ba;

        public static final int selector_schedule_view_fourquadrant = 0x7f0300bb;

        public static final int selector_schedule_view_label = 0x7f0300bc;

        public static final int selector_statistics_datetype_bg = 0x7f0300bd;

        public static final int selector_target = 0x7f0300be;

        public static final int selector_target_1 = 0x7f0300bf;

        public static final int selector_text = 0x7f0300c0;

        public static final int shape_btn_bottom = 0x7f0300c1;

        public static final int shape_search_bg = 0x7f0300c2;

        public static final int shape_white_cir_10 = 0x7f0300c3;

        public static final int sharp_orange_cir_rec_22_5 = 0x7f0300c4;

        public static final int sharp_orange_follow_bg = 0x7f0300c5;

        public static final int sharp_orange_follow_hint = 0x7f0300c6;

        public static final int sharp_send_sms_code_bg = 0x7f0300c7;

        public static final int sliding_del_one = 0x7f0300c8;

        public static final int statistics_share_bg = 0x7f0300c9;

        public static final int statistics_summary_month_bg = 0x7f0300ca;

        public static final int stick_buy_bg = 0x7f0300cb;

        public static final int stick_free_bg = 0x7f0300cc;

        public static final int switch_custom_thumb_off = 0x7f0300cd;

        public static final int switch_custom_thumb_on = 0x7f0300ce;

        public static final int switch_custom_thumb_selector = 0x7f0300cf;

        public static final int switch_custom_track_off = 0x7f0300d0;

        public static final int switch_custom_track_on = 0x7f0300d1;

        public static final int switch_custom_track_selector = 0x7f0300d2;

        public static final int tab_bg = 0x7f0300d3;

        public static final int tab_selector = 0x7f0300d4;

        public static final int target_count_cal = 0x7f0300d5;

        public static final int target_create_default_bottom_btn_bg = 0x7f0300d6;

        public static final int target_create_log_bottom_btn_bg = 0x7f0300d7;

        public static final int term_hour_select_bg = 0x7f0300d8;

        public static final int theme_bg_image_mori = 0x7f0300d9;

        public static final int title_drawable = 0x7f0300da;

        public static final int toast_orange_bg = 0x7f0300db;

        public static final int tomato_icon_music = 0x7f0300dc;

        public static final int tomato_icon_tomato_count = 0x7f0300dd;

        public static final int triangel = 0x7f0300de;

        public static final int uncoming_schedule_bg = 0x7f0300df;

        public static final int view_btn_today = 0x7f0300e0;

        public static final int view_icon_day_nor = 0x7f0300e1;

        public static final int view_icon_month_nor = 0x7f0300e2;

        public static final int view_icon_month_sele = 0x7f0300e3;

        public static final int view_icon_week_nor = 0x7f0300e4;

        public static final int view_icon_week_sele = 0x7f0300e5;

        public static final int vip_check_autobuy_select = 0x7f0300e6;

        public static final int vip_item_bg_nomal = 0x7f0300e7;

        public static final int vip_item_bg_sel = 0x7f0300e8;

        public static final int vip_item_bg_sel_act = 0x7f0300e9;

        public static final int widget_setting_seek = 0x7f0300ea;

        public static final int zj_target_end_progress = 0x7f0300eb;

        public static final int zj_target_pending_progress = 0x7f0300ec;
    }

    public static final class id {

        private id() {}

        public static final int btn_bottom = 0x7f040000;

        public static final int left_btn = 0x7f040001;

        public static final int right_btn = 0x7f040002;

        public static final int shape = 0x7f040003;
    }

    /** Resources for layouts. */
    public static final class layout {

        private layout() {}

        public static final int bottom_btn_1 = 0x7f050000;

        public static final int bottom_btn_2 = 0x7f050001;

        public static final int bottom_btn_4 = 0x7f050002;

        public static final int bottom_btn_5 = 0x7f050003;
    }

    /** Resources for mipmaps. */
    public static final class mipmap {

        private mipmap() {}

        public static final int classschedule_icon_lassroom = 0x7f060000;

        public static final int classschedule_icon_teacher = 0x7f060001;

        public static final int fourquadrant_icon_blue_tip = 0x7f060002;

        public static final int fourquadrant_icon_green_tip = 0x7f060003;

        public static final int fourquadrant_icon_red_tip = 0x7f060004;

        public static final int fourquadrant_icon_yellow_tip = 0x7f060005;

        public static final int guidance_target_icon_un = 0x7f060006;

        public static final int icon_mine_about = 0x7f060007;

        public static final int icon_mine_aboutus = 0x7f060008;

        public static final int icon_mine_birthday = 0x7f060009;

        public static final int icon_mine_classschedule = 0x7f06000a;

        public static final int icon_mine_computer = 0x7f06000b;

        public static final int icon_mine_cryptoguard = 0x7f06000c;

        public static final int icon_mine_daka = 0x7f06000d;

        public static final int icon_mine_date = 0x7f06000e;

        public static final int icon_mine_email = 0x7f06000f;

        public static final int icon_mine_evaluation = 0x7f060010;

        public static final int icon_mine_feedback = 0x7f060011;

        public static final int icon_mine_guide = 0x7f060012;

        public static final int icon_mine_homeset = 0x7f060013;

        public static final int icon_mine_introduce = 0x7f060014;

        public static final int icon_mine_like = 0x7f060015;

        public static final int icon_mine_manager = 0x7f060016;

        public static final int icon_mine_memorandum = 0x7f060017;

        public static final int icon_mine_note = 0x7f060018;

        public static final int icon_mine_other = 0x7f060019;

        public static final int icon_mine_password = 0x7f06001a;

        public static final int icon_mine_reciprocal = 0x7f06001b;

        public static final int icon_mine_remind = 0x7f06001c;

        public static final int icon_mine_schedule = 0x7f06001d;

        public static final int icon_mine_setpwd = 0x7f06001e;

        public static final int icon_mine_setting = 0x7f06001f;

        public static final int icon_mine_statistics = 0x7f060020;

        public static final int icon_mine_synchronization = 0x7f060021;

        public static final int icon_mine_system = 0x7f060022;

        public static final int icon_mine_tab = 0x7f060023;

        public static final int icon_mine_target_success = 0x7f060024;

        public static final int icon_mine_theme = 0x7f060025;

        public static final int icon_mine_tomato = 0x7f060026;

        public static final int icon_mine_view = 0x7f060027;

        /** VIP Icon */
        public static final int icon_mine_vip = 0x7f060028;

        public static final int icon_mine_widget = 0x7f060029;

        public static final int icon_mine_widget_sync = 0x7f06002a;

        public static final int icon_tabbar_mine_nol = 0x7f06002b;

        public static final int my_icon_bells = 0x7f06002c;

        public static final int nav_icon_tomato_light = 0x7f06002d;

        public static final int nav_icon_tomato_light_nor = 0x7f06002e;

        public static final int nav_icon_xueba = 0x7f06002f;

        public static final int nav_icon_xueba_nor = 0x7f060030;

        public static final int popup_pic_qingdan_bg = 0x7f060031;

        public static final int popup_pic_qingdan_muban = 0x7f060032;

        public static final int tab_bg = 0x7f060033;

        public static final int tab_classschedule_nor = 0x7f060034;

        public static final int tab_classschedule_sele = 0x7f060035;

        public static final int tab_icon_beiwang_nor = 0x7f060036;

        public static final int tab_icon_beiwang_sele = 0x7f060037;

        public static final int tab_icon_birth_nor = 0x7f060038;

        public static final int tab_icon_birth_sele = 0x7f060039;

        public static final int tab_icon_birthday_nor = 0x7f06003a;

        public static final int tab_icon_birthday_sele = 0x7f06003b;

        public static final int tab_icon_diary_nor = 0x7f06003c;

        public static final int tab_icon_diary_sele = 0x7f06003d;

        public static final int tab_icon_lastday_nor = 0x7f06003e;

        public static final int tab_icon_lastday_sele = 0x7f06003f;

        public static final int tab_icon_my_sele = 0x7f060040;

        public static final int tab_icon_punchtheclock_nor = 0x7f060041;

        public static final int tab_icon_punchtheclock_sele = 0x7f060042;

        public static final int tab_icon_schedule_nor = 0x7f060043;

        public static final int tab_icon_schedule_sele = 0x7f060044;

        public static final int tab_icon_tomato_nor = 0x7f060045;

        public static final int tab_icon_tomato_sele = 0x7f060046;

        public static final int tab_icon_use_nor = 0x7f060047;

        public static final int tab_icon_use_sele = 0x7f060048;

        public static final int tab_icon_view_nor = 0x7f060049;

        public static final int tab_icon_view_sele = 0x7f06004a;

        public static final int time_icon = 0x7f06004b;
    }

    /** Resources for styles. */
    public static final class style {

        private style() {}

        public static final int DialogCancel = 0x7f070000;

        public static final int DialogEnter = 0x7f070001;

        public static final int DialogLine = 0x7f070002;

        public static final int NavIconStyle = 0x7f070003;

        public static final int NavIconTxtStyle = 0x7f070004;

        public static final int NavIconTxtStyleUnable = 0x7f070005;

        public static final int NavTitleStyle = 0x7f070006;

        public static final int bottomBtn1Style = 0x7f070007;

        public static final int bottomBtn2Style = 0x7f070008;

        public static final int bottomBtn4Style = 0x7f070009;

        public static final int d10FontStyle = 0x7f07000a;

        public static final int d11FontStyle = 0x7f07000b;

        public static final int d12FontStyle = 0x7f07000c;

        public static final int d13FontStyle = 0x7f07000d;

        public static final int d14FontStyle = 0x7f07000e;

        public static final int d15FontStyle = 0x7f07000f;

        public static final int d16FontStyle = 0x7f070010;

        public static final int d17FontStyle = 0x7f070011;

        public static final int d18FontStyle = 0x7f070012;

        public static final int d19FontStyle = 0x7f070013;

        public static final int d1FontStyle = 0x7f070014;

        public static final int d20FontStyle = 0x7f070015;

        public static final int d21FontStyle = 0x7f070016;

        public static final int d22FontStyle = 0x7f070017;

        public static final int d2FontStyle = 0x7f070018;

        public static final int d3FontStyle = 0x7f070019;

        public static final int d4FontStyle = 0x7f07001a;

        public static final int d5FontStyle = 0x7f07001b;

        public static final int d6FontStyle = 0x7f07001c;

        public static final int d7FontStyle = 0x7f07001d;

        public static final int d8FontStyle = 0x7f07001e;

        public static final int d9FontStyle = 0x7f07001f;

        public static final int dialogCancelStyle = 0x7f070020;

        public static final int dialogConfirmStyle = 0x7f070021;

        public static final int dialogTitle = 0x7f070022;

        public static final int dialogTitleStyle = 0x7f070023;

        public static final int f10FontStyle = 0x7f070024;

        public static final int f11FontStyle = 0x7f070025;

        public static final int f1FontStyle = 0x7f070026;

        public static final int f2FontStyle = 0x7f070027;

        public static final int f3FontStyle = 0x7f070028;

        public static final int f4FontStyle = 0x7f070029;

        public static final int f5FontStyle = 0x7f07002a;

        public static final int f6FontStyle = 0x7f07002b;

        public static final int f7FontStyle = 0x7f07002c;

        public static final int f8FontStyle = 0x7f07002d;

        public static final int f9FontStyle = 0x7f07002e;

        public static final int priorityContentStyle = 0x7f07002f;

        public static final int smallCellTitleStyle = 0x7f070030;

        public static final int widgetSmallSize = 0x7f070031;
    }
}
