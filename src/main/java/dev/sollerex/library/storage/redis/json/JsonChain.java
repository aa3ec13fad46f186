package dev.sollerex.library.storage.redis.json;

import com.google.gson.Gson;

/**
 * Holds the Gson that Redis messages are written and read with.
 */
public class JsonChain {

	public static final Gson GSON = new Gson();

}
