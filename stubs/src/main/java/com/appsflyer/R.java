package com.appsflyer;

/**
 * Adapter: the R class of a library that R8 merged with the app's resources, as the recovered code names
 * some of the app's attrs and ids by it. Each field is the app's own resource of the same name.
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backgroundTint = com.nextwidget.gp.R.attr.backgroundTint;
        public static final int backgroundTintMode = com.nextwidget.gp.R.attr.backgroundTintMode;
        public static final int buttonTint = com.nextwidget.gp.R.attr.buttonTint;
        public static final int closeIcon = com.nextwidget.gp.R.attr.closeIcon;
        public static final int elevation = com.nextwidget.gp.R.attr.elevation;
        public static final int fontFamily = com.nextwidget.gp.R.attr.fontFamily;
        public static final int fontVariationSettings = com.nextwidget.gp.R.attr.fontVariationSettings;
        public static final int icon = com.nextwidget.gp.R.attr.icon;
        public static final int iconTint = com.nextwidget.gp.R.attr.iconTint;
        public static final int iconTintMode = com.nextwidget.gp.R.attr.iconTintMode;
        public static final int lineHeight = com.nextwidget.gp.R.attr.lineHeight;
        public static final int textAllCaps = com.nextwidget.gp.R.attr.textAllCaps;

        private attr() {
        }
    }

    public static final class id {
        public static final int text = com.nextwidget.gp.R.id.text;
        public static final int title = com.nextwidget.gp.R.id.title;

        private id() {
        }
    }
}
