package ga;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Adapter: Kotlin's Reflection under its minified name; a = getOrCreateKotlinClass. */
public final class m_2 {
    private m_2() {
    }

    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
