package x9;

import java.util.Collections;
import java.util.List;

/** Adapter: the minified name under which the recovered code reads Kotlin's empty list (emptyList()). */
public final class m_2 {
    public static final List p = Collections.emptyList();

    private m_2() {
    }
}
