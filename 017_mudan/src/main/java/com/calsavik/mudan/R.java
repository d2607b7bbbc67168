package com.calsavik.mudan;

public final class R {
    public static final class color {
        public static final int a0_font_title = 2130771968;
        public static final int a10_font_delete_overdue = 2130771969;
        public static final int a1_theme_main = 2130771970;
        public static final int a1_theme_main_α0 = 2130771971;
        public static final int a1_theme_main_α10 = 2130771972;
        public static final int a1_theme_main_α15 = 2130771973;
        public static final int a1_theme_main_α20 = 2130771974;
        public static final int a1_theme_main_α4 = 2130771975;
        public static final int a1_theme_main_α50 = 2130771976;
        public static final int a1_theme_main_α60 = 2130771977;
        public static final int a1_theme_main_α8 = 2130771978;
        public static final int a2_font_main = 2130771979;
        public static final int a3_font_auxiliary = 2130771980;
        public static final int a4_font_secondary = 2130771981;
        public static final int a5_font_hint = 2130771982;
        public static final int a6_font_tabBar = 2130771983;
        public static final int a7_font_tabBar_sel = 2130771984;
        public static final int a8_font_btn_un = 2130771985;
        public static final int a9_font_schedule_complete = 2130771986;
        public static final int b0_bg_top = 2130771987;
        public static final int b0_bg_top_no_block = 2130771988;
        public static final int b10_bg_tabBar = 2130771989;
        public static final int b11_bg_button = 2130771990;
        public static final int b12_bg_button_unEnable = 2130771991;
        public static final int b13_bg_slide_menu_edit = 2130771992;
        public static final int b14_bg_slide_menu_delete = 2130771993;
        public static final int b15_bg_delete_remind = 2130771994;
        public static final int b16_bg_btn_card_complete = 2130771995;
        public static final int b17_bg_card_α4 = 2130771996;
        public static final int b18_bg_card_α5 = 2130771997;
        public static final int b1_bg_main = 2130771998;
        public static final int b1_bg_main_no_block = 2130771999;
        public static final int b2_stroke_module = 2130772000;
        public static final int b3_stroke_quadrant = 2130772001;
        public static final int b4_bg_project = 2130772002;
        public static final int b5_bg_project_divider = 2130772003;
        public static final int b6_bg_schedule_view_divider = 2130772004;
        public static final int b7_bg_schedule_view_sel = 2130772005;
        public static final int b8_bg_dialog = 2130772006;
        public static final int b9_bg_module = 2130772007;
        public static final int bg_svg = 2130772008;
        public static final int bg_white = 2130772009;
        public static final int black2orange = 2130772010;
        public static final int calendarRangedColor = 2130772011;
        public static final int color_55555E = 2130772012;
        public static final int color_B1B1B1 = 2130772013;
        public static final int color_F2F2F2 = 2130772014;
        public static final int color_blue = 2130772015;
        public static final int color_f5f5f9 = 2130772016;
        public static final int color_ff8a8a8a = 2130772017;
        public static final int color_font_blue2 = 2130772018;
        public static final int color_light_gray = 2130772019;
        public static final int color_price = 2130772020;
        public static final int color_price2 = 2130772021;
        public static final int color_price3 = 2130772022;
        public static final int color_price4 = 2130772023;
        public static final int color_price4_α50 = 2130772024;
        public static final int color_price_end = 2130772025;
        public static final int color_price_start = 2130772026;
        public static final int color_priority_blue = 2130772027;
        public static final int color_priority_blue_α60 = 2130772028;
        public static final int color_priority_green = 2130772029;
        public static final int color_priority_green_α60 = 2130772030;
        public static final int color_priority_orange = 2130772031;
        public static final int color_priority_orange_α60 = 2130772032;
        public static final int color_priority_red = 2130772033;
        public static final int color_priority_red_α60 = 2130772034;
        public static final int color_schedule_urgent_1 = 2130772035;
        public static final int color_schedule_urgent_2 = 2130772036;
        public static final int color_schedule_urgent_3 = 2130772037;
        public static final int color_schedule_urgent_4 = 2130772038;
        public static final int color_vip_login = 2130772039;
        public static final int color_vip_text = 2130772040;
        public static final int course_period_color_selector = 2130772041;
        public static final int e1 = 2130772042;
        public static final int otherSolarTextColor = 2130772043;
        public static final int priority_content_color = 2130772044;
        public static final int schedule_top_today_color = 2130772045;
        public static final int solarTermsLunarTextColor = 2130772046;
        public static final int target_create_default_bottom_btn = 2130772047;
        public static final int target_repeate_tab_color = 2130772048;
        public static final int title_color_60 = 2130772049;
        public static final int transparent = 2130772050;
        public static final int white = 2130772051;
        public static final int white2orange = 2130772052;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_acount_close_btn_nor = 2130837504;
        public static final int bg_acount_close_btn_sel = 2130837505;
        public static final int bg_aim_circle = 2130837506;
        public static final int bg_aim_circle_normal = 2130837507;
        public static final int bg_day_detail_click_today = 2130837508;
        public static final int bg_dialog_alarm = 2130837509;
        public static final int bg_dialog_top_cr_orange = 2130837510;
        public static final int bg_dialog_top_gra_orange = 2130837511;
        public static final int bg_dialog_white_r15 = 2130837512;
        public static final int bg_dots_select = 2130837513;
        public static final int bg_item_edit = 2130837514;
        public static final int bg_item_recommond_target_icon_nor = 2130837515;
        public static final int bg_item_recommond_target_icon_sele = 2130837516;
        public static final int bg_item_recommond_target_nor = 2130837517;
        public static final int bg_item_recommond_target_sele = 2130837518;
        public static final int bg_mine_top_bg = 2130837519;
        public static final int bg_month_view_click = 2130837520;
        public static final int bg_monthview_set_fontsize_bg = 2130837521;
        public static final int bg_orange_r99 = 2130837522;
        public static final int bg_picker_selector_org = 2130837523;
        public static final int bg_select_term_one = 2130837524;
        public static final int bg_start_export = 2130837525;
        public static final int bg_target_repeat_add_not_enable = 2130837526;
        public static final int bg_target_title_adorn_gra1 = 2130837527;
        public static final int bg_target_title_adorn_gra2 = 2130837528;
        public static final int bg_term_manager_select = 2130837529;
        public static final int bg_weekly_view_drag_addschedule = 2130837530;
        public static final int bg_white_r99 = 2130837531;
        public static final int button_add_nol = 2130837532;
        public static final int cell_bottom_bg = 2130837533;
        public static final int cell_center_bg = 2130837534;
        public static final int cell_common_bg = 2130837535;
        public static final int cell_top_bg = 2130837536;
        public static final int checked_course_period_bg = 2130837537;
        public static final int checked_target_putoff_bg = 2130837538;
        public static final int export_data_select = 2130837539;
        public static final int ic_icon_home_birth_norl = 2130837540;
        public static final int ic_icon_home_birth_sele = 2130837541;
        public static final int ic_icon_home_diary_nor = 2130837542;
        public static final int ic_icon_home_diary_sele = 2130837543;
        public static final int ic_icon_home_lastday_nor = 2130837544;
        public static final int ic_icon_home_lastday_sele = 2130837545;
        public static final int ic_icon_home_pomodoro_nor = 2130837546;
        public static final int ic_icon_home_pomodoro_sele = 2130837547;
        public static final int ic_icon_tabbar_mine_nol = 2130837548;
        public static final int ic_icon_tabbar_mine_sele = 2130837549;
        public static final int ic_tab_icon_classschedule_nor = 2130837550;
        public static final int ic_tab_icon_classschedule_sele = 2130837551;
        public static final int ic_tab_icon_punchtheclock_nor = 2130837552;
        public static final int ic_tab_icon_punchtheclock_sele = 2130837553;
        public static final int ic_tab_icon_use_nor = 2130837554;
        public static final int ic_tab_icon_use_sele = 2130837555;
        public static final int ic_tab_icon_view_nor = 2130837556;
        public static final int ic_tab_icon_view_sele = 2130837557;
        public static final int ic_tabbar_listing_nor = 2130837558;
        public static final int ic_tabbar_listing_sele = 2130837559;
        public static final int icon_add_class_hour = 2130837560;
        public static final int icon_select_svg = 2130837561;
        public static final int nav_icon_tomato_edit = 2130837562;
        public static final int select_course_period_day_bg = 2130837563;
        public static final int select_course_what_day_bg = 2130837564;
        public static final int select_monthview_setfont_color = 2130837565;
        public static final int select_period_view_bg = 2130837566;
        public static final int select_repeat_day_bg = 2130837567;
        public static final int select_target_icons_top_item = 2130837568;
        public static final int select_target_recommend_icon_item = 2130837569;
        public static final int select_target_recommend_item = 2130837570;
        public static final int select_target_repeat_add = 2130837571;
        public static final int select_update_usernick_confirm_textcolor = 2130837572;
        public static final int selector_birth = 2130837573;
        public static final int selector_classschedule = 2130837574;
        public static final int selector_diary = 2130837575;
        public static final int selector_lastday = 2130837576;
        public static final int selector_later_choose_time_btn_bg = 2130837577;
        public static final int selector_mine = 2130837578;
        public static final int selector_more_app = 2130837579;
        public static final int selector_pomodoro = 2130837580;
        public static final int selector_schedule = 2130837581;
        public static final int selector_target = 2130837582;
        public static final int selector_target_1 = 2130837583;
        public static final int selector_text = 2130837584;
        public static final int sharp_orange_cir_rec_22_5 = 2130837585;
        public static final int sharp_orange_follow_bg = 2130837586;
        public static final int sharp_orange_follow_hint = 2130837587;
        public static final int statistics_share_bg = 2130837588;
        public static final int switch_custom_thumb_off = 2130837589;
        public static final int switch_custom_thumb_on = 2130837590;
        public static final int switch_custom_thumb_selector = 2130837591;
        public static final int switch_custom_track_off = 2130837592;
        public static final int switch_custom_track_on = 2130837593;
        public static final int switch_custom_track_selector = 2130837594;
        public static final int target_create_default_bottom_btn_bg = 2130837595;
        public static final int target_create_log_bottom_btn_bg = 2130837596;
        public static final int toast_orange_bg = 2130837597;
        public static final int tomato_icon_music = 2130837598;
        public static final int tomato_icon_tomato_count = 2130837599;
        public static final int view_btn_today = 2130837600;
        public static final int zj_target_pending_progress = 2130837601;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int guidance_target_icon_un = 2130903040;
        public static final int time_icon = 2130903041;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int priorityContentStyle = 2130968576;

        private style() {
        }
    }

    private R() {
    }
}
