/*
 * Class-level settings read by the Timer constructor; defaultCooldown is in seconds and Timer
 * turns it into milliseconds.
 */
package dev.sollerex.library.timer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TimerInfo {

	String name();

	int defaultCooldown() default 16;

	String prefix();

	String timeColor();
}
