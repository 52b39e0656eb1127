package init;

import android.content.Context;

import java.util.List;

/** A component AppInitializer builds: its dependencies are built first, then create runs once. */
public interface Component<T> {
    T create(Context context);

    /**
     * These are built before create runs; an empty list means none.
     */
    List<Class<? extends Component<?>>> getDependencies();
}
