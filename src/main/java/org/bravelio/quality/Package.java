package org.bravelio.quality;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mimics the Java keyword 'package': the annotated method must have package-level visibility,
 * i.e. no public, protected or private modifier.
 * <pre><code>@Package Method getId(){
 *     return id;
 * }
 * </code></pre>
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@Inherited
public @interface Package {
}
