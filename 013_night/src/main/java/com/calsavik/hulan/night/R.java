package com.calsavik.hulan.night;

/** 自动生成的所有资源的静态常量类 请不要编辑此类 */
public final class R
{
    private R()
    {
    }

    /** 颜色 */
    public static final class color
    {
        private color()
        {
        }

        /** a0_font_title */
        public static final int a0_font_title = 0x7f010000;
        /** a10_font_delete_overdue */
        public static final int a10_font_delete_overdue = 0x7f010001;
        /** a11_schdule_view_text */
        public static final int a11_schdule_view_text = 0x7f010002;
        /** a13_allways_white */
        public static final int a13_allways_white = 0x7f010003;
        public static final int a15 = 0x7f010004;
        /** a1_theme_main */
        public static final int a1_theme_main = 0x7f010005;
        /** a1_theme_main_α0 */
        public static final int a1_theme_main_α0 = 0x7f010006;
        /** a1_theme_main_α10 */
        public static final int a1_theme_main_α10 = 0x7f010007;
        /** a1_theme_main_α15 */
        public static final int a1_theme_main_α15 = 0x7f010008;
        /** a1_theme_main_α20 */
        public static final int a1_theme_main_α20 = 0x7f010009;
        /** a1_theme_main_α4 */
        public static final int a1_theme_main_α4 = 0x7f01000a;
        /** a1_theme_main_α50 */
        public static final int a1_theme_main_α50 = 0x7f01000b;
        /** a1_theme_main_α60 */
        public static final int a1_theme_main_α60 = 0x7f01000c;
        /** a1_theme_main_α8 */
        public static final int a1_theme_main_α8 = 0x7f01000d;
        /** a2_font_main */
        public static final int a2_font_main = 0x7f01000e;
        /** a3_font_auxiliary */
        public static final int a3_font_auxiliary = 0x7f01000f;
        /** a4_font_secondary */
        public static final int a4_font_secondary = 0x7f010010;
        /** a5_font_hint */
        public static final int a5_font_hint = 0x7f010011;
        /** a6_font_tabBar */
        public static final int a6_font_tabBar = 0x7f010012;
        /** a7_font_tabBar_sel */
        public static final int a7_font_tabBar_sel = 0x7f010013;
        /** a8_font_btn_un */
        public static final int a8_font_btn_un = 0x7f010014;
        /** a9_font_schedule_complete */
        public static final int a9_font_schedule_complete = 0x7f010015;
        /** b0_bg_top */
        public static final int b0_bg_top = 0x7f010016;
        /** b0_bg_top_no_block */
        public static final int b0_bg_top_no_block = 0x7f010017;
        /** b10_bg_tabBar */
        public static final int b10_bg_tabBar = 0x7f010018;
        /** b11_bg_button */
        public static final int b11_bg_button = 0x7f010019;
        /** b11_bg_button_a30 */
        public static final int b11_bg_button_a30 = 0x7f01001a;
        /** b11_bg_button_a8 */
        public static final int b11_bg_button_a8 = 0x7f01001b;
        /** b12_bg_button_unEnable */
        public static final int b12_bg_button_unEnable = 0x7f01001c;
        /** b13_bg_slide_menu_edit */
        public static final int b13_bg_slide_menu_edit = 0x7f01001d;
        /** b14_bg_slide_menu_delete */
        public static final int b14_bg_slide_menu_delete = 0x7f01001e;
        /** b15_bg_delete_remind */
        public static final int b15_bg_delete_remind = 0x7f01001f;
        /** b16_bg_btn_card_complete */
        public static final int b16_bg_btn_card_complete = 0x7f010020;
        /** b16_bg_btn_card_complete_α6 */
        public static final int b16_bg_btn_card_complete_α6 = 0x7f010021;
        /** b17_bg_card_α4 */
        public static final int b17_bg_card_α4 = 0x7f010022;
        /** b18_bg_card_α5 */
        public static final int b18_bg_card_α5 = 0x7f010023;
        /** b19_bg */
        public static final int b19_bg = 0x7f010024;
        /** b1_bg_main */
        public static final int b1_bg_main = 0x7f010025;
        /** b1_bg_main_no_block */
        public static final int b1_bg_main_no_block = 0x7f010026;
        /** b20_bg */
        public static final int b20_bg = 0x7f010027;
        /** b23_a6_bg */
        public static final int b23_a6_bg = 0x7f010028;
        /** b23_bg */
        public static final int b23_bg = 0x7f010029;
        /** b24_bg */
        public static final int b24_bg = 0x7f01002a;
        /** b26 */
        public static final int b26 = 0x7f01002b;
        /** b28_calendar_dot */
        public static final int b28_calendar_dot = 0x7f01002c;
        /** b2_stroke_module */
        public static final int b2_stroke_module = 0x7f01002d;
        /** b32 */
        public static final int b32 = 0x7f01002e;
        /** b33 */
        public static final int b33 = 0x7f01002f;
        /** b3_stroke_quadrant */
        public static final int b3_stroke_quadrant = 0x7f010030;
        /** b4_bg_project */
        public static final int b4_bg_project = 0x7f010031;
        /** b5_bg_project_divider */
        public static final int b5_bg_project_divider = 0x7f010032;
        /** b6_bg_schedule_view_divider */
        public static final int b6_bg_schedule_view_divider = 0x7f010033;
        /** b7_bg_schedule_view_sel */
        public static final int b7_bg_schedule_view_sel = 0x7f010034;
        /** b8_bg_dialog */
        public static final int b8_bg_dialog = 0x7f010035;
        /** b9_bg_module */
        public static final int b9_bg_module = 0x7f010036;
        /** bg_color_light */
        public static final int bg_color_light = 0x7f010037;
        /** bg_svg */
        public static final int bg_svg = 0x7f010038;
        /** bg_white */
        public static final int bg_white = 0x7f010039;
        /** birthday_detail_countdown_title_color */
        public static final int birthday_detail_countdown_title_color = 0x7f01003a;
        /** black */
        public static final int black = 0x7f01003b;
        /** black2orange */
        public static final int black2orange = 0x7f01003c;
        /** black_a20 */
        public static final int black_a20 = 0x7f01003d;
        /** bottom_btn_1 */
        public static final int bottom_btn_1 = 0x7f01003e;
        public static final int c8 = 0x7f01003f;
        /** calendarRangedColor */
        public static final int calendarRangedColor = 0x7f010040;
        /** calendar_fragment_bg_color */
        public static final int calendar_fragment_bg_color = 0x7f010041;
        /** christmas_theme_statusbar_color */
        public static final int christmas_theme_statusbar_color = 0x7f010042;
        /** christmas_theme_statusbar_color_mine */
        public static final int christmas_theme_statusbar_color_mine = 0x7f010043;
        /** colorAccent */
        public static final int colorAccent = 0x7f010044;
        /** colorPrimary */
        public static final int colorPrimary = 0x7f010045;
        /** colorPrimaryDark */
        public static final int colorPrimaryDark = 0x7f010046;
        /** color_2e2e39 */
        public static final int color_2e2e39 = 0x7f010047;
        /** color_55555E */
        public static final int color_55555E = 0x7f010048;
        /** color_9191a0 */
        public static final int color_9191a0 = 0x7f010049;
        /** color_B1B1B1 */
        public static final int color_B1B1B1 = 0x7f01004a;
        /** color_F2F2F2 */
        public static final int color_F2F2F2 = 0x7f01004b;
        /** color_FFDDBE */
        public static final int color_FFDDBE = 0x7f01004c;
        /** color_blue */
        public static final int color_blue = 0x7f01004d;
        /** color_f5f5f9 */
        public static final int color_f5f5f9 = 0x7f01004e;
        /** color_f9 */
        public static final int color_f9 = 0x7f01004f;
        /** color_ff8a8a8a */
        public static final int color_ff8a8a8a = 0x7f010050;
        /** color_font_blue2 */
        public static final int color_font_blue2 = 0x7f010051;
        /** color_light_gray */
        public static final int color_light_gray = 0x7f010052;
        /** color_price */
        public static final int color_price = 0x7f010053;
        /** color_price2 */
        public static final int color_price2 = 0x7f010054;
        /** color_price3 */
        public static final int color_price3 = 0x7f010055;
        /** color_price4 */
        public static final int color_price4 = 0x7f010056;
        /** color_price4_α50 */
        public static final int color_price4_α50 = 0x7f010057;
        /** color_price5 */
        public static final int color_price5 = 0x7f010058;
        /** color_price_end */
        public static final int color_price_end = 0x7f010059;
        /** color_price_start */
        public static final int color_price_start = 0x7f01005a;
        /** color_primary_dark */
        public static final int color_primary_dark = 0x7f01005b;
        /** color_priority_blue */
        public static final int color_priority_blue = 0x7f01005c;
        /** color_priority_blue_α60 */
        public static final int color_priority_blue_α60 = 0x7f01005d;
        /** color_priority_green */
        public static final int color_priority_green = 0x7f01005e;
        /** color_priority_green_α60 */
        public static final int color_priority_green_α60 = 0x7f01005f;
        /** color_priority_orange */
        public static final int color_priority_orange = 0x7f010060;
        /** color_priority_orange_α60 */
        public static final int color_priority_orange_α60 = 0x7f010061;
        /** color_priority_red */
        public static final int color_priority_red = 0x7f010062;
        /** color_priority_red_α60 */
        public static final int color_priority_red_α60 = 0x7f010063;
        /** color_schedule_urgent_1 */
        public static final int color_schedule_urgent_1 = 0x7f010064;
        /** color_schedule_urgent_2 */
        public static final int color_schedule_urgent_2 = 0x7f010065;
        /** color_schedule_urgent_3 */
        public static final int color_schedule_urgent_3 = 0x7f010066;
        /** color_schedule_urgent_4 */
        public static final int color_schedule_urgent_4 = 0x7f010067;
        /** color_text_guide */
        public static final int color_text_guide = 0x7f010068;
        /** color_transparent */
        public static final int color_transparent = 0x7f010069;
        /** color_vip_login */
        public static final int color_vip_login = 0x7f01006a;
        /** color_vip_text */
        public static final int color_vip_text = 0x7f01006b;
        /** color_vip_text2 */
        public static final int color_vip_text2 = 0x7f01006c;
        /** color_zanwei_tempy_666 */
        public static final int color_zanwei_tempy_666 = 0x7f01006d;
        /** color_zanwei_tempy_999 */
        public static final int color_zanwei_tempy_999 = 0x7f01006e;
        /** course_period_color_selector */
        public static final int course_period_color_selector = 0x7f01006f;
        /** def_ff8700 */
        public static final int def_ff8700 = 0x7f010070;
        /** diary_toolbar_sel_color */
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
        /** fourquadrant_bg */
        public static final int fourquadrant_bg = 0x7f01007c;
        /** green */
        public static final int green = 0x7f01007d;
        /** lastday_top_color */
        public static final int lastday_top_color = 0x7f01007e;
        /** lastday_top_date_color */
        public static final int lastday_top_date_color = 0x7f01007f;
        /** light_blue_200 */
        public static final int light_blue_200 = 0x7f010080;
        /** light_blue_50 */
        public static final int light_blue_50 = 0x7f010081;
        /** light_blue_600 */
        public static final int light_blue_600 = 0x7f010082;
        /** light_blue_900 */
        public static final int light_blue_900 = 0x7f010083;
        /** mid_autumn_theme_mine_statusbar_color */
        public static final int mid_autumn_theme_mine_statusbar_color = 0x7f010084;
        /** mid_autumn_theme_statusbar_color */
        public static final int mid_autumn_theme_statusbar_color = 0x7f010085;
        /** month_view_target */
        public static final int month_view_target = 0x7f010086;
        /** monthbg_color_0 */
        public static final int monthbg_color_0 = 0x7f010087;
        /** monthbg_color_1 */
        public static final int monthbg_color_1 = 0x7f010088;
        /** monthbg_color_10 */
        public static final int monthbg_color_10 = 0x7f010089;
        /** monthbg_color_11 */
        public static final int monthbg_color_11 = 0x7f01008a;
        /** monthbg_color_12 */
        public static final int monthbg_color_12 = 0x7f01008b;
        /** monthbg_color_13 */
        public static final int monthbg_color_13 = 0x7f01008c;
        /** monthbg_color_14 */
        public static final int monthbg_color_14 = 0x7f01008d;
        /** monthbg_color_15 */
        public static final int monthbg_color_15 = 0x7f01008e;
        /** monthbg_color_16 */
        public static final int monthbg_color_16 = 0x7f01008f;
        /** monthbg_color_17 */
        public static final int monthbg_color_17 = 0x7f010090;
        /** monthbg_color_18 */
        public static final int monthbg_color_18 = 0x7f010091;
        /** monthbg_color_19 */
        public static final int monthbg_color_19 = 0x7f010092;
        /** monthbg_color_2 */
        public static final int monthbg_color_2 = 0x7f010093;
        /** monthbg_color_20 */
        public static final int monthbg_color_20 = 0x7f010094;
        /** monthbg_color_21 */
        public static final int monthbg_color_21 = 0x7f010095;
        /** monthbg_color_22 */
        public static final int monthbg_color_22 = 0x7f010096;
        /** monthbg_color_23 */
        public static final int monthbg_color_23 = 0x7f010097;
        /** monthbg_color_24 */
        public static final int monthbg_color_24 = 0x7f010098;
        /** monthbg_color_25 */
        public static final int monthbg_color_25 = 0x7f010099;
        /** monthbg_color_26 */
        public static final int monthbg_color_26 = 0x7f01009a;
        /** monthbg_color_3 */
        public static final int monthbg_color_3 = 0x7f01009b;
        /** monthbg_color_4 */
        public static final int monthbg_color_4 = 0x7f01009c;
        /** monthbg_color_5 */
        public static final int monthbg_color_5 = 0x7f01009d;
        /** monthbg_color_6 */
        public static final int monthbg_color_6 = 0x7f01009e;
        /** monthbg_color_7 */
        public static final int monthbg_color_7 = 0x7f01009f;
        /** monthbg_color_8 */
        public static final int monthbg_color_8 = 0x7f0100a0;
        /** monthbg_color_9 */
        public static final int monthbg_color_9 = 0x7f0100a1;
        /** newyear_theme_statusbar_color */
        public static final int newyear_theme_statusbar_color = 0x7f0100a2;
        /** newyear_theme_statusbar_color_mine */
        public static final int newyear_theme_statusbar_color_mine = 0x7f0100a3;
        /** otherSolarTextColor */
        public static final int otherSolarTextColor = 0x7f0100a4;
        /** priority_content_color */
        public static final int priority_content_color = 0x7f0100a5;
        /** schedule_top_today_color */
        public static final int schedule_top_today_color = 0x7f0100a6;
        /** select_target_icons_item_top_color */
        public static final int select_target_icons_item_top_color = 0x7f0100a7;
        /** select_target_recommend_item_color */
        public static final int select_target_recommend_item_color = 0x7f0100a8;
        /** select_time_format_ge */
        public static final int select_time_format_ge = 0x7f0100a9;
        /** selector_statistics_datetype_text_color */
        public static final int selector_statistics_datetype_text_color = 0x7f0100aa;
        /** solarTermsLunarTextColor */
        public static final int solarTermsLunarTextColor = 0x7f0100ab;
        /** space_theme_mine_statusbar_color */
        public static final int space_theme_mine_statusbar_color = 0x7f0100ac;
        /** space_theme_statusbar_color */
        public static final int space_theme_statusbar_color = 0x7f0100ad;
        /** summer_theme_mine_statusbar_color */
        public static final int summer_theme_mine_statusbar_color = 0x7f0100ae;
        /** summer_theme_statusbar_color */
        public static final int summer_theme_statusbar_color = 0x7f0100af;
        /** tab_list_template */
        public static final int tab_list_template = 0x7f0100b0;
        /** target_counter_progress_bg */
        public static final int target_counter_progress_bg = 0x7f0100b1;
        /** target_create_day_target_nor */
        public static final int target_create_day_target_nor = 0x7f0100b2;
        /** target_create_day_target_sel */
        public static final int target_create_day_target_sel = 0x7f0100b3;
        /** target_create_default_bottom_btn */
        public static final int target_create_default_bottom_btn = 0x7f0100b4;
        /** target_new_img_strokeColor */
        public static final int target_new_img_strokeColor = 0x7f0100b5;
        /** target_pomodoro_btn_nor */
        public static final int target_pomodoro_btn_nor = 0x7f0100b6;
        /** target_pomodoro_btn_select */
        public static final int target_pomodoro_btn_select = 0x7f0100b7;
        /** target_recommend_item_text_nor */
        public static final int target_recommend_item_text_nor = 0x7f0100b8;
        /** target_repeate_tab_color */
        public static final int target_repeate_tab_color = 0x7f0100b9;
        /** targetbgcolor_0 */
        public static final int targetbgcolor_0 = 0x7f0100ba;
        /** targetbgcolor_1 */
        public static final int targetbgcolor_1 = 0x7f0100bb;
        /** targetbgcolor_10 */
        public static final int targetbgcolor_10 = 0x7f0100bc;
        /** targetbgcolor_11 */
        public static final int targetbgcolor_11 = 0x7f0100bd;
        /** targetbgcolor_12 */
        public static final int targetbgcolor_12 = 0x7f0100be;
        /** targetbgcolor_13 */
        public static final int targetbgcolor_13 = 0x7f0100bf;
        /** targetbgcolor_14 */
        public static final int targetbgcolor_14 = 0x7f0100c0;
        /** targetbgcolor_15 */
        public static final int targetbgcolor_15 = 0x7f0100c1;
        /** targetbgcolor_16 */
        public static final int targetbgcolor_16 = 0x7f0100c2;
        /** targetbgcolor_17 */
        public static final int targetbgcolor_17 = 0x7f0100c3;
        /** targetbgcolor_18 */
        public static final int targetbgcolor_18 = 0x7f0100c4;
        /** targetbgcolor_2 */
        public static final int targetbgcolor_2 = 0x7f0100c5;
        /** targetbgcolor_3 */
        public static final int targetbgcolor_3 = 0x7f0100c6;
        /** targetbgcolor_4 */
        public static final int targetbgcolor_4 = 0x7f0100c7;
        /** targetbgcolor_5 */
        public static final int targetbgcolor_5 = 0x7f0100c8;
        /** targetbgcolor_6 */
        public static final int targetbgcolor_6 = 0x7f0100c9;
        /** targetbgcolor_7 */
        public static final int targetbgcolor_7 = 0x7f0100ca;
        /** targetbgcolor_8 */
        public static final int targetbgcolor_8 = 0x7f0100cb;
        /** targetbgcolor_9 */
        public static final int targetbgcolor_9 = 0x7f0100cc;
        /** text_white */
        public static final int text_white = 0x7f0100cd;
        /** theme_button_cool_summer_status_bar_color_mine */
        public static final int theme_button_cool_summer_status_bar_color_mine = 0x7f0100ce;
        /** theme_button_happy_farm_status_bar_color_mine */
        public static final int theme_button_happy_farm_status_bar_color_mine = 0x7f0100cf;
        /** theme_color_changqin */
        public static final int theme_color_changqin = 0x7f0100d0;
        /** theme_color_default */
        public static final int theme_color_default = 0x7f0100d1;
        /** theme_color_hulan */
        public static final int theme_color_hulan = 0x7f0100d2;
        /** theme_color_mudan */
        public static final int theme_color_mudan = 0x7f0100d3;
        /** theme_color_tao */
        public static final int theme_color_tao = 0x7f0100d4;
        /** theme_color_xinhuang */
        public static final int theme_color_xinhuang = 0x7f0100d5;
        /** theme_cool_summer_status_bar_color */
        public static final int theme_cool_summer_status_bar_color = 0x7f0100d6;
        /** theme_cool_summer_status_bar_color_mine */
        public static final int theme_cool_summer_status_bar_color_mine = 0x7f0100d7;
        /** theme_cute_rabbit_status_bar_color */
        public static final int theme_cute_rabbit_status_bar_color = 0x7f0100d8;
        /** theme_cute_rabbit_status_bar_mine */
        public static final int theme_cute_rabbit_status_bar_mine = 0x7f0100d9;
        /** theme_dessert_shop_status_bar_color */
        public static final int theme_dessert_shop_status_bar_color = 0x7f0100da;
        /** theme_dessert_shop_status_bar_color_mine */
        public static final int theme_dessert_shop_status_bar_color_mine = 0x7f0100db;
        /** theme_doomsday_status_bar_color */
        public static final int theme_doomsday_status_bar_color = 0x7f0100dc;
        /** theme_doomsday_status_bar_color_mine */
        public static final int theme_doomsday_status_bar_color_mine = 0x7f0100dd;
        /** theme_food_status_bar_color */
        public static final int theme_food_status_bar_color = 0x7f0100de;
        /** theme_food_status_bar_color_mine */
        public static final int theme_food_status_bar_color_mine = 0x7f0100df;
        /** theme_fruit_status_bar_color */
        public static final int theme_fruit_status_bar_color = 0x7f0100e0;
        /** theme_fruit_status_bar_color_mine */
        public static final int theme_fruit_status_bar_color_mine = 0x7f0100e1;
        /** theme_happy_farm_status_bar_color */
        public static final int theme_happy_farm_status_bar_color = 0x7f0100e2;
        /** theme_happy_farm_status_bar_color_mine */
        public static final int theme_happy_farm_status_bar_color_mine = 0x7f0100e3;
        /** theme_neon_lights_status_bar_color */
        public static final int theme_neon_lights_status_bar_color = 0x7f0100e4;
        /** theme_neon_lights_status_bar_color_mine */
        public static final int theme_neon_lights_status_bar_color_mine = 0x7f0100e5;
        /** theme_panda_status_bar_color */
        public static final int theme_panda_status_bar_color = 0x7f0100e6;
        /** theme_panda_status_bar_color_mine */
        public static final int theme_panda_status_bar_color_mine = 0x7f0100e7;
        /** theme_potting_status_bar_color */
        public static final int theme_potting_status_bar_color = 0x7f0100e8;
        /** theme_potting_status_bar_color_mine */
        public static final int theme_potting_status_bar_color_mine = 0x7f0100e9;
        /** theme_refueled_duck_status_bar_color */
        public static final int theme_refueled_duck_status_bar_color = 0x7f0100ea;
        /** theme_refueled_duck_status_bar_color_mine */
        public static final int theme_refueled_duck_status_bar_color_mine = 0x7f0100eb;
        /** theme_wealth_status_bar_color */
        public static final int theme_wealth_status_bar_color = 0x7f0100ec;
        /** theme_wealth_status_bar_color_mine */
        public static final int theme_wealth_status_bar_color_mine = 0x7f0100ed;
        /** titleLayoutColor */
        public static final int titleLayoutColor = 0x7f0100ee;
        /** title_color_60 */
        public static final int title_color_60 = 0x7f0100ef;
        /** transparent */
        public static final int transparent = 0x7f0100f0;
        /** transparent_20 */
        public static final int transparent_20 = 0x7f0100f1;
        /** view_birth_color */
        public static final int view_birth_color = 0x7f0100f2;
        /** vip_price_nol */
        public static final int vip_price_nol = 0x7f0100f3;
        /** vip_price_sel */
        public static final int vip_price_sel = 0x7f0100f4;
        /** vip_price_stroke */
        public static final int vip_price_stroke = 0x7f0100f5;
        /** white */
        public static final int white = 0x7f0100f6;
        /** white2orange */
        public static final int white2orange = 0x7f0100f7;
        /** white_α20 */
        public static final int white_α20 = 0x7f0100f8;
        /** white_α30 */
        public static final int white_α30 = 0x7f0100f9;
        /** widget_textcolor_248DFD */
        public static final int widget_textcolor_248DFD = 0x7f0100fa;
        /** widget_textcolor_274A91 */
        public static final int widget_textcolor_274A91 = 0x7f0100fb;
        /** widget_textcolor_282828 */
        public static final int widget_textcolor_282828 = 0x7f0100fc;
        /** widget_textcolor_44B7B0 */
        public static final int widget_textcolor_44B7B0 = 0x7f0100fd;
        /** widget_textcolor_50DAFA */
        public static final int widget_textcolor_50DAFA = 0x7f0100fe;
        /** widget_textcolor_80333333 */
        public static final int widget_textcolor_80333333 = 0x7f0100ff;
        /** widget_textcolor_8F8E9D */
        public static final int widget_textcolor_8F8E9D = 0x7f010100;
        /** widget_textcolor_9844A9 */
        public static final int widget_textcolor_9844A9 = 0x7f010101;
        /** widget_textcolor_A1D1BF */
        public static final int widget_textcolor_A1D1BF = 0x7f010102;
        /** widget_textcolor_ABD35C */
        public static final int widget_textcolor_ABD35C = 0x7f010103;
        /** widget_textcolor_B55A3D */
        public static final int widget_textcolor_B55A3D = 0x7f010104;
        /** widget_textcolor_D6AB7D */
        public static final int widget_textcolor_D6AB7D = 0x7f010105;
        /** widget_textcolor_EA6281 */
        public static final int widget_textcolor_EA6281 = 0x7f010106;
        /** widget_textcolor_EEF3F5 */
        public static final int widget_textcolor_EEF3F5 = 0x7f010107;
        /** widget_textcolor_F67D0C */
        public static final int widget_textcolor_F67D0C = 0x7f010108;
        /** widget_textcolor_F7F4C3 */
        public static final int widget_textcolor_F7F4C3 = 0x7f010109;
        /** widget_textcolor_FCC02D */
        public static final int widget_textcolor_FCC02D = 0x7f01010a;
        /** widget_textcolor_FDA8BC */
        public static final int widget_textcolor_FDA8BC = 0x7f01010b;
        /** widget_textcolor_FE453A */
        public static final int widget_textcolor_FE453A = 0x7f01010c;
        /** widget_textcolor_FECC50 */
        public static final int widget_textcolor_FECC50 = 0x7f01010d;
        /** widget_textcolor_FFFFFF */
        public static final int widget_textcolor_FFFFFF = 0x7f01010e;
        /** widget_theme_0_bgColor */
        public static final int widget_theme_0_bgColor = 0x7f01010f;
        /** widget_theme_0_foreColor */
        public static final int widget_theme_0_foreColor = 0x7f010110;
        /** widget_theme_1_bgColor */
        public static final int widget_theme_1_bgColor = 0x7f010111;
        /** widget_theme_1_foreColor */
        public static final int widget_theme_1_foreColor = 0x7f010112;
        /** widget_theme_2_bgColor */
        public static final int widget_theme_2_bgColor = 0x7f010113;
        /** widget_theme_2_foreColor */
        public static final int widget_theme_2_foreColor = 0x7f010114;
        /** widget_theme_3_bgColor */
        public static final int widget_theme_3_bgColor = 0x7f010115;
        /** widget_theme_3_foreColor */
        public static final int widget_theme_3_foreColor = 0x7f010116;
        /** widget_theme_4_bgColor */
        public static final int widget_theme_4_bgColor = 0x7f010117;
        /** widget_theme_4_foreColor */
        public static final int widget_theme_4_foreColor = 0x7f010118;
        /** widget_theme_5_bgColor */
        public static final int widget_theme_5_bgColor = 0x7f010119;
        /** widget_theme_5_foreColor */
        public static final int widget_theme_5_foreColor = 0x7f01011a;
        /** widget_theme_6EC7A2 */
        public static final int widget_theme_6EC7A2 = 0x7f01011b;
        /** widget_theme_6_bgColor */
        public static final int widget_theme_6_bgColor = 0x7f01011c;
        /** widget_theme_6_foreColor */
        public static final int widget_theme_6_foreColor = 0x7f01011d;
        /** widget_theme_7_bgColor */
        public static final int widget_theme_7_bgColor = 0x7f01011e;
        /** widget_theme_7_foreColor */
        public static final int widget_theme_7_foreColor = 0x7f01011f;
        /** widget_theme_8_bgColor */
        public static final int widget_theme_8_bgColor = 0x7f010120;
        /** widget_theme_8_foreColor */
        public static final int widget_theme_8_foreColor = 0x7f010121;
        /** widget_theme_9883D3 */
        public static final int widget_theme_9883D3 = 0x7f010122;
        /** widget_theme_9_bgColor */
        public static final int widget_theme_9_bgColor = 0x7f010123;
        /** widget_theme_9_foreColor */
        public static final int widget_theme_9_foreColor = 0x7f010124;
        /** widget_theme_A8A3DF */
        public static final int widget_theme_A8A3DF = 0x7f010125;
        /** widget_theme_B584BB */
        public static final int widget_theme_B584BB = 0x7f010126;
        /** widget_theme_D4D4D4 */
        public static final int widget_theme_D4D4D4 = 0x7f010127;
        /** widget_theme_E29CB1 */
        public static final int widget_theme_E29CB1 = 0x7f010128;
        /** widget_theme_F55C22 */
        public static final int widget_theme_F55C22 = 0x7f010129;
        /** widget_theme_FAE2E7 */
        public static final int widget_theme_FAE2E7 = 0x7f01012a;
        /** widget_theme_FFC800 */
        public static final int widget_theme_FFC800 = 0x7f01012b;
    }

