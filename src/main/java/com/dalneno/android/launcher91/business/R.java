package com.dalneno.android.launcher91.business;

/**
 * The business library's resources, as an Android library's R holds them: the app's own ids.
 */
public final class R {

    public static final class string {
        public static final int adtiming_sdk_app_key = com.apps.magiclauncher.R.string.adtiming_sdk_app_key;
    }

    /**
     * Layout resource IDs for this package. Each value packs a package byte, a type byte and a 16-bit
     * entry index, as the Android resource table does. These are compile-time constants, so javac
     * copies the values into every class that reads them. Changing a number here without rebuilding
     * those callers and the packaged resources leaves them pointing at a different layout or at none.
     */
    public static final class layout {
        /**
         * Worked example: 2130903042 is 0x7F030002, meaning package 0x7f, type 0x03 and entry 2. Every
         * field here shares 0x7F03 in its top half, so only the low 16 bits tell layouts apart. IDs
         * handed to LayoutInflater or setContentView should be read from these fields rather than
         * computed.
         */
        public static final int abc_action_bar_title_item = 2130903042;
        public static final int abc_action_bar_up_container = 2130903043;
        public static final int abc_action_menu_item_layout = 2130903044;
        public static final int abc_action_menu_layout = 2130903045;
        public static final int abc_action_mode_bar = 2130903046;
        public static final int abc_action_mode_close_item_material = 2130903047;
        public static final int abc_activity_chooser_view = 2130903048;
        public static final int abc_activity_chooser_view_list_item = 2130903049;
        public static final int abc_alert_dialog_button_bar_material = 2130903050;
        public static final int abc_alert_dialog_material = 2130903051;
        public static final int abc_alert_dialog_title_material = 2130903052;
        public static final int abc_dialog_title_material = 2130903053;
        public static final int abc_expanded_menu_layout = 2130903054;
        public static final int abc_list_menu_item_checkbox = 2130903055;
        public static final int abc_list_menu_item_icon = 2130903056;
        public static final int abc_list_menu_item_layout = 2130903057;
        public static final int abc_list_menu_item_radio = 2130903058;
        public static final int abc_popup_menu_header_item_layout = 2130903059;
        public static final int abc_popup_menu_item_layout = 2130903060;
        public static final int abc_screen_content_include = 2130903061;
        public static final int abc_screen_simple = 2130903062;
        public static final int abc_screen_simple_overlay_action_mode = 2130903063;
        public static final int abc_screen_toolbar = 2130903064;
        public static final int abc_search_dropdown_item_icons_2line = 2130903065;
        public static final int abc_search_view = 2130903066;
        public static final int abc_select_dialog_material = 2130903067;
        /**
         * Entry indexes are not contiguous here: abc_select_dialog_material is entry 27 and this one is
         * entry 29. The number of fields therefore says nothing about how many layout entries the table
         * holds. A new ID also cannot be chosen as the next free index by hand.
         */
        public static final int act_internal_web = 2130903069;
        public static final int activity_advert_sdk_browser = 2130903071;
        public static final int activity_main = 2130903072;
        public static final int appwidget_error = 2130903110;
        public static final int bottom_edit_box_layout = 2130903119;
        public static final int com_facebook_activity_layout = 2130903124;
        public static final int com_facebook_device_auth_dialog_fragment = 2130903125;
        public static final int com_facebook_login_fragment = 2130903126;
        public static final int com_facebook_smart_device_dialog_fragment = 2130903127;
        public static final int com_facebook_tooltip_bubble = 2130903128;
        public static final int common_dialog_layout = 2130903129;
        public static final int common_dialog_layout_ex = 2130903130;
        public static final int common_viewfactory_error_layout = 2130903131;
        public static final int common_viewfactory_loading_layout = 2130903132;
        public static final int customprogressdialog = 2130903134;
        public static final int design_bottom_navigation_item = 2130903135;
        public static final int design_bottom_sheet_dialog = 2130903136;
        public static final int design_layout_snackbar = 2130903137;
        public static final int design_layout_snackbar_include = 2130903138;
        public static final int design_layout_tab_icon = 2130903139;
        public static final int design_layout_tab_text = 2130903140;
        public static final int design_menu_item_action_area = 2130903141;
        public static final int design_navigation_item = 2130903142;
        public static final int design_navigation_item_header = 2130903143;
        public static final int design_navigation_item_separator = 2130903144;
        public static final int design_navigation_item_subheader = 2130903145;
        public static final int design_navigation_menu = 2130903146;
        public static final int design_navigation_menu_item = 2130903147;
        public static final int design_text_input_password_icon = 2130903148;
        public static final int dialog_view_checkbox_alert = 2130903149;
        public static final int download_manage_item = 2130903150;
        public static final int downloadmanager_tab_container = 2130903151;
        public static final int duapps_ad_banner_item = 2130903163;
        public static final int duapps_ad_banner_layout = 2130903164;
        public static final int duapps_ad_banner_loading_layout = 2130903165;
        public static final int duapps_ad_offer_wall_apps_layout = 2130903166;
        public static final int duapps_ad_offer_wall_fragment_header_container = 2130903167;
        public static final int duapps_ad_offer_wall_games_layout = 2130903168;
        public static final int duapps_ad_offer_wall_layout2 = 2130903169;
        public static final int duapps_ad_offer_wall_load_more_footer = 2130903170;
        public static final int duapps_ad_offer_wall_recommend_layout = 2130903171;
        public static final int duapps_ad_offer_wall_slidetab_text = 2130903172;
        public static final int duapps_ad_offer_wall_topic_4 = 2130903173;
        public static final int duapps_ad_offer_wall_topic_6 = 2130903174;
        public static final int duapps_ad_offer_wall_topic_banner = 2130903175;
        public static final int duapps_ad_offer_wall_topic_banner_indicator = 2130903176;
        public static final int duapps_ad_offer_wall_topic_banner_item = 2130903177;
        public static final int duapps_ad_offer_wall_topic_list_item = 2130903178;
        public static final int duapps_ad_offer_wall_topic_list_title = 2130903179;
        public static final int duapps_trigger_layout = 2130903180;
        public static final int folder_icon = 2130903194;
        /**
         * Fields are ordered by name, not by ID. This one is entry 1 and framework_viewfactory_info_view
         * two lines below is entry 0, so the lowest IDs sit mid-list. Anything that walks these fields
         * in declaration order does not see them in ID order.
         */
        public static final int framework_viewfactory_data_error = 2130903041;
        public static final int framework_viewfactory_err_info_view = 2130903203;
        /**
         * Lowest ID in the class: 2130903040 is 0x7F030000, entry 0 of the layout type.
         */
        public static final int framework_viewfactory_info_view = 2130903040;
        public static final int framework_viewpager_tab_title_item = 2130903204;
        public static final int home_setting_tips = 2130903205;
        public static final int interstitial_normal = 2130903217;
        public static final int interstitial_screen = 2130903218;
        public static final int launcher = 2130903219;
        public static final int launcher_ad_float_view = 2130903220;
        public static final int launcher_ad_large_view = 2130903221;
        public static final int launcher_ad_small_view = 2130903222;
        public static final int maindock_celllayout = 2130903289;
        public static final int messenger_button_send_blue_large = 2130903291;
        public static final int messenger_button_send_blue_round = 2130903292;
        public static final int messenger_button_send_blue_small = 2130903293;
        public static final int messenger_button_send_white_large = 2130903294;
        public static final int messenger_button_send_white_round = 2130903295;
        public static final int messenger_button_send_white_small = 2130903296;
        public static final int mobo_dialog_layout = 2130903297;
        public static final int mycleaner_memory_item = 2130903336;
        public static final int myfile_photo_catgory_item = 2130903342;
        public static final int myfile_photo_data_view_old = 2130903343;
        public static final int myfile_photo_item = 2130903344;
        public static final int myphone_common_time_picker = 2130903346;
        public static final int myphone_iknow_dialog_view = 2130903347;
        public static final int notification_action = 2130903357;
        public static final int notification_action_tombstone = 2130903358;
        public static final int notification_media_action = 2130903359;
        public static final int notification_media_cancel_action = 2130903360;
        public static final int notification_template_big_media = 2130903361;
        public static final int notification_template_big_media_custom = 2130903362;
        public static final int notification_template_big_media_narrow = 2130903363;
        public static final int notification_template_big_media_narrow_custom = 2130903364;
        public static final int notification_template_custom_big = 2130903365;
        public static final int notification_template_icon_group = 2130903366;
        public static final int notification_template_lines_media = 2130903367;
        public static final int notification_template_media = 2130903368;
        public static final int notification_template_media_custom = 2130903369;
        public static final int notification_template_part_chronometer = 2130903370;
        public static final int notification_template_part_time = 2130903371;
        public static final int preference_activity_title = 2130903386;
        public static final int preferences_checkbox = 2130903406;
        public static final int preview_cell_item = 2130903410;
        public static final int preview_workspace = 2130903411;
        public static final int resolve_list_item = 2130903442;
        public static final int resolver_grid = 2130903443;
        public static final int resolver_grid_mi = 2130903444;
        public static final int resolver_tip = 2130903445;
        public static final int select_dialog_item_material = 2130903462;
        public static final int select_dialog_multichoice_material = 2130903463;
        public static final int select_dialog_singlechoice_material = 2130903464;
        public static final int set_def_home_guide = 2130903465;
        public static final int set_def_home_guide_item = 2130903466;
        public static final int support_simple_spinner_dropdown_item = 2130903477;
        public static final int tooltip = 2130903494;
        public static final int trigger_ad_card_layout = 2130903495;
        public static final int view_common_toast = 2130903502;
        public static final int widget_download_complete_notify = 2130903605;
        public static final int widget_download_notify = 2130903606;
        public static final int widget_download_progress_notify = 2130903607;
    }

    /**
     * XML resource IDs, type byte 0x06; modules is 0x7F060004.
     */
    public static final class xml {
        public static final int modules = 2131099652;
        public static final int services = 2131099669;
    }
}
