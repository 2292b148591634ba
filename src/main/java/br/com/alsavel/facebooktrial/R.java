package br.com.alsavel.facebooktrial;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 0x7f04006b;
        public static final int cardCornerRadius = 0x7f04006c;
        public static final int cardElevation = 0x7f04006d;
        public static final int cardMaxElevation = 0x7f04006e;
        public static final int cardPreventCornerOverlap = 0x7f04006f;
        public static final int cardUseCompatPadding = 0x7f040070;
        public static final int contentPadding = 0x7f0400d8;
        public static final int contentPaddingBottom = 0x7f0400d9;
        public static final int contentPaddingLeft = 0x7f0400da;
        public static final int contentPaddingRight = 0x7f0400db;
        public static final int contentPaddingTop = 0x7f0400dc;
    }

    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f060032;
        public static final int cardview_light_background = 0x7f060033;
        public static final int cardview_shadow_end_color = 0x7f060034;
        public static final int cardview_shadow_start_color = 0x7f060035;
        public static final int trial_background = 0x7f0600e7;
        public static final int trial_background_item = 0x7f0600e8;
        public static final int trial_button_color = 0x7f0600e9;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f07005a;
        public static final int cardview_default_elevation = 0x7f07005b;
        public static final int cardview_default_radius = 0x7f07005c;
    }

    public static final class drawable {
        private drawable() {}

        public static final int fade = 0x7f080100;
        public static final int trial_button = 0x7f08026c;
    }

    public static final class id {
        private id() {}

        public static final int trial_channel_image = 0x7f0902f4;
        public static final int trial_channels = 0x7f0902f5;
        public static final int trial_description = 0x7f0902f6;
    }

    public static final class layout {
        private layout() {}

        public static final int item_fb_trial = 0x7f0c0096;
        public static final int item_fb_trial_channel_image = 0x7f0c0097;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f110035;
    }

    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f120012;
        public static final int CardView = 0x7f1200ce;
        public static final int CardView_Dark = 0x7f1200cf;
        public static final int CardView_Light = 0x7f1200d0;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f0400d8, 0x7f0400d9, 0x7f0400da, 0x7f0400db, 0x7f0400dc };
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
