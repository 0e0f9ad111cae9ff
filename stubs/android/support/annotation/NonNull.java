// Stand-in for the support annotations' NonNull (not served from Maven Central): a marker only.
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.CLASS;

@Documented
@Retention(CLASS)
public @interface NonNull {
}
