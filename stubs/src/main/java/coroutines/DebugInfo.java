package coroutines;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Adapter: Kotlin's coroutine debug metadata annotation under the name the recovered code uses. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DebugInfo {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
