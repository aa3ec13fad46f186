/*
 * Connects to Redis through a Jedis pool, publishes RedisMessage objects as Gson JSON and hands
 * incoming channel messages to annotated handler methods by reflection. Listeners must be
 * registered before install, because install subscribes once, to the channels collected at that
 * moment. The subscription runs on a background thread, and each message is parsed into the
 * parameter type of every handler whose ids include its channel. cleanup ends the subscription,
 * closes the pool and forgets all listeners and channels.
 */
package dev.sollerex.library.storage.redis;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonParseException;

import dev.sollerex.library.storage.Storage;
import dev.sollerex.library.storage.StorageSettings;
import dev.sollerex.library.storage.redis.annotation.IncomingRedisMessage;
import dev.sollerex.library.storage.redis.json.JsonChain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.lang.ArrayUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisPubSub;

public class Redis implements Storage {

    /**
     * Maps each registered listener object to its handler methods; onMessage invokes each method
     * on its key object.
     */
    protected final Multimap<Object, Method> listeners = ArrayListMultimap.create();

    /**
     * Union of every channel id named by registered handlers; install subscribes to this set as it
     * stands when install runs.
     */
    protected final Set<String> registeredChannels = new HashSet<>();

    private JedisPool jedisPool;
    /**
     * Set by install so that cleanup can end the blocking subscription; null until install has
     * run.
     */
    private JedisPubSub subscriber;

    public Redis(StorageSettings storageSettings) {
        JedisPoolConfig config = new JedisPoolConfig();
        // Caps the pool at 20 connections; the subscription holds one of them for as long as it
        // lasts.
        config.setMaxTotal(20);

        // The last argument is the connection and socket timeout in milliseconds.
        this.jedisPool = new JedisPool(config, storageSettings.getAddress(), storageSettings.getPort(), 2_000);
    }

    @Override
    public void cleanup() {
        // Unsubscribing makes the blocked subscribe call in install return, which frees its thread
        // and its pooled connection.
        if (this.subscriber != null && this.subscriber.isSubscribed()) {
            this.subscriber.unsubscribe();
        }
        if (this.jedisPool != null) {
            this.jedisPool.close();
        }
        this.listeners.clear();
        this.registeredChannels.clear();
    }

    /**
     * Objects that do not implement RedisListener are only reported to the console.
     * getDeclaredMethods sees methods declared on the object's own class and not inherited ones,
     * and annotated methods without exactly one parameter are skipped without notice.
     */
    protected void registerListener(Object object) {
        if (object instanceof RedisListener) {
            if (Arrays.stream(object.getClass().getDeclaredMethods()).noneMatch(method -> method.isAnnotationPresent(IncomingRedisMessage.class))) {
                return;
            }

            Set<Method> methods = Arrays.stream(object.getClass().getDeclaredMethods()).filter(method -> method.isAnnotationPresent(IncomingRedisMessage.class))
                    .filter(method -> method.getParameters().length == 1).collect(Collectors.toSet());

            // Lets onMessage invoke private or package-private handler methods.
            methods.forEach(method -> method.setAccessible(true));
            methods.forEach(method -> this.registeredChannels.addAll(Arrays.asList(method.getAnnotation(IncomingRedisMessage.class).id())));
            this.listeners.putAll(object, methods);
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD.toString() + "[Redis]: " + ChatColor.YELLOW + object.getClass().getSimpleName() + "ins't a redis listener.");
        }
    }

    public void registerListeners(Object... objects) {
        for (Object object : objects) {
            this.registerListener(object);
        }
    }

    /**
     * Publishes without the console log line.
     */
    public void send(String channel, RedisMessage message) {
        this.send(channel, message, false);
    }

    /**
     * Each call borrows a pooled connection and returns it when the try block closes.
     */
    public void send(String channel, RedisMessage message, boolean announce) {
        try (Jedis jedis = this.jedisPool.getResource()) {
            jedis.publish(channel, JsonChain.GSON.toJson(message));

            if (announce) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD.toString() + "[Redis]: " + ChatColor.YELLOW + "Publishing to channel:" + ChatColor.GREEN + channel);
            }
        }
    }

    public void install() {
        CompletableFuture.runAsync(() -> {
            // runAsync moves the subscription onto the common fork-join pool so the caller returns
            // at once; the connection goes back to the pool only when the subscription ends.
            try (Jedis jedis = this.jedisPool.getResource()) {
                // Blocks this thread for as long as the subscription lasts.
                jedis.subscribe(this.subscriber = new JedisPubSub() {
                    @Override
                    public void onSubscribe(String channel, int subscribedChannels) {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD.toString() + "[Redis]: " + ChatColor.YELLOW + "Suscribed to channel:" + ChatColor.GREEN + channel);
                    }

                    @Override
                    public void onMessage(String channel, String message) {
                        // Example: a handler annotated with ids {"chat", "staff"} gets a message
                        // on "staff" parsed into its single parameter type; a message on a channel
                        // that no handler names is dropped.
                        getListeners().entries().stream().filter(entry -> ArrayUtils.contains(entry.getValue().getAnnotation(IncomingRedisMessage.class).id(), channel)).forEach(entry -> {
                            try {
                                entry.getValue().invoke(entry.getKey(), JsonChain.GSON.fromJson(message, entry.getValue().getParameterTypes()[0]));
                            } catch (IllegalAccessException | InvocationTargetException | JsonParseException e) {
                                // A handler's exception arrives wrapped in
                                // InvocationTargetException and is printed, as is a payload that
                                // does not parse, so the remaining handlers and later messages
                                // still run.
                                e.printStackTrace();
                            }
                        });
                    }
                }, getRegisteredChannels().toArray(new String[0]));
            }
        }).exceptionally(throwable -> {
            // A failed connection or a subscription that breaks ends up here and is only printed;
            // nothing subscribes again.
            throwable.printStackTrace();
            return null;
        });
    }

    public Multimap<Object, Method> getListeners() {
        return this.listeners;
    }

    public Set<String> getRegisteredChannels() {
        return this.registeredChannels;
    }

    public JedisPool getJedisPool() {
        return this.jedisPool;
    }
}
