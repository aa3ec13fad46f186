/*
 * Marker for payloads that Redis.send turns into JSON and publishes.
 */
package dev.sollerex.library.storage.redis;

public interface RedisMessage {

}
