/*
 * Gives a nested class a path prefix placed before its fields' Key paths.
 */
package dev.sollerex.library.utility.config.yaml.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Section {
    String path();
}
