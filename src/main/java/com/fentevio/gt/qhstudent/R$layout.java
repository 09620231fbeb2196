package com.fentevio.gt.qhstudent;

/**
 * Each constant is a layout resource id of the form 0xPPTTEEEE: package byte 0x7f, type byte 0x03
 * for layouts, and the entry index in the low 16 bits. A value must equal the id in the app's
 * packaged resource table. If it doesn't, inflating it loads a different layout or throws
 * Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * These are compile-time constants, so their values are copied into every class that reads
     * them. Changing a value here has no effect on those classes until each one is recompiled. The
     * abc_ layouts take entries 0x0000 to 0x0018, which is 25 ids.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material = 0x7f03000a;
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    /**
     * Entry 0x0019 = 25 follows directly after the last abc_ layout.
     */
    public static final int activity_about = 0x7f030019;
    public static final int activity_addaddress = 0x7f03001a;
    public static final int activity_changename = 0x7f03001b;
    public static final int activity_collect_detail = 0x7f03001c;
    public static final int activity_confirm_pay = 0x7f03001d;
    public static final int activity_didijuan = 0x7f03001e;
    public static final int activity_didijuan_activation = 0x7f03001f;
    public static final int activity_find_pass = 0x7f030020;
    public static final int activity_home = 0x7f030021;
    public static final int activity_home_activity_webbiew = 0x7f030022;
    public static final int activity_login = 0x7f030023;
    public static final int activity_main = 0x7f030024;
    public static final int activity_master_reservation = 0x7f030025;
    public static final int activity_more = 0x7f030026;
    public static final int activity_more_instrument = 0x7f030027;
    public static final int activity_my_wallet = 0x7f030028;
    public static final int activity_myaccount = 0x7f030029;
    public static final int activity_myaddress = 0x7f03002a;
    public static final int activity_mycollect = 0x7f03002b;
    public static final int activity_register = 0x7f03002c;
    public static final int activity_reservation = 0x7f03002d;
    public static final int activity_selectcity = 0x7f03002e;
    public static final int activity_statement = 0x7f03002f;
    public static final int activity_teacher = 0x7f030030;
    public static final int activity_wallet_recharge = 0x7f030031;
    public static final int activity_wallet_record = 0x7f030032;
    public static final int ad_bottom_item = 0x7f030033;
    public static final int common_titlebar = 0x7f030034;
    public static final int custom_progress_dialog = 0x7f030035;
    public static final int fragment_course = 0x7f030036;
    public static final int fragment_home = 0x7f030037;
    public static final int fragment_more = 0x7f030038;
    public static final int fragment_profile = 0x7f030039;
    public static final int more_entry_item = 0x7f03003a;
    public static final int more_instrument_item = 0x7f03003b;
    public static final int my_address_item = 0x7f03003c;
    public static final int my_collec_item = 0x7f03003d;
    public static final int my_juan_item = 0x7f03003e;
    public static final int notification_item = 0x7f03003f;
    public static final int profile_entry_empty_item = 0x7f030040;
    public static final int profile_entry_item = 0x7f030041;
    public static final int select_city_item = 0x7f030042;
    public static final int select_dialog_item_material = 0x7f030043;
    public static final int select_dialog_multichoice_material = 0x7f030044;
    public static final int select_dialog_singlechoice_material = 0x7f030045;
    public static final int support_simple_spinner_dropdown_item = 0x7f030046;
    public static final int tabs_view = 0x7f030047;
    public static final int toast_view_actionsheet = 0x7f030048;
    public static final int toast_view_alertdialog = 0x7f030049;
    public static final int wallet_recharge_item = 0x7f03004a;
    public static final int wallet_record_item = 0x7f03004b;
}
