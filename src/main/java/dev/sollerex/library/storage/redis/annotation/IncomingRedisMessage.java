/*
 * Marks a one-parameter handler method; Redis reads its channel ids by reflection, so it is kept
 * at runtime.
 */
package dev.sollerex.library.storage.redis.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface IncomingRedisMessage {

	String[] id();
}
