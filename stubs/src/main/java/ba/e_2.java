package ba;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Adapter: Kotlin's coroutine debug metadata annotation under its minified name. */
@Retention(RetentionPolicy.RUNTIME)
public @interface e_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
