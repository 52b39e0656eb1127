package widget2;

import java.util.List;

import t9.TypeToken;

/* compiled from: WidgetModulesManager.kt */
public final class ModuleListTypeToken extends TypeToken<List<? extends String>> {
}
