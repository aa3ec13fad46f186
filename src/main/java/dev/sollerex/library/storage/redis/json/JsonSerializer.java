/*
 * Converts a value of type T to and from a Gson JsonObject.
 */
package dev.sollerex.library.storage.redis.json;

import com.google.gson.JsonObject;

public interface JsonSerializer<T> {

	JsonObject serialize(T object);

	T deserialize(JsonObject jsonObject);
}
