package android.support.v7.appcompat;

/**
 * Resource IDs of the appcompat library. Each value must equal the ID the app's resource table
 * gives that resource, or inflation loads a different resource or fails with
 * Resources.NotFoundException. These are compile-time constants, so classes compiled against them
 * keep the old numbers until they are rebuilt.
 */
public final class R {

	/**
	 * Layout resource IDs for the abc_ and select_dialog widgets.
	 */
	public static final class layout {
		public static final int abc_action_bar_title_item = 2130903040;

		public static final int abc_action_bar_up_container = 2130903041;

		public static final int abc_action_bar_view_list_nav_layout = 2130903042;

		public static final int abc_action_menu_item_layout = 2130903043;

		public static final int abc_action_menu_layout = 2130903044;

		public static final int abc_action_mode_bar = 2130903045;

		public static final int abc_action_mode_close_item_material = 2130903046;

		public static final int abc_activity_chooser_view = 2130903047;

		public static final int abc_activity_chooser_view_list_item = 2130903048;

		public static final int abc_alert_dialog_material = 2130903049;

		public static final int abc_dialog_title_material = 2130903050;

		public static final int abc_expanded_menu_layout = 2130903051;

		public static final int abc_list_menu_item_checkbox = 2130903052;

		public static final int abc_list_menu_item_icon = 2130903053;

		public static final int abc_list_menu_item_layout = 2130903054;

		public static final int abc_list_menu_item_radio = 2130903055;

		public static final int abc_popup_menu_item_layout = 2130903056;

		public static final int abc_screen_content_include = 2130903057;

		public static final int abc_screen_simple = 2130903058;

		public static final int abc_screen_simple_overlay_action_mode = 2130903059;

		public static final int abc_screen_toolbar = 2130903060;

		public static final int abc_search_dropdown_item_icons_2line = 2130903061;

		public static final int abc_search_view = 2130903062;

		public static final int abc_select_dialog_material = 2130903063;

		public static final int abc_simple_dropdown_hint = 2130903064;

		public static final int select_dialog_item_material = 2130903107;

		public static final int select_dialog_multichoice_material = 2130903108;

		public static final int select_dialog_singlechoice_material = 2130903109;

		public static final int support_simple_spinner_dropdown_item = 2130903110;
	}

	/**
	 * String resource IDs. The order of the fields does not follow the order of the values, and
	 * lookups use only the value. Every value here is distinct and must stay so, since two names
	 * sharing an ID would resolve to the same string.
	 */
	public static final class string {
		public static final int abc_action_bar_home_description = 2131361793;

		public static final int abc_action_bar_home_description_format = 2131361797;

		public static final int abc_action_bar_home_subtitle_description_format = 2131361798;

		public static final int abc_action_bar_up_description = 2131361794;

		public static final int abc_action_menu_overflow_description = 2131361795;

		public static final int abc_action_mode_done = 2131361792;

		public static final int abc_activity_chooser_view_see_all = 2131361806;

		public static final int abc_activitychooserview_choose_application = 2131361805;

		public static final int abc_search_hint = 2131361800;

		public static final int abc_searchview_description_clear = 2131361802;

		public static final int abc_searchview_description_query = 2131361801;

		public static final int abc_searchview_description_search = 2131361799;

		public static final int abc_searchview_description_submit = 2131361803;

		public static final int abc_searchview_description_voice = 2131361804;

		public static final int abc_shareactionprovider_share_with = 2131361808;

		public static final int abc_shareactionprovider_share_with_application = 2131361807;

		public static final int abc_toolbar_collapse_description = 2131361796;
	}
}
