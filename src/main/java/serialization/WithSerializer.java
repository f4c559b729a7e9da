/*
 * Annotation naming a serializer class, KSerializer by default; runtime retention lets reflection
 * read it.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface WithSerializer {
    public Class with() default KSerializer.class;
}
