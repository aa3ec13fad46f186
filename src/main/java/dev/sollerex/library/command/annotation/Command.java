package dev.sollerex.library.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put above a command method to register it as a command or a sub-argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command {

	String name();

	String description() default "";

	String permission() default "";

	String usage() default "";

	String[] aliases() default {};

}
