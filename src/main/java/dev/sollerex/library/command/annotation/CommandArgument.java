package dev.sollerex.library.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put above your arguments class type to specify it as an argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandArgument {

	/**
	 * Command argument type's name.
	 */
	String name();

	/**
	 * Alias names of argument type.
	 */
	String[] aliases() default {};

	/**
	 * Permission for the argument type.
	 */
	String permission() default "";

}
