package modules;

/**
 * The widget's modules, in the order of their ordinals: the module table and the settings screens switch on
 * the ordinal.
 */
public enum ModuleType {
    /**
     * The settings code switches on ordinals, so reordering or inserting constants changes which
     * module a number means.
     */
    Carrier,
    QuickCaller,
    Survey,
    DailyActivity,
    RecommendedApps,
    WorldClock
}
