package report2;

/**
 * Supplies the module name and the version that crash reports record.
 */
public interface ModuleInfo {

    String getModuleName();

    String getModuleVersion();

}
