package com.ow.rt07;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int BaseAppTheme = 2132017423;
        public static final int FullScreenDialog = 2132017442;
        public static final int Main_MakerTheme = 2132017443;
        public static final int MyDialog = 2132017477;
        public static final int PopupMenu = 2132017492;
        public static final int ProgressBar = 2132017493;
        public static final int ProgressBarHorizontal = 2132017494;
        public static final int RatingBar = 2132017495;
        public static final int ShapeAppearanceOverlay_App_Corner = 2132017543;
        public static final int ShapeAppearanceOverlay_App_CornerSize15Percent = 2132017544;
        public static final int ShapeAppearanceOverlay_App_CornerVideoImage = 2132017545;
        public static final int SplashTheme = 2132017566;
        public static final int Theme_RingtonesApp = 2132017808;
        public static final int Theme_RingtonesApp_AppBarOverlay = 2132017809;
        public static final int Theme_RingtonesApp_NoActionBar = 2132017810;
        public static final int Theme_RingtonesApp_PopupOverlay = 2132017811;
        public static final int Theme_Wallpaper_Full = 2132017813;
        public static final int colorCusorSearchView = 2132018324;
        public static final int roundedImageBackgroundMakerTab = 2132018334;

        private style() {
        }
    }

    public static final class raw {
        public static final int loading = 2131886082;
        public static final int pro = 2131886083;
        public static final int success = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_delete_shipment = 2131951645;
        public static final int action_set = 2131951646;
        public static final int action_share = 2131951647;
        public static final int app_name = 2131951650;
        public static final int bottom_title_creative = 2131951673;
        public static final int bottom_title_favorites = 2131951674;
        public static final int bottom_title_ringtones = 2131951675;
        public static final int bottom_title_settings = 2131951676;
        public static final int bottom_title_wallpapers = 2131951677;
        public static final int camera = 2131951679;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951686;
        public static final int default_web_client_id = 2131951731;
        public static final int error_cant_create_file = 2131951736;
        public static final int error_failed_to_init_player = 2131951741;
        public static final int error_failed_to_init_recorder = 2131951742;
        public static final int error_failed_to_rename = 2131951743;
        public static final int error_file_exists = 2131951744;
        public static final int error_invalid_output_file = 2131951746;
        public static final int error_no_available_space = 2131951750;
        public static final int error_on_recording = 2131951751;
        public static final int error_permission_denied = 2131951752;
        public static final int error_player_data_source = 2131951753;
        public static final int error_process_waveform = 2131951754;
        public static final int error_unable_to_read_sound_file = 2131951756;
        public static final int error_unknown = 2131951757;
        public static final int facebook_app_id = 2131951761;
        public static final int facebook_client_token = 2131951762;
        public static final int fb_login_protocol_scheme = 2131951766;
        public static final int gallery = 2131951784;
        public static final int gcm_defaultSenderId = 2131951785;
        public static final int google_api_key = 2131951786;
        public static final int google_app_id = 2131951787;
        public static final int google_crash_reporting_api_key = 2131951788;
        public static final int google_storage_bucket = 2131951789;
        public static final int hello_blank_fragment = 2131951790;
        public static final int hintSearchMess = 2131951796;
        public static final int iap_subscription_text = 2131951797;
        public static final int message_waiting = 2131951841;
        public static final int navi_title_choosefile = 2131951881;
        public static final int navi_title_creatives = 2131951882;
        public static final int navi_title_favorties = 2131951883;
        public static final int navi_title_mixmatch = 2131951884;
        public static final int navi_title_mytone = 2131951885;
        public static final int navi_title_record = 2131951886;
        public static final int navi_title_ringtones = 2131951887;
        public static final int navi_title_settings = 2131951888;
        public static final int navi_title_wallpaper = 2131951889;
        public static final int navi_title_wifi_transfer = 2131951890;
        public static final int permission_error = 2131951907;
        public static final int project_id = 2131951911;
        public static final int ratio_ads = 2131951912;
        public static final int record_moved_into_trash = 2131951913;
        public static final int ringtones_placeHolder = 2131951947;

        private string() {
        }
    }

    public static final class navigation {
        public static final int main_navigation = 2131755008;

        private navigation() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;
        public static final int ic_notification = 2131689475;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131623936;
        public static final int menu_popup = 2131623937;
        public static final int photo_menu = 2131623938;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_choose_audio = 2131558428;
        public static final int activity_choose_video = 2131558429;
        public static final int activity_convert_video = 2131558430;
        public static final int activity_detail_wallpaper = 2131558431;
        public static final int activity_live_wallpaper_detail = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_preview_video = 2131558434;
        public static final int activity_search_live_wallpaper_tag = 2131558435;
        public static final int activity_search_wallpaper = 2131558436;
        public static final int activity_splash = 2131558437;
        public static final int activity_sub = 2131558438;
        public static final int all_category_ringtone_fragment = 2131558440;
        public static final int bottom_natvie_view = 2131558449;
        public static final int category_wallpaper_fragment = 2131558455;
        public static final int choose_file_fragment = 2131558456;
        public static final int choose_wallpaper_quality_fragment = 2131558457;
        public static final int confirm_fragment = 2131558463;
        public static final int custom_creative = 2131558464;
        public static final int detail_category_ringtones_fragment = 2131558481;
        public static final int detail_ringtones_fragment = 2131558482;
        public static final int detail_wallpaper_fragment = 2131558483;
        public static final int download_free_sheet = 2131558485;
        public static final int error_after_selecte_file_fragment = 2131558486;
        public static final int error_dialog_fragment = 2131558487;
        public static final int favorite_fragment = 2131558488;
        public static final int feedback_fragment = 2131558489;
        public static final int feedback_photo_item = 2131558490;
        public static final int fragment_category_live_wallpaper = 2131558491;
        public static final int fragment_convert_video = 2131558492;
        public static final int fragment_detail_wallpaper_item = 2131558493;
        public static final int fragment_live_wallpaper_item = 2131558494;
        public static final int fragment_record = 2131558495;
        public static final int fragment_search_ringtone = 2131558496;
        public static final int fragment_search_wallpaper = 2131558497;
        public static final int fragment_tune_maker = 2131558498;
        public static final int item_all_category_ringtone = 2131558499;
        public static final int item_audio_file = 2131558500;
        public static final int item_category_ringtones = 2131558501;
        public static final int item_category_wallpaper = 2131558502;
        public static final int item_detail_category_ringtones = 2131558503;
        public static final int item_detail_live_wallpaper = 2131558504;
        public static final int item_detail_wallpaper = 2131558505;
        public static final int item_nativeads_ringtone = 2131558506;
        public static final int item_video_file = 2131558507;
        public static final int item_view_all_category = 2131558508;
        public static final int item_wallpaper = 2131558509;
        public static final int item_wallpaper_native_ads = 2131558510;
        public static final int load_more_view = 2131558511;
        public static final int loading_layout = 2131558512;
        public static final int maker_fragment = 2131558517;
        public static final int mix_fragment = 2131558538;
        public static final int my_tone_fragment = 2131558569;
        public static final int mytone_item = 2131558570;
        public static final int native_ads_detail_wallpaper = 2131558571;
        public static final int pick_photo_feedback_item = 2131558589;
        public static final int recorder_fragment = 2131558590;
        public static final int review_sheet = 2131558591;
        public static final int ringtone_favorite_fragment = 2131558592;
        public static final int ringtones_fragment = 2131558593;
        public static final int row_category_ringtone = 2131558594;
        public static final int row_category_search = 2131558595;
        public static final int row_item_setting = 2131558596;
        public static final int row_native_ads_wallpaper = 2131558597;
        public static final int row_popular_ringtones = 2131558598;
        public static final int row_search = 2131558599;
        public static final int row_setting = 2131558600;
        public static final int row_top_category_ringtones = 2131558601;
        public static final int row_tutorial_set_wallpaper = 2131558602;
        public static final int row_wallpaper = 2131558603;
        public static final int save_record_dialog_fragment = 2131558604;
        public static final int save_ringtone_dialog_fragment = 2131558605;
        public static final int search_wallpaper_tab_fragment = 2131558606;
        public static final int set_live_wallpaper_sheet_fragment = 2131558610;
        public static final int set_ringtone_bottom_sheet = 2131558611;
        public static final int set_ringtone_item = 2131558612;
        public static final int setting_fragment = 2131558613;
        public static final int super_mix_maker_fragment = 2131558615;
        public static final int super_tune_maker_fragment = 2131558616;
        public static final int top_natvie_view = 2131558634;
        public static final int tutorial_set_wallpaper_fragment = 2131558635;
        public static final int wallpaper_favorite_fragment = 2131558643;
        public static final int wallpaper_fragment = 2131558644;
        public static final int wallpaper_tab_fragment = 2131558645;
        public static final int wifi_transfer_fragment = 2131558646;

        private layout() {
        }
    }

    public static final class xml {
        public static final int data_extraction_rules = 2132148226;
        public static final int my_rules = 2132148229;
        public static final int provider_paths = 2132148230;
        public static final int remote_default_config = 2132148231;
        public static final int wallpaper = 2132148237;

        private xml() {
        }
    }

    public static final class drawable {
        public static final int background_feedback = 2131230818;
        public static final int background_with_shadow = 2131230819;
        public static final int banner_iap = 2131230820;
        public static final int bg_cancel_ripple = 2131230832;
        public static final int bg_circle_ripple = 2131230833;
        public static final int bottom_sheet_indicator = 2131230835;
        public static final int btn_close_iap = 2131230841;
        public static final int btn_more_wallpaper = 2131230842;
        public static final int btn_my_tones = 2131230843;
        public static final int btn_search = 2131230848;
        public static final int close = 2131230849;
        public static final int color_1 = 2131230850;
        public static final int color_10 = 2131230851;
        public static final int color_11 = 2131230852;
        public static final int color_12 = 2131230853;
        public static final int color_13 = 2131230854;
        public static final int color_14 = 2131230855;
        public static final int color_15 = 2131230856;
        public static final int color_16 = 2131230857;
        public static final int color_17 = 2131230858;
        public static final int color_18 = 2131230859;
        public static final int color_19 = 2131230860;
        public static final int color_2 = 2131230861;
        public static final int color_20 = 2131230862;
        public static final int color_3 = 2131230863;
        public static final int color_4 = 2131230864;
        public static final int color_5 = 2131230865;
        public static final int color_6 = 2131230866;
        public static final int color_7 = 2131230867;
        public static final int color_8 = 2131230868;
        public static final int color_9 = 2131230869;
        public static final int color_cursor = 2131230870;
        public static final int flash = 2131230926;
        public static final int glass = 2131230929;
        public static final int gradient_bottom_navigation = 2131230932;
        public static final int gradient_button_get_ringtone = 2131230933;
        public static final int gradient_header_iap = 2131230934;
        public static final int gradient_item_category = 2131230935;
        public static final int gradient_mix_view_1 = 2131230936;
        public static final int gradient_mix_view_2 = 2131230937;
        public static final int gradient_mixmatch_tunemaker = 2131230938;
        public static final int gradient_mytone_playbutton = 2131230939;
        public static final int gradient_record_button = 2131230940;
        public static final int group_10 = 2131230943;
        public static final int group_img_placeholder_detailringtone = 2131230944;
        public static final int horizontal_progress_bar = 2131230945;
        public static final int iap_dot = 2131230946;
        public static final int iap_dot1 = 2131230947;
        public static final int iap_dot2 = 2131230948;
        public static final int iap_dot3 = 2131230949;
        public static final int iap_price_bg = 2131230950;
        public static final int ic_all_category = 2131230951;
        public static final int ic_back_detail_category_ringtone = 2131230952;
        public static final int ic_baseline_close_16 = 2131230953;
        public static final int ic_baseline_correct_16 = 2131230954;
        public static final int ic_clear_cache = 2131230955;
        public static final int ic_close_dialog_error = 2131230957;
        public static final int ic_close_search = 2131230958;
        public static final int ic_convertvideo = 2131230959;
        public static final int ic_convertvideo_ads = 2131230960;
        public static final int ic_creatives = 2131230961;
        public static final int ic_delete_mytone = 2131230962;
        public static final int ic_download_detail_wallpaper = 2131230963;
        public static final int ic_download_free_ringtone = 2131230964;
        public static final int ic_download_free_wallpaper = 2131230965;
        public static final int ic_download_more = 2131230966;
        public static final int ic_downloads_ringtones = 2131230967;
        public static final int ic_favoerite_yellow = 2131230968;
        public static final int ic_favorite_fill = 2131230969;
        public static final int ic_favorite_ringtones = 2131230970;
        public static final int ic_favorite_wallpaper = 2131230971;
        public static final int ic_favorite_white = 2131230972;
        public static final int ic_go_to_category = 2131230973;
        public static final int ic_iap_close = 2131230974;
        public static final int ic_iap_detail_wallpaper = 2131230975;
        public static final int ic_iap_pro = 2131230976;
        public static final int ic_iap_pro_large = 2131230977;
        public static final int ic_info_native = 2131230978;
        public static final int ic_left_pullbar = 2131230980;
        public static final int ic_maker_effect = 2131230984;
        public static final int ic_maker_effect_selected = 2131230985;
        public static final int ic_maker_fadein = 2131230986;
        public static final int ic_maker_fadein_selected = 2131230987;
        public static final int ic_maker_fadeout = 2131230988;
        public static final int ic_maker_fadeout_selected = 2131230989;
        public static final int ic_maker_loop = 2131230990;
        public static final int ic_maker_loop_selected = 2131230991;
        public static final int ic_maker_pause = 2131230992;
        public static final int ic_mergeaudio = 2131230993;
        public static final int ic_mix_maker_song1_pause = 2131230994;
        public static final int ic_mix_maker_song1_play = 2131230995;
        public static final int ic_mix_maker_song2_pause = 2131230996;
        public static final int ic_mix_maker_song2_play = 2131230997;
        public static final int ic_mix_pullbar = 2131230998;
        public static final int ic_mix_save = 2131230999;
        public static final int ic_more_ringtones = 2131231000;
        public static final int ic_mp3cutter = 2131231001;
        public static final int ic_mytones = 2131231006;
        public static final int ic_next_media = 2131231007;
        public static final int ic_next_tutorial_set_wallpaper = 2131231008;
        public static final int ic_notification = 2131231009;
        public static final int ic_onesignal_large_icon_default = 2131231010;
        public static final int ic_pause_ringtone_home = 2131231012;
        public static final int ic_pen = 2131231013;
        public static final int ic_placeholder_video = 2131231016;
        public static final int ic_play_media = 2131231017;
        public static final int ic_play_ringtone = 2131231018;
        public static final int ic_play_ringtone_home = 2131231019;
        public static final int ic_previous_media = 2131231020;
        public static final int ic_privacy_policy = 2131231021;
        public static final int ic_pro_wallpaper = 2131231022;
        public static final int ic_pullbar = 2131231023;
        public static final int ic_radio_empty = 2131231024;
        public static final int ic_radio_select = 2131231025;
        public static final int ic_rate_app = 2131231026;
        public static final int ic_right_pullbar = 2131231027;
        public static final int ic_search = 2131231028;
        public static final int ic_search_empty = 2131231029;
        public static final int ic_send_feedback = 2131231030;
        public static final int ic_set_as_contact = 2131231031;
        public static final int ic_set_as_lockscreen = 2131231032;
        public static final int ic_set_as_wallpaper = 2131231033;
        public static final int ic_set_as_wallpaper_and_lockscreen = 2131231034;
        public static final int ic_set_mytone = 2131231035;
        public static final int ic_set_ringtone_as_alarm = 2131231036;
        public static final int ic_set_ringtone_as_contact = 2131231037;
        public static final int ic_set_wallpaper = 2131231038;
        public static final int ic_settings = 2131231039;
        public static final int ic_share_mytone = 2131231040;
        public static final int ic_stat_onesignal_default = 2131231041;
        public static final int ic_tell_friend = 2131231042;
        public static final int ic_term_of_use = 2131231043;
        public static final int ic_upgrade_premium = 2131231044;
        public static final int ic_vip_image = 2131231045;
        public static final int ic_watch_ads = 2131231046;
        public static final int icon_back = 2131231047;
        public static final int icon_camera_small = 2131231048;
        public static final int icon_common_info = 2131231049;
        public static final int icon_gallery = 2131231050;
        public static final int icon_maker_importfrommusic = 2131231051;
        public static final int icon_maker_record = 2131231052;
        public static final int icon_maker_wifitransfer = 2131231053;
        public static final int icon_makertab_iap = 2131231054;
        public static final int icon_makertab_info = 2131231055;
        public static final int icon_makertab_maker = 2131231056;
        public static final int icon_makertab_mixmatch = 2131231057;
        public static final int icon_makertab_mytone = 2131231058;
        public static final int icon_makertab_recorder = 2131231059;
        public static final int icon_makertab_wallpaper = 2131231060;
        public static final int icon_microphone_record = 2131231061;
        public static final int icon_mixmatch_add = 2131231062;
        public static final int icon_mixmatch_arrow = 2131231063;
        public static final int icon_mixmatch_track = 2131231064;
        public static final int icon_mytone_delete = 2131231065;
        public static final int icon_mytone_more = 2131231066;
        public static final int icon_mytone_play = 2131231067;
        public static final int icon_mytone_set = 2131231068;
        public static final int icon_mytone_share = 2131231069;
        public static final int icon_record_pause = 2131231070;
        public static final int icon_record_play = 2131231071;
        public static final int icon_record_start_record = 2131231072;
        public static final int icon_record_stop_record = 2131231073;
        public static final int icon_save_ringtone = 2131231074;
        public static final int icon_sm_add_image = 2131231075;
        public static final int icon_sm_delete = 2131231076;
        public static final int icon_tab_favorites = 2131231077;
        public static final int icon_tab_maker = 2131231078;
        public static final int icon_tab_ringtone = 2131231079;
        public static final int icon_tab_setting = 2131231080;
        public static final int icon_tab_wallpaper = 2131231081;
        public static final int icon_tab_wallpapers = 2131231082;
        public static final int icon_wifitransfer_title = 2131231083;
        public static final int img_background_mix_view_1 = 2131231085;
        public static final int img_background_tunemaker = 2131231086;
        public static final int img_bottom_background = 2131231087;
        public static final int img_choosefile1_background = 2131231088;
        public static final int img_choosefile2_background = 2131231089;
        public static final int img_choosefile_background = 2131231090;
        public static final int img_common_background = 2131231091;
        public static final int img_convertvideo_bg = 2131231092;
        public static final int img_creative_convertvideotomp3 = 2131231093;
        public static final int img_creativetab_maker = 2131231094;
        public static final int img_creativetab_mixmatch = 2131231095;
        public static final int img_creativetab_record = 2131231096;
        public static final int img_default_cate_ringtone = 2131231097;
        public static final int img_freetrial_bg = 2131231098;
        public static final int img_iap_bg = 2131231099;
        public static final int img_iap_bg_3 = 2131231100;
        public static final int img_item_category_default = 2131231101;
        public static final int img_maker_importfrommusic = 2131231102;
        public static final int img_maker_importfromwifi = 2131231103;
        public static final int img_makertab_background = 2131231104;
        public static final int img_mix_view_2 = 2131231105;
        public static final int img_new_iap_bg = 2131231106;
        public static final int img_price_bg = 2131231107;
        public static final int img_record_background = 2131231108;
        public static final int img_thumb_category = 2131231109;
        public static final int img_thumb_category_ringtones = 2131231110;
        public static final int popup_menu_shape = 2131231162;
        public static final int progress_bg = 2131231163;
        public static final int pulse_circle = 2131231164;
        public static final int ripple = 2131231166;
        public static final int ripple_bg = 2131231167;
        public static final int ripple_bt = 2131231168;
        public static final int segment_live_wallpaper_selected = 2131231170;
        public static final int segment_live_wallpaper_selector = 2131231171;
        public static final int segment_ringtone_selected = 2131231172;
        public static final int segment_ringtone_selector = 2131231173;
        public static final int segment_unselected = 2131231174;
        public static final int segment_wallpaper_selected = 2131231175;
        public static final int segment_wallpaper_selector = 2131231176;
        public static final int set_ringtone_as_notification = 2131231177;
        public static final int set_ringtone_as_ringtone = 2131231178;
        public static final int splash_bg = 2131231179;
        public static final int splash_logo = 2131231180;
        public static final int splash_logo_2 = 2131231181;
        public static final int splash_screenbackground = 2131231182;
        public static final int switch_thumb_false = 2131231185;
        public static final int switch_thumb_true = 2131231186;
        public static final int tab_creative = 2131231187;
        public static final int text_ad_background = 2131231190;
        public static final int thumb = 2131231191;
        public static final int thumb_inactive = 2131231192;
        public static final int thumb_seekbar = 2131231193;
        public static final int track = 2131231196;
        public static final int view_download = 2131231216;

        private drawable() {
        }
    }

    public static final class font {
        public static final int modia_non_commercial = 2131296256;
        public static final int roboto_black = 2131296257;
        public static final int roboto_bold = 2131296258;
        public static final int roboto_light = 2131296259;
        public static final int roboto_medium = 2131296260;
        public static final int roboto_regular = 2131296261;
        public static final int roboto_thin = 2131296262;

        private font() {
        }
    }

    public static final class dimen {
        public static final int des_subscription_text_size = 2131165316;
        public static final int height_banner_iap = 2131165370;
        public static final int height_item_all_cate = 2131165371;
        public static final int height_player_cut = 2131165372;
        public static final int height_price_iap_bg = 2131165373;
        public static final int height_subcribe_button = 2131165374;
        public static final int height_title_cut = 2131165375;
        public static final int iap_price_description_size = 2131165383;
        public static final int iap_price_size = 2131165384;
        public static final int iap_termofuse_privacy_size = 2131165385;
        public static final int margin_maker = 2131165548;
        public static final int margin_text_iap = 2131165549;
        public static final int margin_top_root_cut = 2131165550;
        public static final int progressize = 2131165801;
        public static final int singer_size_cut = 2131165802;
        public static final int start_size_cut = 2131165804;
        public static final int subcribe_corner_radius = 2131165805;
        public static final int subcribe_text_size = 2131165806;
        public static final int text_des_iap_size = 2131165828;
        public static final int text_price_size = 2131165829;
        public static final int text_size_cate = 2131165830;
        public static final int text_ultimate_size = 2131165831;
        public static final int title_large_size = 2131165832;
        public static final int title_size = 2131165833;
        public static final int title_size_cut = 2131165834;

        private dimen() {
        }
    }

    public static final class color {
        public static final int app_color = 2131099677;
        public static final int black = 2131099686;
        public static final int black40 = 2131099687;
        public static final int black_20 = 2131099688;
        public static final int bottom_navigation_selected = 2131099694;
        public static final int bottom_navigation_selector = 2131099695;
        public static final int bottom_navigation_unselected = 2131099696;
        public static final int checkbox_color = 2131099718;
        public static final int clear = 2131099720;
        public static final int colorSeekbar = 2131099724;
        public static final int color_bottom_nav_item = 2131099725;
        public static final int color_ripple = 2131099726;
        public static final int green = 2131099809;
        public static final int line_color = 2131099815;
        public static final int mainActivity = 2131100134;
        public static final int navigation_color = 2131100309;
        public static final int pink = 2131100313;
        public static final int primary = 2131100314;
        public static final int purple_200 = 2131100323;
        public static final int purple_500 = 2131100324;
        public static final int purple_700 = 2131100325;
        public static final int rating_ads_empty = 2131100327;
        public static final int rating_ads_fill = 2131100328;
        public static final int red = 2131100329;
        public static final int rsbColorSeekBarDefault = 2131100334;
        public static final int rsbColorThumbBorder = 2131100335;
        public static final int rsbColorThumbDefault = 2131100336;
        public static final int rsbColorThumbPressed = 2131100337;
        public static final int segment_live_wallpaper_color = 2131100342;
        public static final int segment_ringtone_color = 2131100343;
        public static final int segment_wallpaper_color = 2131100344;
        public static final int select_price_color = 2131100345;
        public static final int seperator = 2131100346;
        public static final int statusbar_color = 2131100347;
        public static final int teal_200 = 2131100357;
        public static final int teal_700 = 2131100358;
        public static final int unselect_price_color = 2131100393;
        public static final int waveColor = 2131100395;
        public static final int white = 2131100396;
        public static final int yellow = 2131100397;

        private color() {
        }
    }

    public static final class bool {
        public static final int portrait_only = 2131034119;
        public static final int tablet = 2131034126;

        private bool() {
        }
    }

    public static final class array {
        public static final int timeArray = 2130903040;

        private array() {
        }
    }

    public static final class anim {
        public static final int banner_iap = 2130772010;
        public static final int enter_from_left = 2130772031;
        public static final int enter_from_right = 2130772032;
        public static final int exit_cancel_anim = 2130772035;
        public static final int exit_to_left = 2130772036;
        public static final int exit_to_right = 2130772037;
        public static final int slide_in_right = 2130772050;
        public static final int slide_out_left = 2130772051;

        private anim() {
        }
    }

    public static final class id {
        public static final int actionCreativeToConvertVideo = 2131361842;
        public static final int actionFromRecordToSuperTuneMaker = 2131361845;
        public static final int actionPlay = 2131361846;
        public static final int actionRecordToTuneMaker = 2131361847;
        public static final int actionToChooseFile = 2131361848;
        public static final int actionToMixMatch = 2131361849;
        public static final int actionToRecord = 2131361850;
        public static final int actionToRecorder = 2131361851;
        public static final int actionToSuperMixMaker = 2131361852;
        public static final int actionToSuperTuneMaker = 2131361853;
        public static final int actionToTuneMaker = 2131361854;
        public static final int actionToWifiTransfer = 2131361855;
        public static final int action_delete = 2131361866;
        public static final int action_navigation_creative_to_recordFragment = 2131361874;
        public static final int action_navigation_creative_to_tuneMakerFragment = 2131361875;
        public static final int action_navigation_ringtones_to_navigation_settings = 2131361876;
        public static final int action_set_ringtone = 2131361877;
        public static final int action_share = 2131361878;
        public static final int adChoice = 2131361897;
        public static final int adsView = 2131361901;
        public static final int alphabet_horizon_Scroll = 2131361906;
        public static final int avatarVideo = 2131361932;
        public static final int avatarView = 2131361933;
        public static final int badge = 2131361934;
        public static final int bannerView = 2131361935;
        public static final int body = 2131361948;
        public static final int bottom_nav = 2131361951;
        public static final int btnBack = 2131361967;
        public static final int btnBackSearchWallpaper = 2131361968;
        public static final int btnButton1 = 2131361969;
        public static final int btnButton2 = 2131361970;
        public static final int btnCancel = 2131361971;
        public static final int btnClose = 2131361972;
        public static final int btnCloseAds = 2131361973;
        public static final int btnConfirm = 2131361974;
        public static final int btnConvertVideo = 2131361975;
        public static final int btnCreateRecorder = 2131361976;
        public static final int btnCreative = 2131361977;
        public static final int btnCutter = 2131361978;
        public static final int btnDone = 2131361979;
        public static final int btnDownload = 2131361980;
        public static final int btnEffect = 2131361981;
        public static final int btnFadeIn = 2131361982;
        public static final int btnFadeOut = 2131361983;
        public static final int btnFavorite = 2131361984;
        public static final int btnFindRingtone = 2131361985;
        public static final int btnFindWallpaper = 2131361986;
        public static final int btnGetRingtone = 2131361987;
        public static final int btnGoToFileManager = 2131361988;
        public static final int btnGoToMaker = 2131361989;
        public static final int btnGoToVideoManager = 2131361990;
        public static final int btnIAP = 2131361991;
        public static final int btnInstall = 2131361992;
        public static final int btnLive = 2131361993;
        public static final int btnLoop = 2131361994;
        public static final int btnMerge = 2131361995;
        public static final int btnMixPlay = 2131361996;
        public static final int btnMonth = 2131361997;
        public static final int btnMp3Cutter = 2131361998;
        public static final int btnNext = 2131361999;
        public static final int btnPause = 2131362000;
        public static final int btnPickFile1 = 2131362001;
        public static final int btnPickFile2 = 2131362002;
        public static final int btnPlay = 2131362003;
        public static final int btnPlayRecord = 2131362004;
        public static final int btnPrevious = 2131362005;
        public static final int btnPrivacyPolicy = 2131362006;
        public static final int btnPurchase = 2131362007;
        public static final int btnRating = 2131362008;
        public static final int btnRecord = 2131362009;
        public static final int btnRemove = 2131362010;
        public static final int btnResetRecord = 2131362011;
        public static final int btnRingtones = 2131362012;
        public static final int btnSave = 2131362013;
        public static final int btnSaveToMyTone = 2131362014;
        public static final int btnSearch = 2131362015;
        public static final int btnSend = 2131362016;
        public static final int btnSet = 2131362017;
        public static final int btnShare = 2131362018;
        public static final int btnSong1 = 2131362019;
        public static final int btnSong2 = 2131362020;
        public static final int btnTermOfUse = 2131362021;
        public static final int btnTryAgain = 2131362022;
        public static final int btnTunnerMaker = 2131362023;
        public static final int btnUpgrade = 2131362024;
        public static final int btnWallpaper = 2131362025;
        public static final int btnWatchAds = 2131362026;
        public static final int btnWeek = 2131362027;
        public static final int btn_4k = 2131362028;
        public static final int btn_back = 2131362029;
        public static final int btn_back_detail_wallpaper = 2131362030;
        public static final int btn_close_dialog = 2131362031;
        public static final int btn_download_wallpaper = 2131362032;
        public static final int btn_favorite = 2131362033;
        public static final int btn_fullhd = 2131362034;
        public static final int btn_myTones = 2131362035;
        public static final int btn_see_all = 2131362036;
        public static final int camera = 2131362042;
        public static final int cardAds = 2131362045;
        public static final int cardIcon = 2131362046;
        public static final int cardView = 2131362047;
        public static final int cardView2 = 2131362048;
        public static final int cardView3 = 2131362049;
        public static final int cardView4 = 2131362050;
        public static final int checkBox = 2131362061;
        public static final int chooseFileFragment = 2131362069;
        public static final int circularProgressBar = 2131362072;
        public static final int constraintLayout = 2131362095;
        public static final int constraintLayout10 = 2131362096;
        public static final int constraintLayout11 = 2131362097;
        public static final int constraintLayout12 = 2131362098;
        public static final int constraintLayout13 = 2131362099;
        public static final int constraintLayout14 = 2131362100;
        public static final int constraintLayout15 = 2131362101;
        public static final int constraintLayout16 = 2131362102;
        public static final int constraintLayout17 = 2131362103;
        public static final int constraintLayout18 = 2131362104;
        public static final int constraintLayout2 = 2131362105;
        public static final int constraintLayout20 = 2131362106;
        public static final int constraintLayout3 = 2131362107;
        public static final int constraintLayout4 = 2131362108;
        public static final int constraintLayout5 = 2131362109;
        public static final int constraintLayout6 = 2131362110;
        public static final int constraintLayout7 = 2131362111;
        public static final int constraintLayout8 = 2131362112;
        public static final int constraintLayout9 = 2131362113;
        public static final int container = 2131362115;
        public static final int contentMedia = 2131362117;
        public static final int contentView = 2131362119;
        public static final int convertVideoFragment = 2131362125;
        public static final int cta = 2131362129;
        public static final int detail_wallpaper_viewpager = 2131362151;
        public static final int elapsedView = 2131362182;
        public static final int frameLayout = 2131362220;
        public static final int frameLayout2 = 2131362221;
        public static final int frameLayout3 = 2131362222;
        public static final int gallery = 2131362225;
        public static final int headline = 2131362238;
        public static final int icPremium = 2131362248;
        public static final int icPro = 2131362249;
        public static final int ic_pro_wallpaper = 2131362250;
        public static final int icon = 2131362251;
        public static final int iconMaker = 2131362252;
        public static final int iconMixMatch = 2131362253;
        public static final int iconRecorder = 2131362254;
        public static final int iconVideo = 2131362255;
        public static final int imageView = 2131362262;
        public static final int imageView10 = 2131362263;
        public static final int imageView11 = 2131362264;
        public static final int imageView13 = 2131362265;
        public static final int imageView14 = 2131362266;
        public static final int imageView15 = 2131362267;
        public static final int imageView16 = 2131362268;
        public static final int imageView17 = 2131362269;
        public static final int imageView18 = 2131362270;
        public static final int imageView19 = 2131362271;
        public static final int imageView2 = 2131362272;
        public static final int imageView20 = 2131362273;
        public static final int imageView3 = 2131362274;
        public static final int imageView4 = 2131362275;
        public static final int imageView5 = 2131362276;
        public static final int imageView6 = 2131362277;
        public static final int imageView7 = 2131362278;
        public static final int imageView8 = 2131362279;
        public static final int imageView9 = 2131362280;
        public static final int img20sPro = 2131362290;
        public static final int img30sPro = 2131362291;
        public static final int img40sPro = 2131362292;
        public static final int imgAnimation1 = 2131362293;
        public static final int imgAnimation2 = 2131362294;
        public static final int imgDetailWallpaper = 2131362295;
        public static final int imgEffect = 2131362296;
        public static final int imgEffectPro = 2131362297;
        public static final int imgFadein = 2131362298;
        public static final int imgFadeout = 2131362299;
        public static final int imgIcon = 2131362300;
        public static final int imgLoop = 2131362301;
        public static final int imgMonthBg = 2131362302;
        public static final int imgPlayPause = 2131362303;
        public static final int imgRadioMonth = 2131362304;
        public static final int imgRadioWeek = 2131362305;
        public static final int imgRecord = 2131362306;
        public static final int imgView = 2131362307;
        public static final int imgWeekBg = 2131362308;
        public static final int img_category = 2131362309;
        public static final int img_category_wallpaper = 2131362310;
        public static final int img_detail_wallpaper = 2131362311;
        public static final int img_set_wallapaper = 2131362312;
        public static final int img_setting = 2131362313;
        public static final int img_vip = 2131362314;
        public static final int imvPhoto = 2131362316;
        public static final int indicator = 2131362318;
        public static final int indicatorMix = 2131362319;
        public static final int indicatorRingtone1 = 2131362320;
        public static final int indicatorRingtone2 = 2131362321;
        public static final int item_img_wallpaper = 2131362331;
        public static final int lbContent = 2131362342;
        public static final int lbDes = 2131362343;
        public static final int lbEmail = 2131362344;
        public static final int lbName = 2131362345;
        public static final int lbTitle = 2131362346;
        public static final int lbTitleSuggestion = 2131362347;
        public static final int leftDragview = 2131362349;
        public static final int leftLinear = 2131362350;
        public static final int leftPullBar = 2131362351;
        public static final int linearLayout = 2131362359;
        public static final int linearLayoutCompat = 2131362360;
        public static final int linearLayoutCompat2 = 2131362361;
        public static final int linearLayoutCompat3 = 2131362362;
        public static final int listAudio = 2131362364;
        public static final int listItem = 2131362365;
        public static final int listPhotos = 2131362367;
        public static final int listRingtone = 2131362368;
        public static final int listSearch = 2131362369;
        public static final int listSuggest = 2131362370;
        public static final int listTonesView = 2131362371;
        public static final int listVideo = 2131362372;
        public static final int listView = 2131362373;
        public static final int listWallpaper = 2131362374;
        public static final int loadMore = 2131362385;
        public static final int loadMoreView = 2131362386;
        public static final int load_more_view = 2131362387;
        public static final int loading = 2131362388;
        public static final int loadingView = 2131362389;
        public static final int mainLayout = 2131362396;
        public static final int main_navigation = 2131362397;
        public static final int makerView = 2131362398;
        public static final int mediaView = 2131362425;
        public static final int media_view = 2131362427;
        public static final int mixFragment = 2131362437;
        public static final int nativeAds = 2131362469;
        public static final int nativeView = 2131362470;
        public static final int nav_host_container = 2131362472;
        public static final int navigationView = 2131362474;
        public static final int navigation_creative = 2131362481;
        public static final int navigation_favorites = 2131362482;
        public static final int navigation_ringtones = 2131362484;
        public static final int navigation_settings = 2131362485;
        public static final int navigation_wallpapers = 2131362486;
        public static final int playerView = 2131362531;
        public static final int progressBar = 2131362534;
        public static final int rating_bar = 2131362545;
        public static final int recordFragment = 2131362547;
        public static final int recorderFragment = 2131362548;
        public static final int recycleViewCategoryRingtones = 2131362550;
        public static final int recyclerView = 2131362551;
        public static final int recyclerViewCategoryWallpaper = 2131362552;
        public static final int recyclerViewItemWallpaper = 2131362553;
        public static final int recyclerViewSetting = 2131362554;
        public static final int recyclerViewTutorialSetWallpaper = 2131362555;
        public static final int recyclerView_category_wallpaper = 2131362556;
        public static final int resetRecordView = 2131362628;
        public static final int rightDragview = 2131362633;
        public static final int rightLinear = 2131362634;
        public static final int rightPullBar = 2131362635;
        public static final int rlRoot = 2131362640;
        public static final int rltSong1 = 2131362641;
        public static final int rltSong2 = 2131362642;
        public static final int rootAvatarView = 2131362643;
        public static final int rootLayout = 2131362644;
        public static final int rootView = 2131362645;
        public static final int searchBar = 2131362663;
        public static final int seekBar = 2131362676;
        public static final int seekBarMaxLength = 2131362677;
        public static final int segmentSpeed = 2131362678;
        public static final int seperatorView = 2131362682;
        public static final int seperator_bottomsheet = 2131362683;
        public static final int seperator_view = 2131362684;
        public static final int shadowLayout = 2131362685;
        public static final int shapeableImageView = 2131362686;
        public static final int shapeableImageView2 = 2131362687;
        public static final int song1PullBar = 2131362708;
        public static final int song1ScrollView = 2131362709;
        public static final int song2PullBar = 2131362710;
        public static final int song2ScrollView = 2131362711;
        public static final int superMixMakerFragment = 2131362745;
        public static final int superTuneMaker = 2131362746;
        public static final int swipeRefresh = 2131362751;
        public static final int tagView = 2131362753;
        public static final int textView = 2131362778;
        public static final int textView10 = 2131362779;
        public static final int textView11 = 2131362780;
        public static final int textView12 = 2131362781;
        public static final int textView13 = 2131362782;
        public static final int textView14 = 2131362783;
        public static final int textView15 = 2131362784;
        public static final int textView16 = 2131362785;
        public static final int textView17 = 2131362786;
        public static final int textView18 = 2131362787;
        public static final int textView19 = 2131362788;
        public static final int textView2 = 2131362789;
        public static final int textView20 = 2131362790;
        public static final int textView21 = 2131362791;
        public static final int textView22 = 2131362792;
        public static final int textView23 = 2131362793;
        public static final int textView24 = 2131362794;
        public static final int textView25 = 2131362795;
        public static final int textView26 = 2131362796;
        public static final int textView3 = 2131362797;
        public static final int textView4 = 2131362798;
        public static final int textView5 = 2131362799;
        public static final int textView6 = 2131362800;
        public static final int textView7 = 2131362801;
        public static final int textView8 = 2131362802;
        public static final int textView9 = 2131362803;
        public static final int tftName = 2131362817;
        public static final int timeLeftView = 2131362819;
        public static final int topNativeView = 2131362830;
        public static final int tuneMakerFragment = 2131362842;
        public static final int txt4k = 2131362844;
        public static final int txtArtist = 2131362845;
        public static final int txtCategory = 2131362846;
        public static final int txtDes = 2131362847;
        public static final int txtDescription = 2131362848;
        public static final int txtDuration = 2131362849;
        public static final int txtDurationFile1 = 2131362850;
        public static final int txtDurationFile2 = 2131362851;
        public static final int txtEffect = 2131362852;
        public static final int txtEmpty = 2131362853;
        public static final int txtEndTime = 2131362854;
        public static final int txtFadeIn = 2131362855;
        public static final int txtFadeOut = 2131362856;
        public static final int txtFileName1 = 2131362857;
        public static final int txtFileName2 = 2131362858;
        public static final int txtFind = 2131362859;
        public static final int txtLoop = 2131362860;
        public static final int txtMp3File = 2131362861;
        public static final int txtName = 2131362862;
        public static final int txtPriceMonth = 2131362863;
        public static final int txtPriceWeek = 2131362864;
        public static final int txtProgress = 2131362865;
        public static final int txtRingtone1 = 2131362866;
        public static final int txtRingtone2 = 2131362867;
        public static final int txtSinger = 2131362868;
        public static final int txtSong = 2131362869;
        public static final int txtStartTime = 2131362870;
        public static final int txtStateConvert = 2131362871;
        public static final int txtTimeElapsed = 2131362872;
        public static final int txtTimeLeft = 2131362873;
        public static final int txtTimeRecord = 2131362874;
        public static final int txtTitle = 2131362875;
        public static final int txtTrimmedTime = 2131362876;
        public static final int txtTrimmedTime1 = 2131362877;
        public static final int txtTrimmedTime2 = 2131362878;
        public static final int txt_current_time = 2131362879;
        public static final int txt_description_setting = 2131362880;
        public static final int txt_duration = 2131362881;
        public static final int txt_duration_time = 2131362882;
        public static final int txt_key_suggest_wallpaper = 2131362883;
        public static final int txt_name_song_ringtones = 2131362884;
        public static final int txt_set_wallpaper = 2131362885;
        public static final int txt_tile_category = 2131362886;
        public static final int txt_title_cate_wallpaper = 2131362887;
        public static final int txt_title_setting = 2131362888;
        public static final int txt_views = 2131362889;
        public static final int videoView = 2131362903;
        public static final int viewAds = 2131362904;
        public static final int viewBadge = 2131362905;
        public static final int viewContainer = 2131362906;
        public static final int viewContent = 2131362907;
        public static final int viewCutter = 2131362908;
        public static final int viewDownload = 2131362909;
        public static final int viewHeader = 2131362910;
        public static final int viewLottie = 2131362911;
        public static final int viewMaker = 2131362912;
        public static final int viewMerge = 2131362913;
        public static final int viewMixMatch = 2131362914;
        public static final int viewMp3Cutter = 2131362915;
        public static final int viewPager = 2131362916;
        public static final int viewPlaceholder = 2131362917;
        public static final int viewPlayRingtone = 2131362918;
        public static final int viewRecord = 2131362919;
        public static final int viewSaveToMyTone = 2131362920;
        public static final int viewSearchEmpty = 2131362921;
        public static final int viewSegment = 2131362922;
        public static final int viewTags = 2131362923;
        public static final int viewVideo = 2131362924;
        public static final int view_empty = 2131362931;
        public static final int view_media_player = 2131362932;
        public static final int view_parent_ic_setting = 2131362935;
        public static final int waveLineView = 2131362945;
        public static final int wifiTransferFragment = 2131362948;

        private id() {
        }
    }
}
