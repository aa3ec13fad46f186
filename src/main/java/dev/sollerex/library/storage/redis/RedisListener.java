/*
 * Marker that Redis.registerListener requires before it scans an object for handlers.
 */
package dev.sollerex.library.storage.redis;

public interface RedisListener {

}