    /** 尺寸 */
    public static final class dimen
    {
        private dimen()
        {
        }

        /** nav_icon_icon_space */
        public static final int nav_icon_icon_space = 0x7f020000;
        /** nav_icon_txt_space */
        public static final int nav_icon_txt_space = 0x7f020001;
        /** nav_margin */
        public static final int nav_margin = 0x7f020002;
        /** nav_txt_padding */
        public static final int nav_txt_padding = 0x7f020003;
    }

    /** 图片 */
    public static final class drawable
    {
        private drawable()
        {
        }

        /** bg_acount_close_btn_nor */
        public static final int bg_acount_close_btn_nor = 0x7f030000;
        /** bg_acount_close_btn_sel */
        public static final int bg_acount_close_btn_sel = 0x7f030001;
        /** bg_aim_circle */
        public static final int bg_aim_circle = 0x7f030002;
        /** bg_aim_circle_normal */
        public static final int bg_aim_circle_normal = 0x7f030003;
        /** bg_banner_vip_renewal */
        public static final int bg_banner_vip_renewal = 0x7f030004;
        /** bg_birthday_detail_countdown */
        public static final int bg_birthday_detail_countdown = 0x7f030005;
        /** bg_black_a50_r10 */
        public static final int bg_black_a50_r10 = 0x7f030006;
        /** bg_btn_cartoon_nigth_preview */
        public static final int bg_btn_cartoon_nigth_preview = 0x7f030007;
        /** bg_cell_schedule_shared_opt_b */
        public static final int bg_cell_schedule_shared_opt_b = 0x7f030008;
        /** bg_circle_statistics_line */
        public static final int bg_circle_statistics_line = 0x7f030009;
        /** bg_clock_theme_choose */
        public static final int bg_clock_theme_choose = 0x7f03000a;
        /** bg_customrepeat_wheel */
        public static final int bg_customrepeat_wheel = 0x7f03000b;
        /** bg_day_detail_click_today */
        public static final int bg_day_detail_click_today = 0x7f03000c;
        /** bg_day_detail_item */
        public static final int bg_day_detail_item = 0x7f03000d;
        /** bg_desktop_manager */
        public static final int bg_desktop_manager = 0x7f03000e;
        /** bg_dialog_alarm */
        public static final int bg_dialog_alarm = 0x7f03000f;
        /** bg_dialog_alarm_bottom */
        public static final int bg_dialog_alarm_bottom = 0x7f030010;
        /** bg_dialog_delete_clockin */
        public static final int bg_dialog_delete_clockin = 0x7f030011;
        /** bg_dialog_radius_20 */
        public static final int bg_dialog_radius_20 = 0x7f030012;
        /** bg_dialog_top */
        public static final int bg_dialog_top = 0x7f030013;
        /** bg_dialog_top_b1 */
        public static final int bg_dialog_top_b1 = 0x7f030014;
        /** bg_dialog_top_cr_orange */
        public static final int bg_dialog_top_cr_orange = 0x7f030015;
        /** bg_dialog_top_gra_orange */
        public static final int bg_dialog_top_gra_orange = 0x7f030016;
        /** bg_dialog_top_r25 */
        public static final int bg_dialog_top_r25 = 0x7f030017;
        /** bg_dialog_white_r15 */
        public static final int bg_dialog_white_r15 = 0x7f030018;
        /** bg_divider_setting */
        public static final int bg_divider_setting = 0x7f030019;
        /** bg_dots_normal */
        public static final int bg_dots_normal = 0x7f03001a;
        /** bg_dots_select */
        public static final int bg_dots_select = 0x7f03001b;
        /** bg_enter_schedule_label */
        public static final int bg_enter_schedule_label = 0x7f03001c;
        /** bg_f2f2f2_c21 */
        public static final int bg_f2f2f2_c21 = 0x7f03001d;
        /** bg_f9f9f9f9_r5 */
        public static final int bg_f9f9f9f9_r5 = 0x7f03001e;
        /** bg_home_mine_model_item */
        public static final int bg_home_mine_model_item = 0x7f03001f;
        /** bg_invite_friends */
        public static final int bg_invite_friends = 0x7f030020;
        /** bg_item_aim */
        public static final int bg_item_aim = 0x7f030021;
        /** bg_item_aim2 */
        public static final int bg_item_aim2 = 0x7f030022;
        /** bg_item_aim_module_delete */
        public static final int bg_item_aim_module_delete = 0x7f030023;
        /** bg_item_aim_module_delete_style_two */
        public static final int bg_item_aim_module_delete_style_two = 0x7f030024;
        /** bg_item_aim_module_edit */
        public static final int bg_item_aim_module_edit = 0x7f030025;
        /** bg_item_aim_module_edit_style_two */
        public static final int bg_item_aim_module_edit_style_two = 0x7f030026;
        /** bg_item_aim_module_prolong */
        public static final int bg_item_aim_module_prolong = 0x7f030027;
        /** bg_item_create */
        public static final int bg_item_create = 0x7f030028;
        /** bg_item_create_time */
        public static final int bg_item_create_time = 0x7f030029;
        /** bg_item_edit */
        public static final int bg_item_edit = 0x7f03002a;
        /** bg_item_recommond_target_icon_nor */
        public static final int bg_item_recommond_target_icon_nor = 0x7f03002b;
        /** bg_item_recommond_target_icon_sele */
        public static final int bg_item_recommond_target_icon_sele = 0x7f03002c;
        /** bg_item_recommond_target_nor */
        public static final int bg_item_recommond_target_nor = 0x7f03002d;
        /** bg_item_recommond_target_sele */
        public static final int bg_item_recommond_target_sele = 0x7f03002e;
        /** bg_lastday_top */
        public static final int bg_lastday_top = 0x7f03002f;
        /** bg_main_a8_r18 */
        public static final int bg_main_a8_r18 = 0x7f030030;
        /** bg_mine_banner_vip */
        public static final int bg_mine_banner_vip = 0x7f030031;
        /** bg_mine_top_bg */
        public static final int bg_mine_top_bg = 0x7f030032;
        /** bg_month_day_detail_today_btn */
        public static final int bg_month_day_detail_today_btn = 0x7f030033;
        /** bg_month_view_click */
        public static final int bg_month_view_click = 0x7f030034;
        /** bg_month_view_set_font_nor */
        public static final int bg_month_view_set_font_nor = 0x7f030035;
        /** bg_month_view_set_font_sel */
        public static final int bg_month_view_set_font_sel = 0x7f030036;
        /** bg_monthview_set_fontsize_bg */
        public static final int bg_monthview_set_fontsize_bg = 0x7f030037;
        /** bg_more_app_fragment_item */
        public static final int bg_more_app_fragment_item = 0x7f030038;
        /** bg_operation_logs */
        public static final int bg_operation_logs = 0x7f030039;
        /** bg_orange_r99 */
        public static final int bg_orange_r99 = 0x7f03003a;
        /** bg_picker_selector */
        public static final int bg_picker_selector = 0x7f03003b;
        /** bg_picker_selector_org */
        public static final int bg_picker_selector_org = 0x7f03003c;
        /** bg_pop_schedule_choose_range */
        public static final int bg_pop_schedule_choose_range = 0x7f03003d;
        /** bg_recommend_pomodoro_item_nor */
        public static final int bg_recommend_pomodoro_item_nor = 0x7f03003e;
        /** bg_recommend_pomodoro_item_sel */
        public static final int bg_recommend_pomodoro_item_sel = 0x7f03003f;
        /** bg_schedule_detail_set_r13 */
        public static final int bg_schedule_detail_set_r13 = 0x7f030040;
        /** bg_schedule_quadrant_bg */
        public static final int bg_schedule_quadrant_bg = 0x7f030041;
        /** bg_schedule_quadrant_dialog_bg */
        public static final int bg_schedule_quadrant_dialog_bg = 0x7f030042;
        /** bg_schedule_weeknote_item_choose */
        public static final int bg_schedule_weeknote_item_choose = 0x7f030043;
        /** bg_select_term_one */
        public static final int bg_select_term_one = 0x7f030044;
        /** bg_shadow */
        public static final int bg_shadow = 0x7f030045;
        /** bg_shard_pic_top */
        public static final int bg_shard_pic_top = 0x7f030046;
        /** bg_start_export */
        public static final int bg_start_export = 0x7f030047;
        /** bg_tag_icon */
        public static final int bg_tag_icon = 0x7f030048;
        /** bg_target_pomodoro_underway */
        public static final int bg_target_pomodoro_underway = 0x7f030049;
        /** bg_target_repeat_add_not_enable */
        public static final int bg_target_repeat_add_not_enable = 0x7f03004a;
        /** bg_target_title_adorn_gra1 */
        public static final int bg_target_title_adorn_gra1 = 0x7f03004b;
        /** bg_target_title_adorn_gra2 */
        public static final int bg_target_title_adorn_gra2 = 0x7f03004c;
        /** bg_term_manager_nor_select */
        public static final int bg_term_manager_nor_select = 0x7f03004d;
        /** bg_term_manager_select */
        public static final int bg_term_manager_select = 0x7f03004e;
        /** bg_theme_main_r10 */
        public static final int bg_theme_main_r10 = 0x7f03004f;
        /** bg_theme_main_r26 */
        public static final int bg_theme_main_r26 = 0x7f030050;
        /** bg_view_note_birthday_cell */
        public static final int bg_view_note_birthday_cell = 0x7f030051;
        /** bg_weekly_view_drag_addschedule */
        public static final int bg_weekly_view_drag_addschedule = 0x7f030052;
        /** bg_wheel_choose */
        public static final int bg_wheel_choose = 0x7f030053;
        /** bg_white_20 */
        public static final int bg_white_20 = 0x7f030054;
        /** bg_white_bottom_r15 */
        public static final int bg_white_bottom_r15 = 0x7f030055;
        /** bg_white_r10 */
        public static final int bg_white_r10 = 0x7f030056;
        /** bg_white_r99 */
        public static final int bg_white_r99 = 0x7f030057;
        /** bg_wx_remind_btn_nor */
        public static final int bg_wx_remind_btn_nor = 0x7f030058;
        /** bg_wx_remind_btn_sel */
        public static final int bg_wx_remind_btn_sel = 0x7f030059;
        /** bg_wxremind_dialog_top */
        public static final int bg_wxremind_dialog_top = 0x7f03005a;
        /** birth_detail_count_down_bg */
        public static final int birth_detail_count_down_bg = 0x7f03005b;
        /** bottom_btn_1 */
        public static final int bottom_btn_1 = 0x7f03005c;
        /** bottom_btn_2 */
        public static final int bottom_btn_2 = 0x7f03005d;
        /** bottom_calendar_bg */
        public static final int bottom_calendar_bg = 0x7f03005e;
        /** bottom_calendar_bg_sticker */
        public static final int bottom_calendar_bg_sticker = 0x7f03005f;
        /** bottom_create_dialog_sticker_top */
        public static final int bottom_create_dialog_sticker_top = 0x7f030060;
        /** bottom_sticker_click_bg */
        public static final int bottom_sticker_click_bg = 0x7f030061;
        /** button_add_nol */
        public static final int button_add_nol = 0x7f030062;
        /** cell_bottom_bg */
        public static final int cell_bottom_bg = 0x7f030063;
        /** cell_center_bg */
        public static final int cell_center_bg = 0x7f030064;
        /** cell_common_bg */
        public static final int cell_common_bg = 0x7f030065;
        /** cell_top_bg */
        public static final int cell_top_bg = 0x7f030066;
        /** checked_course_period_bg */
        public static final int checked_course_period_bg = 0x7f030067;
        /** checked_target_putoff_bg */
        public static final int checked_target_putoff_bg = 0x7f030068;
        /** common_cell_bg_b1 */
        public static final int common_cell_bg_b1 = 0x7f030069;
        /** common_cell_bg_b17 */
        public static final int common_cell_bg_b17 = 0x7f03006a;
        /** dialog_alert_cancel */
        public static final int dialog_alert_cancel = 0x7f03006b;
        /** dialog_alert_ok */
        public static final int dialog_alert_ok = 0x7f03006c;
        /** dialog_edit_style_bg */
        public static final int dialog_edit_style_bg = 0x7f03006d;
        /** export_data_select */
        public static final int export_data_select = 0x7f03006e;
        /** guide_white_bg_circle_10 */
        public static final int guide_white_bg_circle_10 = 0x7f03006f;
        /** home_more_icon_muban */
        public static final int home_more_icon_muban = 0x7f030070;
        /** ic_icon_home_birth_norl */
        public static final int ic_icon_home_birth_norl = 0x7f030071;
        /** ic_icon_home_birth_sele */
        public static final int ic_icon_home_birth_sele = 0x7f030072;
        /** ic_icon_home_diary_nor */
        public static final int ic_icon_home_diary_nor = 0x7f030073;
        /** ic_icon_home_diary_sele */
        public static final int ic_icon_home_diary_sele = 0x7f030074;
        /** ic_icon_home_lastday_nor */
        public static final int ic_icon_home_lastday_nor = 0x7f030075;
        /** ic_icon_home_lastday_sele */
        public static final int ic_icon_home_lastday_sele = 0x7f030076;
        /** ic_icon_home_pomodoro_nor */
        public static final int ic_icon_home_pomodoro_nor = 0x7f030077;
        /** ic_icon_home_pomodoro_sele */
        public static final int ic_icon_home_pomodoro_sele = 0x7f030078;
        /** ic_icon_tabbar_mine_nol */
        public static final int ic_icon_tabbar_mine_nol = 0x7f030079;
        /** ic_icon_tabbar_mine_sele */
        public static final int ic_icon_tabbar_mine_sele = 0x7f03007a;
        /** ic_tab_icon_classschedule_nor */
        public static final int ic_tab_icon_classschedule_nor = 0x7f03007b;
        /** ic_tab_icon_classschedule_sele */
        public static final int ic_tab_icon_classschedule_sele = 0x7f03007c;
        /** ic_tab_icon_punchtheclock_nor */
        public static final int ic_tab_icon_punchtheclock_nor = 0x7f03007d;
        /** ic_tab_icon_punchtheclock_sele */
        public static final int ic_tab_icon_punchtheclock_sele = 0x7f03007e;
        /** ic_tab_icon_use_nor */
        public static final int ic_tab_icon_use_nor = 0x7f03007f;
        /** ic_tab_icon_use_sele */
        public static final int ic_tab_icon_use_sele = 0x7f030080;
        /** ic_tab_icon_view_nor */
        public static final int ic_tab_icon_view_nor = 0x7f030081;
        /** ic_tab_icon_view_sele */
        public static final int ic_tab_icon_view_sele = 0x7f030082;
        /** ic_tabbar_listing_nor */
        public static final int ic_tabbar_listing_nor = 0x7f030083;
        /** ic_tabbar_listing_sele */
        public static final int ic_tabbar_listing_sele = 0x7f030084;
        /** icon_add_class_hour */
        public static final int icon_add_class_hour = 0x7f030085;
        /** icon_priority_bg_hight */
        public static final int icon_priority_bg_hight = 0x7f030086;
        /** icon_priority_bg_low */
        public static final int icon_priority_bg_low = 0x7f030087;
        /** icon_priority_bg_medium */
        public static final int icon_priority_bg_medium = 0x7f030088;
        /** icon_priority_bg_no */
        public static final int icon_priority_bg_no = 0x7f030089;
        /** icon_select_autobuy_svg */
        public static final int icon_select_autobuy_svg = 0x7f03008a;
        /** icon_select_svg */
        public static final int icon_select_svg = 0x7f03008b;
        /** icon_unselect_autobuy_svg */
        public static final int icon_unselect_autobuy_svg = 0x7f03008c;
        /** icon_unselect_svg */
        public static final int icon_unselect_svg = 0x7f03008d;
        /** nav_icon_tomato_edit */
        public static final int nav_icon_tomato_edit = 0x7f03008e;
        /** reset_term_time_bg */
        public static final int reset_term_time_bg = 0x7f03008f;
        /** select_bg_schedule_tab_tv_color */
        public static final int select_bg_schedule_tab_tv_color = 0x7f030090;
        /** select_course_period_day_bg */
        public static final int select_course_period_day_bg = 0x7f030091;
        /** select_course_what_day_bg */
        public static final int select_course_what_day_bg = 0x7f030092;
        /** select_main_tab_bwl */
        public static final int select_main_tab_bwl = 0x7f030093;
        /** select_monthview_setfont_bg */
        public static final int select_monthview_setfont_bg = 0x7f030094;
        /** select_monthview_setfont_color */
        public static final int select_monthview_setfont_color = 0x7f030095;
        /** select_period_view_bg */
        public static final int select_period_view_bg = 0x7f030096;
        /** select_recommend_pomodoro_item */
        public static final int select_recommend_pomodoro_item = 0x7f030097;
        /** select_repeat_day_bg */
        public static final int select_repeat_day_bg = 0x7f030098;
        /** select_repeat_day_bg_custom_schedule */
        public static final int select_repeat_day_bg_custom_schedule = 0x7f030099;
        /** select_target_icons_top_item */
        public static final int select_target_icons_top_item = 0x7f03009a;
        /** select_target_recommend_icon_item */
        public static final int select_target_recommend_icon_item = 0x7f03009b;
        /** select_target_recommend_item */
        public static final int select_target_recommend_item = 0x7f03009c;
        /** select_target_repeat_add */
        public static final int select_target_repeat_add = 0x7f03009d;
        /** select_update_usernick_confirm_textcolor */
        public static final int select_update_usernick_confirm_textcolor = 0x7f03009e;
        /** selector_a1_b17_r99 */
        public static final int selector_a1_b17_r99 = 0x7f03009f;
        /** selector_birth */
        public static final int selector_birth = 0x7f0300a0;
        /** selector_classschedule */
        public static final int selector_classschedule = 0x7f0300a1;
        /** selector_diary */
        public static final int selector_diary = 0x7f0300a2;
        /** selector_lastday */
        public static final int selector_lastday = 0x7f0300a3;
        /** selector_later_choose_time_btn_bg */
        public static final int selector_later_choose_time_btn_bg = 0x7f0300a4;
        /** selector_later_choose_time_btn_text_color */
        public static final int selector_later_choose_time_btn_text_color = 0x7f0300a5;
        /** selector_mine */
        public static final int selector_mine = 0x7f0300a6;
        /** selector_more_app */
        public static final int selector_more_app = 0x7f0300a7;
        /** selector_pomodoro */
        public static final int selector_pomodoro = 0x7f0300a8;
        /** selector_pomodoro_light_mode_bg */
        public static final int selector_pomodoro_light_mode_bg = 0x7f0300a9;
        /** selector_pomodoro_xueba_mode_bg */
        public static final int selector_pomodoro_xueba_mode_bg = 0x7f0300aa;
        /** selector_schedule */
        public static final int selector_schedule = 0x7f0300ab;
        /** selector_statistics_datetype_bg */
        public static final int selector_statistics_datetype_bg = 0x7f0300ac;
        /** selector_target */
        public static final int selector_target = 0x7f0300ad;
        /** selector_target_1 */
        public static final int selector_target_1 = 0x7f0300ae;
        /** selector_text */
        public static final int selector_text = 0x7f0300af;
        /** shape_btn_bottom */
        public static final int shape_btn_bottom = 0x7f0300b0;
        /** shape_search_bg */
        public static final int shape_search_bg = 0x7f0300b1;
        /** shape_white_cir_10 */
        public static final int shape_white_cir_10 = 0x7f0300b2;
        /** sharp_orange_cir_rec_22_5 */
        public static final int sharp_orange_cir_rec_22_5 = 0x7f0300b3;
        /** sharp_orange_follow_bg */
        public static final int sharp_orange_follow_bg = 0x7f0300b4;
        /** sharp_orange_follow_hint */
        public static final int sharp_orange_follow_hint = 0x7f0300b5;
        /** sharp_send_sms_code_bg */
        public static final int sharp_send_sms_code_bg = 0x7f0300b6;
        /** sliding_del_one */
        public static final int sliding_del_one = 0x7f0300b7;
        /** statistics_share_bg */
        public static final int statistics_share_bg = 0x7f0300b8;
        /** statistics_summary_month_bg */
        public static final int statistics_summary_month_bg = 0x7f0300b9;
        /** stick_buy_bg */
        public static final int stick_buy_bg = 0x7f0300ba;
        /** stick_free_bg */
        public static final int stick_free_bg = 0x7f0300bb;
        /** switch_custom_thumb_off */
        public static final int switch_custom_thumb_off = 0x7f0300bc;
        /** switch_custom_thumb_on */
        public static final int switch_custom_thumb_on = 0x7f0300bd;
        /** switch_custom_thumb_selector */
        public static final int switch_custom_thumb_selector = 0x7f0300be;
        /** switch_custom_track_off */
        public static final int switch_custom_track_off = 0x7f0300bf;
        /** switch_custom_track_on */
        public static final int switch_custom_track_on = 0x7f0300c0;
        /** switch_custom_track_selector */
        public static final int switch_custom_track_selector = 0x7f0300c1;
        /** tab_bg */
        public static final int tab_bg = 0x7f0300c2;
        /** tab_icon_beiwang_nor */
        public static final int tab_icon_beiwang_nor = 0x7f0300c3;
        /** tab_icon_beiwang_sele */
        public static final int tab_icon_beiwang_sele = 0x7f0300c4;
        /** tab_selector */
        public static final int tab_selector = 0x7f0300c5;
        /** target_count_cal */
        public static final int target_count_cal = 0x7f0300c6;
        /** target_create_default_bottom_btn_bg */
        public static final int target_create_default_bottom_btn_bg = 0x7f0300c7;
        /** target_create_log_bottom_btn_bg */
        public static final int target_create_log_bottom_btn_bg = 0x7f0300c8;
        /** term_hour_select_bg */
        public static final int term_hour_select_bg = 0x7f0300c9;
        /** title_drawable */
        public static final int title_drawable = 0x7f0300ca;
        /** toast_orange_bg */
        public static final int toast_orange_bg = 0x7f0300cb;
        /** tomato_icon_music */
        public static final int tomato_icon_music = 0x7f0300cc;
        /** tomato_icon_tomato_count */
        public static final int tomato_icon_tomato_count = 0x7f0300cd;
        /** triangel */
        public static final int triangel = 0x7f0300ce;
        /** uncoming_schedule_bg */
        public static final int uncoming_schedule_bg = 0x7f0300cf;
        /** view_btn_today */
        public static final int view_btn_today = 0x7f0300d0;
        /** vip_check_autobuy_select */
        public static final int vip_check_autobuy_select = 0x7f0300d1;
        /** vip_item_bg_nomal */
        public static final int vip_item_bg_nomal = 0x7f0300d2;
        /** vip_item_bg_sel */
        public static final int vip_item_bg_sel = 0x7f0300d3;
        /** vip_item_bg_sel_act */
        public static final int vip_item_bg_sel_act = 0x7f0300d4;
        /** widget_setting_seek */
        public static final int widget_setting_seek = 0x7f0300d5;
        /** zj_target_end_progress */
        public static final int zj_target_end_progress = 0x7f0300d6;
        /** zj_target_pending_progress */
        public static final int zj_target_pending_progress = 0x7f0300d7;
    }

