package com.fentevio.gt.qhstudent;

/**
 * String resource ids use type byte 0x0a, with the entry index in the low 16 bits. Fields are
 * listed by name, but ids follow resource-table order, so fields next to each other often have
 * unrelated ids. Never derive one string id from another by adding an offset to a neighbour's
 * field. Code that reads a string must use the field itself. Like every id here, these are
 * compile-time constants copied into the classes that read them, so a changed value only takes
 * effect once those classes are recompiled. Resources.getString with an id missing from the
 * packaged table throws Resources.NotFoundException. It never returns an empty string.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = 0x7f0a0001;
    public static final int abc_action_bar_home_description_format = 0x7f0a0005;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0a0006;
    public static final int abc_action_bar_up_description = 0x7f0a0002;
    public static final int abc_action_menu_overflow_description = 0x7f0a0003;
    /**
     * This field sits sixth in name order but holds entry 0.
     */
    public static final int abc_action_mode_done = 0x7f0a0000;
    public static final int abc_activity_chooser_view_see_all = 0x7f0a000e;
    public static final int abc_activitychooserview_choose_application = 0x7f0a000d;
    public static final int abc_search_hint = 0x7f0a0008;
    public static final int abc_searchview_description_clear = 0x7f0a000a;
    public static final int abc_searchview_description_query = 0x7f0a0009;
    public static final int abc_searchview_description_search = 0x7f0a0007;
    public static final int abc_searchview_description_submit = 0x7f0a000b;
    public static final int abc_searchview_description_voice = 0x7f0a000c;
    public static final int abc_shareactionprovider_share_with = 0x7f0a0010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0a000f;
    /**
     * The abc_ strings fill entries 0x0000 to 0x0010, which is 17 ids with none skipped.
     */
    public static final int abc_toolbar_collapse_description = 0x7f0a0004;
    public static final int action_settings = 0x7f0a0013;
    public static final int add_comment_add_image_albums = 0x7f0a0041;
    public static final int add_comment_add_image_camera = 0x7f0a0040;
    /**
     * Entry 0x0011 = 17 is the first id after the abc_ block.
     */
    public static final int app_name = 0x7f0a0011;
    public static final int app_welcome = 0x7f0a0015;
    public static final int atatement = 0x7f0a008b;
    public static final int cancel = 0x7f0a0070;
    public static final int curriculum_text = 0x7f0a0017;
    public static final int curriculum_title_text = 0x7f0a0018;
    public static final int delete_button = 0x7f0a004c;
    public static final int didi_juan_error = 0x7f0a008a;
    public static final int down_fail = 0x7f0a008d;
    public static final int down_sucess = 0x7f0a008f;
    public static final int drum_teacher = 0x7f0a001e;
    /**
     * The fifteen err_msg_ fields fill entries 0x0072 to 0x0080 as one run. Their name order
     * differs from their id order. For example, err_msg_unkown holds 0x0072, the start of the run,
     * and err_msg_download holds 0x0080, the end.
     */
    public static final int err_msg_client_protocl = 0x7f0a007a;
    public static final int err_msg_download = 0x7f0a0080;
    public static final int err_msg_fobidden = 0x7f0a007b;
    public static final int err_msg_http = 0x7f0a0074;
    public static final int err_msg_http_timeout = 0x7f0a0076;
    public static final int err_msg_internet_server = 0x7f0a0078;
    public static final int err_msg_json = 0x7f0a0073;
    public static final int err_msg_network = 0x7f0a0079;
    public static final int err_msg_notfound = 0x7f0a007d;
    public static final int err_msg_protcol = 0x7f0a007e;
    public static final int err_msg_server_notfound = 0x7f0a0075;
    public static final int err_msg_socket_timeout = 0x7f0a0077;
    public static final int err_msg_unavailable = 0x7f0a007c;
    public static final int err_msg_unkown = 0x7f0a0072;
    public static final int err_msg_url = 0x7f0a007f;
    /**
     * error holds 0x0071, just before the err_msg_ run.
     */
    public static final int error = 0x7f0a0071;
    public static final int error_mcode = 0x7f0a0064;
    public static final int error_password = 0x7f0a0065;
    public static final int error_password1 = 0x7f0a0066;
    public static final int error_password_re = 0x7f0a0067;
    public static final int error_password_res = 0x7f0a0068;
    public static final int error_phone = 0x7f0a0063;
    public static final int find_pass = 0x7f0a0069;
    public static final int guitar_erhu = 0x7f0a0021;
    public static final int guitar_teacher = 0x7f0a0020;
    public static final int hello_world = 0x7f0a0012;
    public static final int home_drum = 0x7f0a0025;
    public static final int home_erhu = 0x7f0a0022;
    public static final int home_guitar = 0x7f0a0027;
    public static final int home_illegal_tel = 0x7f0a0028;
    public static final int home_localization = 0x7f0a0029;
    public static final int home_location_city = 0x7f0a002a;
    public static final int home_more = 0x7f0a0024;
    public static final int home_more_instrument = 0x7f0a002d;
    public static final int home_opened_city = 0x7f0a002b;
    public static final int home_piano = 0x7f0a0023;
    public static final int home_select_city = 0x7f0a002c;
    public static final int home_text = 0x7f0a0016;
    public static final int home_title_text = 0x7f0a0019;
    public static final int home_violin = 0x7f0a0026;
    public static final int insert_card = 0x7f0a008c;
    public static final int is_downing = 0x7f0a008e;
    /**
     * The seven main_ fields fill entries 0x0091 to 0x0097. version_name holds 0x0090, directly
     * before them.
     */
    public static final int main_apk_downloading = 0x7f0a0096;
    public static final int main_download_later = 0x7f0a0092;
    public static final int main_download_new = 0x7f0a0091;
    public static final int main_downloading = 0x7f0a0095;
    /**
     * Entry 0x0097 = 151 is the highest string id here.
     */
    public static final int main_no_update = 0x7f0a0097;
    public static final int main_update = 0x7f0a0093;
    public static final int main_update_info = 0x7f0a0094;
    public static final int more_about = 0x7f0a004e;
    public static final int more_login = 0x7f0a0051;
    public static final int more_login_password = 0x7f0a0055;
    public static final int more_login_phone = 0x7f0a0054;
    public static final int more_login_register = 0x7f0a004f;
    public static final int more_login_suss = 0x7f0a0052;
    public static final int more_logout_register = 0x7f0a0050;
    public static final int more_logout_suss = 0x7f0a0053;
    public static final int more_register = 0x7f0a005a;
    public static final int more_register_login = 0x7f0a0061;
    public static final int more_register_password = 0x7f0a005c;
    public static final int more_register_password_re = 0x7f0a005d;
    public static final int more_register_tip = 0x7f0a005e;
    public static final int more_register_tip1 = 0x7f0a005f;
    public static final int more_register_tip2 = 0x7f0a0060;
    public static final int more_security_code = 0x7f0a005b;
    public static final int more_security_code_edit = 0x7f0a0056;
    public static final int more_statement = 0x7f0a006c;
    public static final int more_text = 0x7f0a001c;
    public static final int more_update = 0x7f0a004d;
    public static final int more_update_tip = 0x7f0a006b;
    public static final int ok = 0x7f0a006f;
    public static final int order_confirm_account = 0x7f0a0088;
    public static final int order_confirm_name = 0x7f0a0087;
    public static final int order_confirm_pay = 0x7f0a0086;
    public static final int order_confirm_pay_type = 0x7f0a0089;
    public static final int order_songsong_coin = 0x7f0a0084;
    public static final int order_songsong_integral = 0x7f0a0083;
    public static final int order_songsong_juan = 0x7f0a0082;
    public static final int order_total_price = 0x7f0a0085;
    public static final int piano_teacher = 0x7f0a001d;
    public static final int please_enter = 0x7f0a0014;
    public static final int please_enter_set = 0x7f0a006a;
    public static final int profile_address_create = 0x7f0a0045;
    public static final int profile_address_create_pro = 0x7f0a0047;
    public static final int profile_address_create_title = 0x7f0a0046;
    public static final int profile_address_def = 0x7f0a0048;
    public static final int profile_address_del = 0x7f0a0049;
    public static final int profile_address_emp = 0x7f0a0030;
    public static final int profile_address_suss = 0x7f0a004b;
    public static final int profile_adress_icon = 0x7f0a0031;
    public static final int profile_collect = 0x7f0a002e;
    public static final int profile_collect_emp = 0x7f0a002f;
    public static final int profile_myaccount_change_pass = 0x7f0a0042;
    public static final int profile_myaccount_head = 0x7f0a003e;
    public static final int profile_myaccount_name = 0x7f0a003f;
    public static final int profile_myaccount_text = 0x7f0a003d;
    public static final int profile_myaccount_uploadPhoto = 0x7f0a0043;
    public static final int profile_nqme_mcode = 0x7f0a0044;
    public static final int profile_setup_balance = 0x7f0a003a;
    public static final int profile_setup_balance_remark = 0x7f0a003b;
    public static final int profile_setup_icon = 0x7f0a003c;
    public static final int profile_setup_voucher = 0x7f0a0032;
    public static final int profile_setup_voucher_add = 0x7f0a0033;
    public static final int profile_setup_voucher_emp = 0x7f0a0034;
    public static final int profile_teacher_del = 0x7f0a004a;
    public static final int profile_text = 0x7f0a001a;
    public static final int profile_title_text = 0x7f0a001b;
    public static final int profile_wallets = 0x7f0a0035;
    public static final int profile_wallets_all = 0x7f0a0037;
    public static final int profile_wallets_recharge = 0x7f0a0038;
    public static final int profile_wallets_recharges = 0x7f0a0039;
    public static final int profile_wallets_record = 0x7f0a0036;
    public static final int register_text = 0x7f0a0059;
    public static final int rmb = 0x7f0a0081;
    public static final int second = 0x7f0a0062;
    public static final int tip = 0x7f0a006d;
    public static final int title_password_text = 0x7f0a0057;
    public static final int title_password_text_line = 0x7f0a0058;
    public static final int version_name = 0x7f0a0090;
    public static final int violin_teacher = 0x7f0a001f;
    public static final int waiting = 0x7f0a006e;
}
