package widget2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/* compiled from: WidgetModulesManager.kt */
public final class ModuleListTypeToken extends TypeToken<List<? extends String>> {
}