    /** 标识符 */
    public static final class id
    {
        private id()
        {
        }

        /** btn_bottom */
        public static final int btn_bottom = 0x7f040000;
        /** left_btn */
        public static final int left_btn = 0x7f040001;
        /** right_btn */
        public static final int right_btn = 0x7f040002;
        /** shape */
        public static final int shape = 0x7f040003;
    }

    /** 布局文件 */
    public static final class layout
    {
        private layout()
        {
        }

        /** bottom_btn_1 */
        public static final int bottom_btn_1 = 0x7f050000;
        /** bottom_btn_2 */
        public static final int bottom_btn_2 = 0x7f050001;
        /** bottom_btn_4 */
        public static final int bottom_btn_4 = 0x7f050002;
        /** bottom_btn_5 */
        public static final int bottom_btn_5 = 0x7f050003;
    }

    /** 多种分辨率的版本图片 */
    public static final class mipmap
    {
        private mipmap()
        {
        }

        /** classschedule_icon_lassroom */
        public static final int classschedule_icon_lassroom = 0x7f060000;
        /** classschedule_icon_teacher */
        public static final int classschedule_icon_teacher = 0x7f060001;
        /** guidance_target_icon_un */
        public static final int guidance_target_icon_un = 0x7f060002;
        /** icon_mine_daka */
        public static final int icon_mine_daka = 0x7f060003;
        /** icon_mine_statistics */
        public static final int icon_mine_statistics = 0x7f060004;
        /** nav_icon_tomato_light */
        public static final int nav_icon_tomato_light = 0x7f060005;
        /** nav_icon_tomato_light_nor */
        public static final int nav_icon_tomato_light_nor = 0x7f060006;
        /** nav_icon_xueba */
        public static final int nav_icon_xueba = 0x7f060007;
        /** nav_icon_xueba_nor */
        public static final int nav_icon_xueba_nor = 0x7f060008;
        /** popup_pic_qingdan_bg */
        public static final int popup_pic_qingdan_bg = 0x7f060009;
        /** popup_pic_qingdan_muban */
        public static final int popup_pic_qingdan_muban = 0x7f06000a;
        /** tab_icon_beiwang_nor */
        public static final int tab_icon_beiwang_nor = 0x7f06000b;
        /** tab_icon_beiwang_sele */
        public static final int tab_icon_beiwang_sele = 0x7f06000c;
        /** tab_icon_tomato_nor */
        public static final int tab_icon_tomato_nor = 0x7f06000d;
        /** tab_icon_tomato_sele */
        public static final int tab_icon_tomato_sele = 0x7f06000e;
        /** time_icon */
        public static final int time_icon = 0x7f06000f;
        /** type_0 */
        public static final int type_0 = 0x7f060010;
        /** type_0_en */
        public static final int type_0_en = 0x7f060011;
        /** type_0_ja */
        public static final int type_0_ja = 0x7f060012;
        /** type_1 */
        public static final int type_1 = 0x7f060013;
        /** type_1_en */
        public static final int type_1_en = 0x7f060014;
        /** type_1_ja */
        public static final int type_1_ja = 0x7f060015;
        /** type_2 */
        public static final int type_2 = 0x7f060016;
        /** type_2_ja */
        public static final int type_2_ja = 0x7f060017;
        /** type_3 */
        public static final int type_3 = 0x7f060018;
        /** type_3_en */
        public static final int type_3_en = 0x7f060019;
        /** type_3_ja */
        public static final int type_3_ja = 0x7f06001a;
        /** type_4 */
        public static final int type_4 = 0x7f06001b;
        /** type_4_en */
        public static final int type_4_en = 0x7f06001c;
        /** type_4_ja */
        public static final int type_4_ja = 0x7f06001d;
    }

