package com.google.android.gms.b;

public final class R {

	public static final class drawable {
        public static final int common_full_open_on_phone = 2131230812;
        public static final int common_google_signin_btn_icon_dark = 2131230813;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230814;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230815;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230816;
        public static final int common_google_signin_btn_icon_disabled = 2131230817;
        public static final int common_google_signin_btn_icon_light = 2131230818;
        public static final int common_google_signin_btn_icon_light_focused = 2131230819;
        public static final int common_google_signin_btn_icon_light_normal = 2131230820;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230821;
        public static final int common_google_signin_btn_text_dark = 2131230822;
        public static final int common_google_signin_btn_text_dark_focused = 2131230823;
        public static final int common_google_signin_btn_text_dark_normal = 2131230824;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230825;
        public static final int common_google_signin_btn_text_disabled = 2131230826;
        public static final int common_google_signin_btn_text_light = 2131230827;
        public static final int common_google_signin_btn_text_light_focused = 2131230828;
        public static final int common_google_signin_btn_text_light_normal = 2131230829;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230830;
        public static final int googleg_disabled_color_18 = 2131230840;
        public static final int googleg_standard_color_18 = 2131230841;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131558436;
        public static final int common_google_play_services_enable_text = 2131558437;
        public static final int common_google_play_services_enable_title = 2131558438;
        public static final int common_google_play_services_install_button = 2131558439;
        public static final int common_google_play_services_install_text = 2131558440;
        public static final int common_google_play_services_install_title = 2131558441;
        public static final int common_google_play_services_notification_channel_name = 2131558442;
        public static final int common_google_play_services_notification_ticker = 2131558443;
        public static final int common_google_play_services_unsupported_text = 2131558445;
        public static final int common_google_play_services_update_button = 2131558446;
        public static final int common_google_play_services_update_text = 2131558447;
        public static final int common_google_play_services_update_title = 2131558448;
        public static final int common_google_play_services_updating_text = 2131558449;
        public static final int common_google_play_services_wear_update_text = 2131558450;
        public static final int common_open_on_phone = 2131558451;
        public static final int common_signin_button_text = 2131558452;
        public static final int common_signin_button_text_long = 2131558453;
    }
}
