/*
 * Runtime-visible marker for calls to trace, allowed on constructors, methods or types. It carries
 * an optional display name and flags for arguments, result, time and object capture.
 */
package utils.logAnnotation.logUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.CONSTRUCTOR,
        ElementType.METHOD,
        ElementType.TYPE // class-level
})
public @interface TrackExecution {
    String name() default "";

    boolean trackArgs() default true;

    boolean trackResult() default true;

    boolean trackTime() default true;

    boolean trackObjects() default false;
}
