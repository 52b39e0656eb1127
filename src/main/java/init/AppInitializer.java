/*
 * Creates app components on demand, each after the components it lists as dependencies, and caches
 * one result per component class. getInstance builds a single shared initializer holding the
 * application context. initializeComponent instantiates a component class through its no-argument
 * constructor, recurses into its dependencies, calls create with that context and stores the
 * result in components. The caller supplies the set of classes currently being built, which is how
 * a dependency cycle is detected. Both methods use the one static lock.
 */
package init;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    /**
     * Written once under lock in getInstance; volatile so the unlocked null check there sees a
     * fully built object.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    public final Context appContext;
    public final HashMap components;
    public final HashSet pending;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.pending = new HashSet<>();
        this.components = new HashMap<>();
    }

    public final <T> T initializeComponent(Class<? extends Component<?>> componentClass, Set<Class<?>> pending) {
        // The lock is static and Java monitors are reentrant, so the recursive calls for
        // dependencies reacquire it on the same thread.
        synchronized (AppInitializer.lock) {
            Object component;
            try {
                if (Trace.isEnabled()) {
                    Trace.beginSection(componentClass.getSimpleName());
                }
                // Example: A lists B and B lists A; building A adds A, building B adds B, and B's
                // dependency A is then found here. Thrown from a nested call, this reaches the
                // caller wrapped in InitializationException by the catch below.
                if (pending.contains(componentClass)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", new Object[]{componentClass.getName()});
                    throw new IllegalStateException(message);
                }
                if (!this.components.containsKey(componentClass)) {
                    pending.add(componentClass);
                    try {
                        java.lang.reflect.Constructor constructor = componentClass.getDeclaredConstructor();
                        Component create = (Component) constructor.newInstance();
                        List dependencies = create.getDependencies();
                        // Dependencies are initialized before the component itself
                        if (!dependencies.isEmpty()) {
                            Iterator iterator = dependencies.iterator();
                            while (iterator.hasNext()) {
                                Class cls = (Class) iterator.next();
                                if (!this.components.containsKey(cls)) {
                                    this.initializeComponent(cls, pending);
                                }
                            }
                        }
                        component = create.create(this.appContext);
                        pending.remove(componentClass);
                        this.components.put(componentClass, component);
                    } catch (Throwable throwable) {
                        throw new InitializationException(throwable);
                    }
                } else {
                    component = components.get(componentClass);
                }
            } finally {
                Trace.endSection();
            }
            return (T) component;
        }
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }
}
