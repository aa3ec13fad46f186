/*
 * Runs the Redis and Mongo storage wrappers against servers started in the test: a redis-server
 * process on a free local port and an in-memory Mongo server. The Redis test registers a listener
 * whose annotated method receives messages by channel id. It waits until the server answers PING
 * before install subscribes, then checks that only messages sent on the listener's channel arrive,
 * in order, and that an unreadable payload does not end the subscription. The Mongo test inserts
 * and reads back a document, then checks that cleanup closes the client.
 */
package dev.sollerex.library.storage;

import static dev.sollerex.library.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import dev.sollerex.library.TestHost;
import dev.sollerex.library.storage.mongo.Mongo;
import dev.sollerex.library.storage.redis.Redis;
import dev.sollerex.library.storage.redis.RedisListener;
import dev.sollerex.library.storage.redis.RedisMessage;
import dev.sollerex.library.storage.redis.annotation.IncomingRedisMessage;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.junit.Test;

import stub.bukkit.StubConsole;

public class StorageTest {

    public static class Greeting implements RedisMessage {
        String text;

        Greeting(String text) {
            this.text = text;
        }
    }

    public static class GreetingListener implements RedisListener {
        final List<String> received = new CopyOnWriteArrayList<>();

        /**
         * The id names the channel the listener is subscribed to, so only sends on "greetings"
         * reach this method.
         */
        @IncomingRedisMessage(id = "greetings")
        public void onGreeting(Greeting greeting) {
            received.add(greeting.text);
        }
    }

    @Test
    public void redisDeliversMessagesOnTheListenersChannels() throws Exception {
        // Starts the test host first so that Bukkit has a console for the wrapper's log lines.
        TestHost.server();
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed again so
        // redis-server can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // An empty --save and --appendonly no keep the throwaway server from writing data to disk.
        Process server = new ProcessBuilder("redis-server", "--port", String.valueOf(port), "--bind", "127.0.0.1", "--save", "", "--appendonly", "no").start();
        Redis redis = new Redis(new StorageSettings("127.0.0.1", port, "0"));
        try {
            GreetingListener listener = new GreetingListener();
            // The plain string is not a RedisListener, so it is reported on the console instead of
            // being registered.
            redis.registerListeners(listener, "not a listener");
            StubConsole console = (StubConsole) Bukkit.getConsoleSender();
            assertTrue(TestHost.text(console.getMessages()).contains("[Redis]: Stringins't a redis listener."));

            // Starting the process does not wait for the server to accept connections, so PING is
            // polled before install connects.
            await(() -> {
                try (redis.clients.jedis.Jedis jedis = new redis.clients.jedis.Jedis("127.0.0.1", port)) {
                    return "PONG".equals(jedis.ping());
                } catch (Exception e) {
                    return false;
                }
            });
            redis.install();
            await(() -> TestHost.text(console.getMessages()).contains("Suscribed to channel:greetings"));

            // The message on "other" goes first; since the first delivered text is "hello",
            // nothing from "other" reached the listener.
            redis.send("other", new Greeting("elsewhere"));
            redis.send("greetings", new Greeting("hello"));
            // Published in order, so a delivered "elsewhere" would have come first.
            await(() -> !listener.received.isEmpty());
            assertEquals("hello", listener.received.get(0));

            // A payload that is no Greeting is printed, and the subscription goes on.
            try (redis.clients.jedis.Jedis jedis = redis.getJedisPool().getResource()) {
                // A JSON array cannot be read as a Greeting.
                jedis.publish("greetings", "[1]");
            }
            redis.send("greetings", new Greeting("again"));
            await(() -> listener.received.size() == 2);
            assertEquals("again", listener.received.get(1));
        } finally {
            // Cleanup and killing the process run even when an assertion fails, so no redis-server
            // is left running.
            redis.cleanup();
            server.destroy();
        }
    }

    @Test
    public void mongoStoresDocuments() {
        MongoServer server = new MongoServer(new MemoryBackend());
        // bind with no address picks a free port, which the Mongo settings then use.
        InetSocketAddress address = server.bind();
        Mongo mongo = new Mongo(new StorageSettings("127.0.0.1", address.getPort(), "library"));
        try {
            mongo.getCollectionByName("profiles").insertOne(new Document("name", "Steve").append("coins", 5));
            // The stored int comes back as the Integer 5.
            assertEquals(5, mongo.getCollectionByName("profiles").find(new Document("name", "Steve")).first().get("coins"));
        } finally {
            mongo.cleanup();
            server.shutdown();
        }
        // After cleanup the MongoDB driver refuses further calls on the closed client with
        // IllegalStateException.
        try {
            mongo.getCollectionByName("profiles").countDocuments();
            throw new AssertionError("the client should be closed");
        } catch (IllegalStateException expected) {
        }
    }

}
