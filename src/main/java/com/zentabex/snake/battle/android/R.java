package com.zentabex.snake.battle.android;

public final class R {

    public final static class attr {
        public final static int adSize = 0x7f010000;
        public final static int adSizes = 0x7f010001;
        public final static int adUnitId = 0x7f010002;
        public final static int imageAspectRatio = 0x7f010004;
        public final static int imageAspectRatioAdjust = 0x7f010003;
        public final static int circleCrop = 0x7f010005;
        public final static int buttonSize = 0x7f010006;
        public final static int colorScheme = 0x7f010007;
        public final static int scopeUris = 0x7f010008;
    }
    public final static class color {
        public final static int common_google_signin_btn_text_dark = 0x7f040008;
        public final static int common_google_signin_btn_text_dark_default = 0x7f040000;
        public final static int common_google_signin_btn_text_dark_disabled = 0x7f040001;
        public final static int common_google_signin_btn_text_dark_focused = 0x7f040002;
        public final static int common_google_signin_btn_text_dark_pressed = 0x7f040003;
        public final static int common_google_signin_btn_text_light = 0x7f040009;
        public final static int common_google_signin_btn_text_light_default = 0x7f040004;
        public final static int common_google_signin_btn_text_light_disabled = 0x7f040005;
        public final static int common_google_signin_btn_text_light_focused = 0x7f040006;
        public final static int common_google_signin_btn_text_light_pressed = 0x7f040007;
        public final static int common_google_signin_btn_tint = 0x7f04000a;
    }
    public final static class drawable {
        public final static int common_full_open_on_phone = 0x7f020000;
        public final static int common_google_signin_btn_icon_dark = 0x7f020001;
        public final static int common_google_signin_btn_icon_dark_focused = 0x7f020002;
        public final static int common_google_signin_btn_icon_dark_normal = 0x7f020003;
        public final static int common_google_signin_btn_icon_dark_normal_background = 0x7f020004;
        public final static int common_google_signin_btn_icon_disabled = 0x7f020005;
        public final static int common_google_signin_btn_icon_light = 0x7f020006;
        public final static int common_google_signin_btn_icon_light_focused = 0x7f020007;
        public final static int common_google_signin_btn_icon_light_normal = 0x7f020008;
        public final static int common_google_signin_btn_icon_light_normal_background = 0x7f020009;
        public final static int common_google_signin_btn_text_dark = 0x7f02000a;
        public final static int common_google_signin_btn_text_dark_focused = 0x7f02000b;
        public final static int common_google_signin_btn_text_dark_normal = 0x7f02000c;
        public final static int common_google_signin_btn_text_dark_normal_background = 0x7f02000d;
        public final static int common_google_signin_btn_text_disabled = 0x7f02000e;
        public final static int common_google_signin_btn_text_light = 0x7f02000f;
        public final static int common_google_signin_btn_text_light_focused = 0x7f020010;
        public final static int common_google_signin_btn_text_light_normal = 0x7f020011;
        public final static int common_google_signin_btn_text_light_normal_background = 0x7f020012;
        public final static int googleg_disabled_color_18 = 0x7f020013;
        public final static int googleg_standard_color_18 = 0x7f020014;
        public final static int ic_launcher = 0x7f020015;
    }
    public final static class id {
        public final static int adjust_height = 0x7f070000;
        public final static int adjust_width = 0x7f070001;
        public final static int auto = 0x7f070006;
        public final static int dark = 0x7f070007;
        public final static int icon_only = 0x7f070003;
        public final static int light = 0x7f070008;
        public final static int none = 0x7f070002;
        public final static int standard = 0x7f070004;
        public final static int wide = 0x7f070005;
    }
    public final static class integer {
        public final static int google_play_services_version = 0x7f050000;
    }
    public final static class string {
        public final static int about = 0x7f030017;
        public final static int accumulated = 0x7f030018;
        public final static int app_name = 0x7f030019;
        public final static int back = 0x7f03001a;
        public final static int best = 0x7f03001b;
        public final static int buymsg = 0x7f03001c;
        public final static int cancel = 0x7f03001d;
        public final static int combat = 0x7f03001e;
        public final static int common_google_play_services_enable_button = 0x7f030000;
        public final static int common_google_play_services_enable_text = 0x7f030001;
        public final static int common_google_play_services_enable_title = 0x7f030002;
        public final static int common_google_play_services_install_button = 0x7f030003;
        public final static int common_google_play_services_install_text = 0x7f030004;
        public final static int common_google_play_services_install_title = 0x7f030005;
        public final static int common_google_play_services_notification_ticker = 0x7f030006;
        public final static int common_google_play_services_unknown_issue = 0x7f030007;
        public final static int common_google_play_services_unsupported_text = 0x7f030008;
        public final static int common_google_play_services_update_button = 0x7f030009;
        public final static int common_google_play_services_update_text = 0x7f03000a;
        public final static int common_google_play_services_update_title = 0x7f03000b;
        public final static int common_google_play_services_updating_text = 0x7f03000c;
        public final static int common_google_play_services_wear_update_text = 0x7f03000d;
        public final static int common_open_on_phone = 0x7f03000e;
        public final static int common_signin_button_text = 0x7f03000f;
        public final static int common_signin_button_text_long = 0x7f030010;
        public final static int copylink = 0x7f03001f;
        public final static int default_web_client_id = 0x7f03003f;
        public final static int firebase_database_url = 0x7f030040;
        public final static int gameover = 0x7f030020;
        public final static int gcm_defaultSenderId = 0x7f030041;
        public final static int google_api_key = 0x7f030042;
        public final static int google_app_id = 0x7f030043;
        public final static int google_crash_reporting_api_key = 0x7f030044;
        public final static int google_storage_bucket = 0x7f030045;
        public final static int help0 = 0x7f030021;
        public final static int help1 = 0x7f030022;
        public final static int help2 = 0x7f030023;
        public final static int infinity = 0x7f030024;
        public final static int kill = 0x7f030025;
        public final static int left = 0x7f030026;
        public final static int length = 0x7f030027;
        public final static int limit = 0x7f030028;
        public final static int loadimg = 0x7f030029;
        public final static int logingame = 0x7f03002a;
        public final static int music = 0x7f03002b;
        public final static int musicandsound = 0x7f03002c;
        public final static int mylink = 0x7f03002d;
        public final static int nickname = 0x7f03002e;
        public final static int okbuy = 0x7f03002f;
        public final static int operating = 0x7f030030;
        public final static int owned = 0x7f030031;
        public final static int player = 0x7f030032;
        public final static int rank = 0x7f030033;
        public final static int replay = 0x7f030034;
        public final static int right = 0x7f030035;
        public final static int rule = 0x7f030036;
        public final static int s1 = 0x7f030011;
        public final static int s2 = 0x7f030012;
        public final static int s3 = 0x7f030013;
        public final static int s4 = 0x7f030014;
        public final static int s5 = 0x7f030015;
        public final static int s6 = 0x7f030016;
        public final static int set = 0x7f030037;
        public final static int setting = 0x7f030038;
        public final static int share = 0x7f030039;
        public final static int skin = 0x7f03003a;
        public final static int skinname = 0x7f03003b;
        public final static int sound = 0x7f03003c;
        public final static int specific = 0x7f03003d;
        public final static int today = 0x7f03003e;
    }
    public final static class style {
        public final static int GdxTheme = 0x7f060000;
        public final static int Theme_IAPTheme = 0x7f060001;
    }
    public final static class styleable {
        public final static int AdsAttrs_adSize = 0x00000000;
        public final static int AdsAttrs_adSizes = 0x00000001;
        public final static int AdsAttrs_adUnitId = 0x00000002;
        public final static int LoadingImageView_circleCrop = 0x00000002;
        public final static int LoadingImageView_imageAspectRatio = 0x00000001;
        public final static int LoadingImageView_imageAspectRatioAdjust = 0x00000000;
        public final static int SignInButton_buttonSize = 0x00000000;
        public final static int SignInButton_colorScheme = 0x00000001;
        public final static int SignInButton_scopeUris = 0x00000002;
        public final static int[] AdsAttrs = new int[] {
            0x7f010000,
            0x7f010001,
            0x7f010002
        };
        public final static int[] LoadingImageView = new int[] {
            0x7f010003,
            0x7f010004,
            0x7f010005
        };
        public final static int[] SignInButton = new int[] {
            0x7f010006,
            0x7f010007,
            0x7f010008
        };
    }

}
