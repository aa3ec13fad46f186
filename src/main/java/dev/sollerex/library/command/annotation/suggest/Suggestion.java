/*
 * Pairs an argument position with a SuggestProvider class; it can only appear nested inside
 * another annotation, such as Suggest, and is read at runtime.
 */
package dev.sollerex.library.command.annotation.suggest;

import dev.sollerex.library.command.suggest.SuggestProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Suggestion {

   int suggestAt();

   Class<? extends SuggestProvider> provider();
}
