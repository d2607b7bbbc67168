package com.calsavik.food;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int a0_font_title = 2130771968;

        public static final int a10_font_delete_overdue = 2130771969;

        public static final int a11_schdule_view_text = 2130771970;

        public static final int a12 = 2130771971;

        public static final int a13 = 2130771972;

        public static final int a13_allways_white = 2130771973;

        public static final int a15 = 2130771974;

        public static final int a1_theme_main = 2130771975;

        public static final int a1_theme_main_α0 = 2130771976;

        public static final int a1_theme_main_α10 = 2130771977;

        public static final int a1_theme_main_α15 = 2130771978;

        public static final int a1_theme_main_α20 = 2130771979;

        public static final int a1_theme_main_α4 = 2130771980;

        public static final int a1_theme_main_α50 = 2130771981;

        public static final int a1_theme_main_α60 = 2130771982;

        public static final int a1_theme_main_α8 = 2130771983;

        public static final int a2_font_main = 2130771984;

        public static final int a2_font_main_50 = 2130771985;

        public static final int a3_font_auxiliary = 2130771986;

        public static final int a4_font_secondary = 2130771987;

        public static final int a5_font_hint = 2130771988;

        public static final int a6_font_tabBar = 2130771989;

        public static final int a7_font_tabBar_sel = 2130771990;

        public static final int a8_font_btn_un = 2130771991;

        public static final int a9_font_schedule_complete = 2130771992;

        public static final int b0_bg_top = 2130771993;

        public static final int b0_bg_top_no_block = 2130771994;

        public static final int b10_bg_tabBar = 2130771995;

        public static final int b11_bg_button = 2130771996;

        public static final int b11_bg_button_a30 = 2130771997;

        public static final int b11_bg_button_a8 = 2130771998;

        public static final int b12_bg_button_unEnable = 2130771999;

        public static final int b13_bg_slide_menu_edit = 2130772000;

        public static final int b14_bg_slide_menu_delete = 2130772001;

        public static final int b15_bg_delete_remind = 2130772002;

        public static final int b16_bg_btn_card_complete = 2130772003;

        public static final int b16_bg_btn_card_complete_α6 = 2130772004;

        public static final int b17_bg_card_α4 = 2130772005;

        public static final int b18_bg_card_α5 = 2130772006;

        public static final int b19_bg = 2130772007;

        public static final int b1_bg_main = 2130772008;

        public static final int b1_bg_main_no_block = 2130772009;

        public static final int b20_bg = 2130772010;

        public static final int b23_a6_bg = 2130772011;

        public static final int b23_bg = 2130772012;

        public static final int b24_bg = 2130772013;

        public static final int b26 = 2130772014;

        public static final int b28_calendar_dot = 2130772015;

        public static final int b2_stroke_module = 2130772016;

        public static final int b32 = 2130772017;

        public static final int b33 = 2130772018;

        public static final int b3_stroke_quadrant = 2130772019;

        public static final int b4_bg_project = 2130772020;

        public static final int b5_bg_project_divider = 2130772021;

        public static final int b6_bg_schedule_view_divider = 2130772022;

        public static final int b7_bg_schedule_view_sel = 2130772023;

        public static final int b8_bg_dialog = 2130772024;

        public static final int b9_bg_module = 2130772025;

        public static final int bg_color_light = 2130772026;

        public static final int bg_svg = 2130772027;

        public static final int bg_white = 2130772028;

        public static final int birthday_detail_countdown_title_color = 2130772029;

        public static final int black = 2130772030;

        public static final int black2orange = 2130772031;

        public static final int black_a20 = 2130772032;

        public static final int bottom_btn_1 = 2130772033;

        public static final int c8 = 2130772034;

        public static final int calendarRangedColor = 2130772035;

        public static final int calendar_fragment_bg_color = 2130772036;

        public static final int christmas_theme_statusbar_color = 2130772037;

        public static final int christmas_theme_statusbar_color_mine = 2130772038;

        public static final int colorAccent = 2130772039;

        public static final int colorPrimary = 2130772040;

        public static final int colorPrimaryDark = 2130772041;

        public static final int color_55555E = 2130772042;

        public static final int color_B1B1B1 = 2130772043;

        public static final int color_F2F2F2 = 2130772044;

        public static final int color_FFDDBE = 2130772045;

        public static final int color_blue = 2130772046;

        public static final int color_corner_bg_store = 2130772047;

        public static final int color_f5f5f9 = 2130772048;

        public static final int color_f9 = 2130772049;

        public static final int color_ff8a8a8a = 2130772050;

        public static final int color_font_blue2 = 2130772051;

        public static final int color_light_gray = 2130772052;

        public static final int color_price = 2130772053;

        public static final int color_price2 = 2130772054;

        public static final int color_price3 = 2130772055;

        public static final int color_price4 = 2130772056;

        public static final int color_price4_α50 = 2130772057;

        public static final int color_price5 = 2130772058;

        public static final int color_price_end = 2130772059;

        public static final int color_price_start = 2130772060;

        public static final int color_primary_dark = 2130772061;

        public static final int color_priority_blue = 2130772062;

        public static final int color_priority_blue_α60 = 2130772063;

        public static final int color_priority_green = 2130772064;

        public static final int color_priority_green_α60 = 2130772065;

        public static final int color_priority_orange = 2130772066;

        public static final int color_priority_orange_α60 = 2130772067;

        public static final int color_priority_red = 2130772068;

        public static final int color_priority_red_α60 = 2130772069;

        public static final int color_schedule_lable_item_tab_color = 2130772070;

        public static final int color_schedule_urgent_1 = 2130772071;

        public static final int color_schedule_urgent_2 = 2130772072;

        public static final int color_schedule_urgent_3 = 2130772073;

        public static final int color_schedule_urgent_4 = 2130772074;

        public static final int color_text_guide = 2130772075;

        public static final int color_transparent = 2130772076;

        public static final int color_vip_login = 2130772077;

        public static final int color_vip_text = 2130772078;

        public static final int color_vip_text2 = 2130772079;

        public static final int color_zanwei_tempy_666 = 2130772080;

        public static final int color_zanwei_tempy_999 = 2130772081;

        public static final int course_period_color_selector = 2130772082;

        public static final int def_ff8700 = 2130772083;

        public static final int diary_toolbar_sel_color = 2130772084;

        public static final int e1 = 2130772085;

        public static final int e10 = 2130772086;

        public static final int e11 = 2130772087;

        public static final int e16 = 2130772088;

        public static final int e17 = 2130772089;

        public static final int e18 = 2130772090;

        public static final int e2 = 2130772091;

        public static final int e5 = 2130772092;

        public static final int e8 = 2130772093;

        public static final int e9 = 2130772094;

        public static final int fourquadrant_bg = 2130772095;

        public static final int green = 2130772096;

        public static final int lastday_top_color = 2130772097;

        public static final int lastday_top_date_color = 2130772098;

        public static final int light_blue_200 = 2130772099;

        public static final int light_blue_50 = 2130772100;

        public static final int light_blue_600 = 2130772101;

        public static final int light_blue_900 = 2130772102;

        public static final int mid_autumn_theme_mine_statusbar_color = 2130772103;

        public static final int mid_autumn_theme_statusbar_color = 2130772104;

        public static final int mine_bg_color = 2130772105;

        public static final int month_view_target = 2130772106;

        public static final int monthbg_color_0 = 2130772107;

        public static final int monthbg_color_1 = 2130772108;

        public static final int monthbg_color_10 = 2130772109;

        public static final int monthbg_color_11 = 2130772110;

        public static final int monthbg_color_12 = 2130772111;

        public static final int monthbg_color_13 = 2130772112;

        public static final int monthbg_color_14 = 2130772113;

        public static final int monthbg_color_15 = 2130772114;

        public static final int monthbg_color_16 = 2130772115;

        public static final int monthbg_color_17 = 2130772116;

        public static final int monthbg_color_18 = 2130772117;

        public static final int monthbg_color_19 = 2130772118;

        public static final int monthbg_color_2 = 2130772119;

        public static final int monthbg_color_20 = 2130772120;

        public static final int monthbg_color_21 = 2130772121;

        public static final int monthbg_color_22 = 2130772122;

        public static final int monthbg_color_23 = 2130772123;

        public static final int monthbg_color_24 = 2130772124;

        public static final int monthbg_color_25 = 2130772125;

        public static final int monthbg_color_26 = 2130772126;

        public static final int monthbg_color_3 = 2130772127;

        public static final int monthbg_color_4 = 2130772128;

        public static final int monthbg_color_5 = 2130772129;

        public static final int monthbg_color_6 = 2130772130;

        public static final int monthbg_color_7 = 2130772131;

        public static final int monthbg_color_8 = 2130772132;

        public static final int monthbg_color_9 = 2130772133;

        public static final int newyear_theme_statusbar_color = 2130772134;

        public static final int newyear_theme_statusbar_color_mine = 2130772135;

        public static final int otherSolarTextColor = 2130772136;

        public static final int priority_content_color = 2130772137;

        public static final int quadrant_item_color = 2130772138;

        public static final int schedule_top_today_color = 2130772139;

        public static final int select_target_icons_item_top_color = 2130772140;

        public static final int select_target_recommend_item_color = 2130772141;

        public static final int select_time_format_ge = 2130772142;

        public static final int selector_statistics_datetype_text_color = 2130772143;

        public static final int solarTermsLunarTextColor = 2130772144;

        public static final int space_theme_mine_statusbar_color = 2130772145;

        public static final int space_theme_statusbar_color = 2130772146;

        public static final int summer_theme_mine_statusbar_color = 2130772147;

        public static final int summer_theme_statusbar_color = 2130772148;

        public static final int tab_list_template = 2130772149;

        public static final int target_counter_progress_bg = 2130772150;

        public static final int target_create_day_target_nor = 2130772151;

        public static final int target_create_day_target_sel = 2130772152;

        public static final int target_create_default_bottom_btn = 2130772153;

        public static final int target_new_img_strokeColor = 2130772154;

        public static final int target_pomodoro_btn_nor = 2130772155;

        public static final int target_pomodoro_btn_select = 2130772156;

        public static final int target_recommend_item_text_nor = 2130772157;

        public static final int target_repeate_tab_color = 2130772158;

        public static final int targetbgcolor_0 = 2130772159;

        public static final int targetbgcolor_1 = 2130772160;

        public static final int targetbgcolor_10 = 2130772161;

        public static final int targetbgcolor_11 = 2130772162;

        public static final int targetbgcolor_12 = 2130772163;

        public static final int targetbgcolor_13 = 2130772164;

        public static final int targetbgcolor_14 = 2130772165;

        public static final int targetbgcolor_15 = 2130772166;

        public static final int targetbgcolor_16 = 2130772167;

        public static final int targetbgcolor_17 = 2130772168;

        public static final int targetbgcolor_18 = 2130772169;

        public static final int targetbgcolor_2 = 2130772170;

        public static final int targetbgcolor_3 = 2130772171;

        public static final int targetbgcolor_4 = 2130772172;

        public static final int targetbgcolor_5 = 2130772173;

        public static final int targetbgcolor_6 = 2130772174;

        public static final int targetbgcolor_7 = 2130772175;

        public static final int targetbgcolor_8 = 2130772176;

        public static final int targetbgcolor_9 = 2130772177;

        public static final int text_white = 2130772178;

        public static final int theme_button_cool_summer_status_bar_color_mine = 2130772179;

        public static final int theme_button_happy_farm_status_bar_color_mine = 2130772180;

        public static final int theme_color_changqin = 2130772181;

        public static final int theme_color_default = 2130772182;

        public static final int theme_color_hulan = 2130772183;

        public static final int theme_color_mudan = 2130772184;

        public static final int theme_color_tao = 2130772185;

        public static final int theme_color_xinhuang = 2130772186;

        public static final int theme_cool_summer_status_bar_color = 2130772187;

        public static final int theme_cool_summer_status_bar_color_mine = 2130772188;

        public static final int theme_cute_rabbit_status_bar_color = 2130772189;

        public static final int theme_cute_rabbit_status_bar_mine = 2130772190;

        public static final int theme_dessert_shop_status_bar_color = 2130772191;

        public static final int theme_dessert_shop_status_bar_color_mine = 2130772192;

        public static final int theme_doomsday_status_bar_color = 2130772193;

        public static final int theme_doomsday_status_bar_color_mine = 2130772194;

        public static final int theme_food_status_bar_color = 2130772195;

        public static final int theme_food_status_bar_color_mine = 2130772196;

        public static final int theme_fruit_status_bar_color = 2130772197;

        public static final int theme_fruit_status_bar_color_mine = 2130772198;

        public static final int theme_happy_farm_status_bar_color = 2130772199;

        public static final int theme_happy_farm_status_bar_color_mine = 2130772200;

        public static final int theme_neon_lights_status_bar_color = 2130772201;

        public static final int theme_neon_lights_status_bar_color_mine = 2130772202;

        public static final int theme_panda_status_bar_color = 2130772203;

        public static final int theme_panda_status_bar_color_mine = 2130772204;

        public static final int theme_potting_status_bar_color = 2130772205;

        public static final int theme_potting_status_bar_color_mine = 2130772206;

        public static final int theme_refueled_duck_status_bar_color = 2130772207;

        public static final int theme_refueled_duck_status_bar_color_mine = 2130772208;

        public static final int theme_wealth_status_bar_color = 2130772209;

        public static final int theme_wealth_status_bar_color_mine = 2130772210;

        public static final int titleLayoutColor = 2130772211;

        public static final int title_color = 2130772212;

        public static final int title_color_60 = 2130772213;

        public static final int transparent = 2130772214;

        public static final int transparent_20 = 2130772215;

        public static final int view_birth_color = 2130772216;

        public static final int vip_price_nol = 2130772217;

        public static final int vip_price_sel = 2130772218;

        public static final int vip_price_stroke = 2130772219;

        public static final int white = 2130772220;

        public static final int white2orange = 2130772221;

        public static final int white_α20 = 2130772222;

        public static final int white_α30 = 2130772223;

        public static final int widget_textcolor_248DFD = 2130772224;

        public static final int widget_textcolor_274A91 = 2130772225;

        public static final int widget_textcolor_282828 = 2130772226;

        public static final int widget_textcolor_44B7B0 = 2130772227;

        public static final int widget_textcolor_50DAFA = 2130772228;

        public static final int widget_textcolor_80333333 = 2130772229;

        public static final int widget_textcolor_8F8E9D = 2130772230;

        public static final int widget_textcolor_9844A9 = 2130772231;

        public static final int widget_textcolor_A1D1BF = 2130772232;

        public static final int widget_textcolor_ABD35C = 2130772233;

        public static final int widget_textcolor_B55A3D = 2130772234;

        public static final int widget_textcolor_D6AB7D = 2130772235;

        public static final int widget_textcolor_EA6281 = 2130772236;

        public static final int widget_textcolor_EEF3F5 = 2130772237;

        public static final int widget_textcolor_F67D0C = 2130772238;

        public static final int widget_textcolor_F7F4C3 = 2130772239;

        public static final int widget_textcolor_FCC02D = 2130772240;

        public static final int widget_textcolor_FDA8BC = 2130772241;

        public static final int widget_textcolor_FE453A = 2130772242;

        public static final int widget_textcolor_FECC50 = 2130772243;

        public static final int widget_textcolor_FFFFFF = 2130772244;

        public static final int widget_theme_0_bgColor = 2130772245;

        public static final int widget_theme_0_foreColor = 2130772246;

        public static final int widget_theme_1_bgColor = 2130772247;

        public static final int widget_theme_1_foreColor = 2130772248;

        public static final int widget_theme_2_bgColor = 2130772249;

        public static final int widget_theme_2_foreColor = 2130772250;

        public static final int widget_theme_3_bgColor = 2130772251;

        public static final int widget_theme_3_foreColor = 2130772252;

        public static final int widget_theme_4_bgColor = 2130772253;

        public static final int widget_theme_4_foreColor = 2130772254;

        public static final int widget_theme_5_bgColor = 2130772255;

        public static final int widget_theme_5_foreColor = 2130772256;

        public static final int widget_theme_6EC7A2 = 2130772257;

        public static final int widget_theme_6_bgColor = 2130772258;

        public static final int widget_theme_6_foreColor = 2130772259;

        public static final int widget_theme_7_bgColor = 2130772260;

        public static final int widget_theme_7_foreColor = 2130772261;

        public static final int widget_theme_8_bgColor = 2130772262;

        public static final int widget_theme_8_foreColor = 2130772263;

        public static final int widget_theme_9883D3 = 2130772264;

        public static final int widget_theme_9_bgColor = 2130772265;

        public static final int widget_theme_9_foreColor = 2130772266;

        public static final int widget_theme_A8A3DF = 2130772267;

        public static final int widget_theme_B584BB = 2130772268;

        public static final int widget_theme_D4D4D4 = 2130772269;

        public static final int widget_theme_E29CB1 = 2130772270;

        public static final int widget_theme_F55C22 = 2130772271;

        public static final int widget_theme_FAE2E7 = 2130772272;

        public static final int widget_theme_FFC800 = 2130772273;
    }

    public static final class dimen {
        private dimen() {}

        public static final int nav_icon_icon_space = 2130837504;

        public static final int nav_icon_txt_space = 2130837505;

        public static final int nav_margin = 2130837506;

        public static final int nav_txt_padding = 2130837507;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_acount_close_btn_nor = 2130903040;

        public static final int bg_acount_close_btn_sel = 2130903041;

        public static final int bg_aim_circle = 2130903042;

        public static final int bg_aim_circle_normal = 2130903043;

        public static final int bg_banner_vip_renewal = 2130903044;

        public static final int bg_birthday_detail_countdown = 2130903045;

        public static final int bg_black_a50_r10 = 2130903046;

        public static final int bg_btn_cartoon_nigth_preview = 2130903047;

        public static final int bg_cell_schedule_shared_opt_b = 2130903048;

        public static final int bg_circle_statistics_line = 2130903049;

        public static final int bg_clock_theme_choose = 2130903050;

        public static final int bg_customrepeat_wheel = 2130903051;

        public static final int bg_day_detail_click_today = 2130903052;

        public static final int bg_day_detail_item = 2130903053;

        public static final int bg_desktop_manager = 2130903054;

        public static final int bg_dialog_alarm = 2130903055;

        public static final int bg_dialog_alarm_bottom = 2130903056;

        public static final int bg_dialog_delete_clockin = 2130903057;

        public static final int bg_dialog_radius_20 = 2130903058;

        public static final int bg_dialog_top = 2130903059;

        public static final int bg_dialog_top_b1 = 2130903060;

        public static final int bg_dialog_top_cr_orange = 2130903061;

        public static final int bg_dialog_top_gra_orange = 2130903062;

        public static final int bg_dialog_top_r25 = 2130903063;

        public static final int bg_dialog_white_r15 = 2130903064;

        public static final int bg_divider_setting = 2130903065;

        public static final int bg_dots_normal = 2130903066;

        public static final int bg_dots_select = 2130903067;

        public static final int bg_enter_schedule_label = 2130903068;

        public static final int bg_f2f2f2_c21 = 2130903069;

        public static final int bg_f9f9f9f9_r5 = 2130903070;

        public static final int bg_home_mine_model_item = 2130903071;

        public static final int bg_invite_friends = 2130903072;

        public static final int bg_item_aim = 2130903073;

        public static final int bg_item_aim_module_delete = 2130903074;

        public static final int bg_item_aim_module_delete_style_two = 2130903075;

        public static final int bg_item_aim_module_edit = 2130903076;

        public static final int bg_item_aim_module_edit_style_two = 2130903077;

        public static final int bg_item_aim_module_prolong = 2130903078;

        public static final int bg_item_create = 2130903079;

        public static final int bg_item_create_time = 2130903080;

        public static final int bg_item_edit = 2130903081;

        public static final int bg_item_recommond_target_icon_nor = 2130903082;

        public static final int bg_item_recommond_target_icon_sele = 2130903083;

        public static final int bg_item_recommond_target_nor = 2130903084;

        public static final int bg_item_recommond_target_sele = 2130903085;

        public static final int bg_lastday_top = 2130903086;

        public static final int bg_main_a8_r18 = 2130903087;

        public static final int bg_mine_banner_vip = 2130903088;

        public static final int bg_month_day_detail_today_btn = 2130903089;

        public static final int bg_month_view_click = 2130903090;

        public static final int bg_month_view_set_font_nor = 2130903091;

        public static final int bg_month_view_set_font_sel = 2130903092;

        public static final int bg_monthview_set_fontsize_bg = 2130903093;

        public static final int bg_more_app_fragment_item = 2130903094;

        public static final int bg_operation_logs = 2130903095;

        public static final int bg_orange_r99 = 2130903096;

        public static final int bg_picker_selector = 2130903097;

        public static final int bg_picker_selector_org = 2130903098;

        public static final int bg_pop_schedule_choose_range = 2130903099;

        public static final int bg_recommend_pomodoro_item_nor = 2130903100;

        public static final int bg_recommend_pomodoro_item_sel = 2130903101;

        public static final int bg_schedule_detail_set_r13 = 2130903102;

        public static final int bg_schedule_quadrant_1 = 2130903103;

        public static final int bg_schedule_quadrant_2 = 2130903104;

        public static final int bg_schedule_quadrant_3 = 2130903105;

        public static final int bg_schedule_quadrant_4 = 2130903106;

        public static final int bg_schedule_quadrant_bg = 2130903107;

        public static final int bg_schedule_quadrant_dialog_bg = 2130903108;

        public static final int bg_schedule_weeknote_item_choose = 2130903109;

        public static final int bg_select_term_one = 2130903110;

        public static final int bg_shadow = 2130903111;

        public static final int bg_shard_pic_top = 2130903112;

        public static final int bg_start_export = 2130903113;

        public static final int bg_tag_icon = 2130903114;

        public static final int bg_target_pomodoro_underway = 2130903115;

        public static final int bg_target_repeat_add_not_enable = 2130903116;

        public static final int bg_target_title_adorn_gra1 = 2130903117;

        public static final int bg_target_title_adorn_gra2 = 2130903118;

        public static final int bg_term_manager_nor_select = 2130903119;

        public static final int bg_term_manager_select = 2130903120;

        public static final int bg_theme_main_r10 = 2130903121;

        public static final int bg_theme_main_r26 = 2130903122;

        public static final int bg_view_note_birthday_cell = 2130903123;

        public static final int bg_weekly_view_drag_addschedule = 2130903124;

        public static final int bg_wheel_choose = 2130903125;

        public static final int bg_white_20 = 2130903126;

        public static final int bg_white_bottom_r15 = 2130903127;

        public static final int bg_white_r10 = 2130903128;

        public static final int bg_white_r99 = 2130903129;

        public static final int bg_wx_remind_btn_nor = 2130903130;

        public static final int bg_wx_remind_btn_sel = 2130903131;

        public static final int bg_wxremind_dialog_top = 2130903132;

        public static final int birth_detail_count_down_bg = 2130903133;

        public static final int bottom_btn_1 = 2130903134;

        public static final int bottom_btn_2 = 2130903135;

        public static final int bottom_calendar_bg = 2130903136;

        public static final int bottom_calendar_bg_sticker = 2130903137;

        public static final int bottom_create_dialog_sticker_top = 2130903138;

        public static final int bottom_sticker_click_bg = 2130903139;

        public static final int button_add_nol = 2130903140;

        public static final int cell_bottom_bg = 2130903141;

        public static final int cell_center_bg = 2130903142;

        public static final int cell_common_bg = 2130903143;

        public static final int cell_diary_common_bg = 2130903144;

        public static final int cell_top_bg = 2130903145;

        public static final int checked_course_period_bg = 2130903146;

        public static final int checked_target_putoff_bg = 2130903147;

        public static final int common_cell_bg_b1 = 2130903148;

        public static final int common_cell_bg_b17 = 2130903149;

        public static final int dialog_alert_cancel = 2130903150;

        public static final int dialog_alert_ok = 2130903151;

        public static final int dialog_edit_style_bg = 2130903152;

        public static final int diary_icon_member = 2130903153;

        public static final int export_data_select = 2130903154;

        public static final int guide_white_bg_circle_10 = 2130903155;

        public static final int home_more_icon_add = 2130903156;

        public static final int home_more_icon_all = 2130903157;

        public static final int home_more_icon_calendar = 2130903158;

        public static final int home_more_icon_information = 2130903159;

        public static final int home_more_icon_matter = 2130903160;

        public static final int home_more_icon_memo = 2130903161;

        public static final int home_more_icon_muban = 2130903162;

        public static final int home_more_icon_project = 2130903163;

        public static final int home_more_icon_quadrant = 2130903164;

        public static final int home_more_icon_recyclebin = 2130903165;

        public static final int ic_guide_detai = 2130903166;

        public static final int icon_add_class_hour = 2130903167;

        public static final int icon_home_narrow_down = 2130903168;

        public static final int icon_nav_slide = 2130903169;

        public static final int icon_priority_bg_hight = 2130903170;

        public static final int icon_priority_bg_low = 2130903171;

        public static final int icon_priority_bg_medium = 2130903172;

        public static final int icon_priority_bg_no = 2130903173;

        public static final int icon_schedule_back = 2130903174;

        public static final int icon_select_autobuy_svg = 2130903175;

        public static final int icon_select_svg = 2130903176;

        public static final int icon_unselect_autobuy_svg = 2130903177;

        public static final int icon_unselect_svg = 2130903178;

        public static final int nav_icon_back = 2130903179;

        public static final int nav_icon_close = 2130903180;

        public static final int nav_icon_search = 2130903181;

        public static final int nav_icon_statistics = 2130903182;

        public static final int nav_icon_tomato_edit = 2130903183;

        public static final int nav_view_icon_day_sele = 2130903184;

        public static final int reset_term_time_bg = 2130903185;

        public static final int schedule_icon_calendar_nol = 2130903186;

        public static final int schedule_icon_calendar_sele = 2130903187;

        public static final int schedule_icon_fourquadrant_nor = 2130903188;

        public static final int schedule_icon_fourquadrant_sele = 2130903189;

        public static final int schedule_icon_label_nor = 2130903190;

        public static final int schedule_icon_label_sele = 2130903191;

        public static final int select_bg_schedule_tab_tv_color = 2130903192;

        public static final int select_course_period_day_bg = 2130903193;

        public static final int select_course_what_day_bg = 2130903194;

        public static final int select_main_tab_bwl = 2130903195;

        public static final int select_monthview_setfont_bg = 2130903196;

        public static final int select_monthview_setfont_color = 2130903197;

        public static final int select_period_view_bg = 2130903198;

        public static final int select_recommend_pomodoro_item = 2130903199;

        public static final int select_repeat_day_bg = 2130903200;

        public static final int select_repeat_day_bg_custom_schedule = 2130903201;

        public static final int select_target_icons_top_item = 2130903202;

        public static final int select_target_recommend_icon_item = 2130903203;

        public static final int select_target_recommend_item = 2130903204;

        public static final int select_target_repeat_add = 2130903205;

        public static final int select_update_usernick_confirm_textcolor = 2130903206;

        public static final int selector_a1_b17_r99 = 2130903207;

        public static final int selector_birth = 2130903208;

        public static final int selector_classschedule = 2130903209;

        public static final int selector_diary = 2130903210;

        public static final int selector_lastday = 2130903211;

        public static final int selector_later_choose_time_btn_bg = 2130903212;

        public static final int selector_later_choose_time_btn_text_color = 2130903213;

        public static final int selector_mine = 2130903214;

        public static final int selector_more_app = 2130903215;

        public static final int selector_pomodoro = 2130903216;

        public static final int selector_pomodoro_light_mode_bg = 2130903217;

        public static final int selector_pomodoro_xueba_mode_bg = 2130903218;

        public static final int selector_progress_view_day = 2130903219;

        public static final int selector_progress_view_month = 2130903220;

        public static final int selector_progress_view_week = 2130903221;

        public static final int selector_schedule = 2130903222;

        public static final int selector_schedule_view_calendar = 2130903223;

        public static final int selector_schedule_view_fourquadrant = 2130903224;

        public static final int selector_schedule_view_label = 2130903225;

        public static final int selector_statistics_datetype_bg = 2130903226;

        public static final int selector_target = 2130903227;

        public static final int selector_target_1 = 2130903228;

        public static final int selector_text = 2130903229;

        public static final int shape_btn_bottom = 2130903230;

        public static final int shape_search_bg = 2130903231;

        public static final int shape_white_cir_10 = 2130903232;

        public static final int sharp_orange_cir_rec_22_5 = 2130903233;

        public static final int sharp_orange_follow_bg = 2130903234;

        public static final int sharp_orange_follow_hint = 2130903235;

        public static final int sharp_send_sms_code_bg = 2130903236;

        public static final int sliding_del_one = 2130903237;

        public static final int statistics_share_bg = 2130903238;

        public static final int statistics_summary_month_bg = 2130903239;

        public static final int stick_buy_bg = 2130903240;

        public static final int stick_free_bg = 2130903241;

        public static final int switch_custom_thumb_off = 2130903242;

        public static final int switch_custom_thumb_on = 2130903243;

        public static final int switch_custom_thumb_selector = 2130903244;

        public static final int switch_custom_track_off = 2130903245;

        public static final int switch_custom_track_on = 2130903246;

        public static final int switch_custom_track_selector = 2130903247;

        public static final int tab_bg = 2130903248;

        public static final int tab_selector = 2130903249;

        public static final int target_count_cal = 2130903250;

        public static final int target_create_default_bottom_btn_bg = 2130903251;

        public static final int target_create_log_bottom_btn_bg = 2130903252;

        public static final int term_hour_select_bg = 2130903253;

        public static final int title_drawable = 2130903254;

        public static final int toast_orange_bg = 2130903255;

        public static final int tomato_icon_music = 2130903256;

        public static final int tomato_icon_tomato_count = 2130903257;

        public static final int triangel = 2130903258;

        public static final int uncoming_schedule_bg = 2130903259;

        public static final int view_btn_today = 2130903260;

        public static final int view_icon_day_nor = 2130903261;

        public static final int view_icon_month_nor = 2130903262;

        public static final int view_icon_month_sele = 2130903263;

        public static final int view_icon_week_nor = 2130903264;

        public static final int view_icon_week_sele = 2130903265;

        public static final int vip_check_autobuy_select = 2130903266;

        public static final int vip_item_bg_nomal = 2130903267;

        public static final int vip_item_bg_sel = 2130903268;

        public static final int vip_item_bg_sel_act = 2130903269;

        public static final int widget_setting_seek = 2130903270;

        public static final int zj_target_end_progress = 2130903271;

        public static final int zj_target_pending_progress = 2130903272;
    }

    public static final class id {
        private id() {}

        public static final int btn_bottom = 2130968576;

        public static final int left_btn = 2130968577;

        public static final int right_btn = 2130968578;

        public static final int shape = 2130968579;
    }

    public static final class layout {
        private layout() {}

        public static final int bottom_btn_1 = 2131034112;

        public static final int bottom_btn_2 = 2131034113;

        public static final int bottom_btn_4 = 2131034114;

        public static final int bottom_btn_5 = 2131034115;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int classschedule_icon_lassroom = 2131099648;

        public static final int classschedule_icon_teacher = 2131099649;

        public static final int guidance_target_icon_un = 2131099650;

        public static final int icon_mine_birthday = 2131099651;

        public static final int icon_mine_classschedule = 2131099652;

        public static final int icon_mine_computer = 2131099653;

        public static final int icon_mine_daka = 2131099654;

        public static final int icon_mine_date = 2131099655;

        public static final int icon_mine_feedback = 2131099656;

        public static final int icon_mine_guide = 2131099657;

        public static final int icon_mine_introduce = 2131099658;

        public static final int icon_mine_manager = 2131099659;

        public static final int icon_mine_memorandum = 2131099660;

        public static final int icon_mine_note = 2131099661;

        public static final int icon_mine_other = 2131099662;

        public static final int icon_mine_password = 2131099663;

        public static final int icon_mine_reciprocal = 2131099664;

        public static final int icon_mine_remind = 2131099665;

        public static final int icon_mine_schedule = 2131099666;

        public static final int icon_mine_setting = 2131099667;

        public static final int icon_mine_statistics = 2131099668;

        public static final int icon_mine_tab = 2131099669;

        public static final int icon_mine_theme = 2131099670;

        public static final int icon_mine_tomato = 2131099671;

        public static final int icon_mine_view = 2131099672;

        public static final int icon_mine_vip = 2131099673;

        public static final int icon_mine_widget = 2131099674;

        public static final int icon_mine_widget_sync = 2131099675;

        public static final int icon_tabbar_mine_nol = 2131099676;

        public static final int icon_tabbar_mine_sele = 2131099677;

        public static final int my_icon_bells = 2131099678;

        public static final int nav_icon_tomato_light = 2131099679;

        public static final int nav_icon_tomato_light_nor = 2131099680;

        public static final int nav_icon_xueba = 2131099681;

        public static final int nav_icon_xueba_nor = 2131099682;

        public static final int popup_pic_qingdan_bg = 2131099683;

        public static final int popup_pic_qingdan_muban = 2131099684;

        public static final int tab_classschedule_nor = 2131099685;

        public static final int tab_classschedule_sele = 2131099686;

        public static final int tab_icon_beiwang_nor = 2131099687;

        public static final int tab_icon_beiwang_sele = 2131099688;

        public static final int tab_icon_birth_nor = 2131099689;

        public static final int tab_icon_birth_sele = 2131099690;

        public static final int tab_icon_classschedule_sele = 2131099691;

        public static final int tab_icon_commemorate_sele = 2131099692;

        public static final int tab_icon_diary_nor = 2131099693;

        public static final int tab_icon_diary_sele = 2131099694;

        public static final int tab_icon_lastday_nor = 2131099695;

        public static final int tab_icon_lastday_sele = 2131099696;

        public static final int tab_icon_my_sele = 2131099697;

        public static final int tab_icon_note_sele = 2131099698;

        public static final int tab_icon_punchtheclock_nor = 2131099699;

        public static final int tab_icon_punchtheclock_sele = 2131099700;

        public static final int tab_icon_schedule_nor = 2131099701;

        public static final int tab_icon_schedule_sele = 2131099702;

        public static final int tab_icon_tomato_nor = 2131099703;

        public static final int tab_icon_tomato_sele = 2131099704;

        public static final int tab_icon_use_nor = 2131099705;

        public static final int tab_icon_use_sele = 2131099706;

        public static final int tab_icon_view_nor = 2131099707;

        public static final int tab_icon_view_sele = 2131099708;

        public static final int tabbar_listing_sele = 2131099709;

        public static final int time_icon = 2131099710;
    }

    public static final class style {
        private style() {}

        public static final int DialogCancel = 2131165184;

        public static final int DialogEnter = 2131165185;

        public static final int DialogLine = 2131165186;

        public static final int NavIconStyle = 2131165187;

        public static final int NavIconTxtStyle = 2131165188;

        public static final int NavIconTxtStyleUnable = 2131165189;

        public static final int NavTitleStyle = 2131165190;

        public static final int bottomBtn1Style = 2131165191;

        public static final int bottomBtn2Style = 2131165192;

        public static final int bottomBtn4Style = 2131165193;

        public static final int d10FontStyle = 2131165194;

        public static final int d11FontStyle = 2131165195;

        public static final int d12FontStyle = 2131165196;

        public static final int d13FontStyle = 2131165197;

        public static final int d14FontStyle = 2131165198;

        public static final int d15FontStyle = 2131165199;

        public static final int d16FontStyle = 2131165200;

        public static final int d17FontStyle = 2131165201;

        public static final int d18FontStyle = 2131165202;

        public static final int d19FontStyle = 2131165203;

        public static final int d1FontStyle = 2131165204;

        public static final int d20FontStyle = 2131165205;

        public static final int d21FontStyle = 2131165206;

        public static final int d22FontStyle = 2131165207;

        public static final int d2FontStyle = 2131165208;

        public static final int d3FontStyle = 2131165209;

        public static final int d4FontStyle = 2131165210;

        public static final int d5FontStyle = 2131165211;

        public static final int d6FontStyle = 2131165212;

        public static final int d7FontStyle = 2131165213;

        public static final int d8FontStyle = 2131165214;

        public static final int d9FontStyle = 2131165215;

        public static final int dialogCancelStyle = 2131165216;

        public static final int dialogConfirmStyle = 2131165217;

        public static final int dialogTitle = 2131165218;

        public static final int dialogTitleStyle = 2131165219;

        public static final int f10FontStyle = 2131165220;

        public static final int f11FontStyle = 2131165221;

        public static final int f1FontStyle = 2131165222;

        public static final int f2FontStyle = 2131165223;

        public static final int f3FontStyle = 2131165224;

        public static final int f4FontStyle = 2131165225;

        public static final int f5FontStyle = 2131165226;

        public static final int f6FontStyle = 2131165227;

        public static final int f7FontStyle = 2131165228;

        public static final int f8FontStyle = 2131165229;

        public static final int f9FontStyle = 2131165230;

        public static final int priorityContentStyle = 2131165231;

        public static final int smallCellTitleStyle = 2131165232;

        public static final int widgetSmallSize = 2131165233;
    }
}
