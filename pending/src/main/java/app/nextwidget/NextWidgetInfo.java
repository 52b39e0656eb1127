package app.nextwidget;

import com.appsflyer.R;

import app.worker.Decision;
import widget.WidgetInfo;

import core.Core;
import core.EventHelper;
import core.StateHelper;

import config.Key;
import config.Keys;
import config.Module;

/**
 * INSTANCE and DEFAULT_INSTANCE are two separate objects, both created once in the static
 * initializer.
 */
public final class NextWidgetInfo implements WidgetInfo, Module {

    public static final NextWidgetInfo INSTANCE;

    public static final Decision noDecision;

    public static final StateHelper stateHelper;

    public static final EventHelper eventHelper;

    public static final int KEYLINE_ATTRS[];

    public static final int CHILD_LAYOUT_ATTRS[];

    public static final NextWidgetInfo DEFAULT_INSTANCE;

    @Override
    public final Object getSettings() {
        Key<Long> key = Keys.SETTINGS;
        return Core.INSTANCE.get().currentValue();
    }

    @Override
    public final String getPackageName() {
        // Fixed values, identical for every instance.
        return "com.appnext.nextwidget";
    }

    @Override
    public final String getVersionName() {
        return "2.0.0.5";
    }

    static {
        // Fields are assigned in this order when the class first loads and never change
        // afterwards.
        INSTANCE = new NextWidgetInfo();
        noDecision = new Decision("NO_DECISION");
        stateHelper = new StateHelper();
        eventHelper = new EventHelper();
        KEYLINE_ATTRS = (new int[]{
                R.attr.keylines, R.attr.statusBarBackground
        });
        CHILD_LAYOUT_ATTRS = (new int[]{
                0x10100b3, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior,
                R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline
        });
        DEFAULT_INSTANCE = new NextWidgetInfo();
    }
}
