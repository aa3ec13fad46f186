package dev.sollerex.library;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.ChatColor;

import stub.bukkit.StubPlayer;
import stub.bukkit.StubServer;

/**
 * Starts the stand-in server once per test JVM (each test class runs in its own) with Library
 * loaded from its plugin.yml, as the host does.
 */
public final class TestHost {

    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(Files.createTempDirectory("server").toFile());
            server.loadPlugin(TestHost.class.getResourceAsStream("/plugin.yml"), TestHost.class.getClassLoader());
            server.enablePlugins();
        }
        return server;
    }

    public static StubPlayer join(String name, String... permissions) throws Exception {
        StubPlayer player = server().join(name);
        for (String permission : permissions) {
            player.addPermission(permission);
        }
        // Everyone forgets the join line.
        for (StubPlayer online : server().getOnlinePlayers()) {
            online.getMessages().clear();
        }
        return player;
    }

    /** The player types a line: chat, or a command when it starts with /. */
    public static StubPlayer chat(StubPlayer player, String text) throws Exception {
        server().chat(player, text);
        return player;
    }

    public static String text(List<String> messages) {
        synchronized (messages) {
            return ChatColor.stripColor(String.join("\n", messages));
        }
    }

    /** Every message the player got, colours stripped, one a line; the list is emptied. */
    public static String take(StubPlayer player) {
        String text = text(player.getMessages());
        player.getMessages().clear();
        return text;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

}
