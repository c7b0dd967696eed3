// Stand-in for Hilt's @AndroidEntryPoint marker (the Hilt Gradle plugin and its generated bases are
// not used here: the Hilt-style bases and the app's components inject instead).
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks Hilt's value() element that names the base class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AndroidEntryPoint {
}
