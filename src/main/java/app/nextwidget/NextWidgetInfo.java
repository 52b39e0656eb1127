/*
 * Reports a fixed module name and version through the ModuleInfo interface, where the interface
 * methods simply forward to the hard-coded package-name and version getters.
 */
package app.nextwidget;

import report2.ModuleInfo;

public final class NextWidgetInfo implements ModuleInfo {

    public static final NextWidgetInfo INSTANCE;

    public static final NextWidgetInfo DEFAULT_INSTANCE;

    public final String getPackageName() {
        return "com.appnext.nextwidget";
    }

    public final String getVersionName() {
        return "2.0.0.5";
    }

    @Override
    public final String getModuleName() {
        return getPackageName();
    }

    @Override
    public final String getModuleVersion() {
        return getVersionName();
    }

    static {
        // The two static instances are distinct objects that give identical constant answers.
        INSTANCE = new NextWidgetInfo();
        DEFAULT_INSTANCE = new NextWidgetInfo();
    }
}