    /** 样式 */
    public static final class style
    {
        private style()
        {
        }

        /** DialogCancel */
        public static final int DialogCancel = 0x7f070000;
        /** DialogEnter */
        public static final int DialogEnter = 0x7f070001;
        /** DialogLine */
        public static final int DialogLine = 0x7f070002;
        /** NavIconStyle */
        public static final int NavIconStyle = 0x7f070003;
        /** NavIconTxtStyle */
        public static final int NavIconTxtStyle = 0x7f070004;
        /** NavIconTxtStyleUnable */
        public static final int NavIconTxtStyleUnable = 0x7f070005;
        /** NavTitleStyle */
        public static final int NavTitleStyle = 0x7f070006;
        /** bottomBtn1Style */
        public static final int bottomBtn1Style = 0x7f070007;
        /** bottomBtn2Style */
        public static final int bottomBtn2Style = 0x7f070008;
        /** bottomBtn4Style */
        public static final int bottomBtn4Style = 0x7f070009;
        /** d10FontStyle */
        public static final int d10FontStyle = 0x7f07000a;
        /** d11FontStyle */
        public static final int d11FontStyle = 0x7f07000b;
        /** d12FontStyle */
        public static final int d12FontStyle = 0x7f07000c;
        /** d13FontStyle */
        public static final int d13FontStyle = 0x7f07000d;
        /** d14FontStyle */
        public static final int d14FontStyle = 0x7f07000e;
        /** d15FontStyle */
        public static final int d15FontStyle = 0x7f07000f;
        /** d16FontStyle */
        public static final int d16FontStyle = 0x7f070010;
        /** d17FontStyle */
        public static final int d17FontStyle = 0x7f070011;
        /** d18FontStyle */
        public static final int d18FontStyle = 0x7f070012;
        /** d19FontStyle */
        public static final int d19FontStyle = 0x7f070013;
        /** d1FontStyle */
        public static final int d1FontStyle = 0x7f070014;
        /** d20FontStyle */
        public static final int d20FontStyle = 0x7f070015;
        /** d21FontStyle */
        public static final int d21FontStyle = 0x7f070016;
        /** d22FontStyle */
        public static final int d22FontStyle = 0x7f070017;
        /** d2FontStyle */
        public static final int d2FontStyle = 0x7f070018;
        /** d3FontStyle */
        public static final int d3FontStyle = 0x7f070019;
        /** d4FontStyle */
        public static final int d4FontStyle = 0x7f07001a;
        /** d5FontStyle */
        public static final int d5FontStyle = 0x7f07001b;
        /** d6FontStyle */
        public static final int d6FontStyle = 0x7f07001c;
        /** d7FontStyle */
        public static final int d7FontStyle = 0x7f07001d;
        /** d8FontStyle */
        public static final int d8FontStyle = 0x7f07001e;
        /** d9FontStyle */
        public static final int d9FontStyle = 0x7f07001f;
        /** dialogCancelStyle */
        public static final int dialogCancelStyle = 0x7f070020;
        /** dialogConfirmStyle */
        public static final int dialogConfirmStyle = 0x7f070021;
        /** dialogTitle */
        public static final int dialogTitle = 0x7f070022;
        /** dialogTitleStyle */
        public static final int dialogTitleStyle = 0x7f070023;
        /** f10FontStyle */
        public static final int f10FontStyle = 0x7f070024;
        /** f11FontStyle */
        public static final int f11FontStyle = 0x7f070025;
        /** f1FontStyle */
        public static final int f1FontStyle = 0x7f070026;
        /** f2FontStyle */
        public static final int f2FontStyle = 0x7f070027;
        /** f3FontStyle */
        public static final int f3FontStyle = 0x7f070028;
        /** f4FontStyle */
        public static final int f4FontStyle = 0x7f070029;
        /** f5FontStyle */
        public static final int f5FontStyle = 0x7f07002a;
        /** f6FontStyle */
        public static final int f6FontStyle = 0x7f07002b;
        /** f7FontStyle */
        public static final int f7FontStyle = 0x7f07002c;
        /** f8FontStyle */
        public static final int f8FontStyle = 0x7f07002d;
        /** f9FontStyle */
        public static final int f9FontStyle = 0x7f07002e;
        /** priorityContentStyle */
        public static final int priorityContentStyle = 0x7f07002f;
        /** smallCellTitleStyle */
        public static final int smallCellTitleStyle = 0x7f070030;
        /** widgetSmallSize */
        public static final int widgetSmallSize = 0x7f070031;
    }
}
