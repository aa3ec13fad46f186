/*
 * Marks a field bound to the YAML path given by path, read reflectively at runtime.
 */
package dev.sollerex.library.utility.config.yaml.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Key {
    String path();
}
