/*
 * Starts the test server with Library and checks that its commands exist and answer an
 * unprivileged player. Then it registers a timer and stops the server, to check that timers are
 * saved to timers.yml.
 */
package dev.sollerex.library;

import static dev.sollerex.library.TestHost.chat;
import static dev.sollerex.library.TestHost.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dev.sollerex.library.timer.Timer;
import dev.sollerex.library.timer.annotation.TimerInfo;
import dev.sollerex.library.utility.config.Config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.bukkit.StubPlayer;
import stub.bukkit.StubServer;

// Stopping comes last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LibraryTest {

    @Test
    public void hostStartsLibraryWhoseCommandsAnswer() throws Exception {
        StubServer server = TestHost.server();
        assertTrue(Library.getInstance().isEnabled());
        // The library:timer entry checks that the plugin-prefixed label is registered as well.
        for (String label : new String[] {"chat", "chatcontrol", "message", "reply", "ignore", "socialspy", "togglesounds", "togglemessages", "timer", "library:timer"}) {
            assertNotNull(label, server.getCommandMap().getCommand(label));
        }

        // Steve joins with no permissions, so the gated commands below answer with the executor's
        // permission notice.
        StubPlayer steve = TestHost.join("Steve");
        assertEquals("You don't have permission to execute this command.", take(chat(steve, "/chatcontrol")));
        assertEquals("You don't have permission to execute this command.", take(chat(steve, "/timer")));
        // Commands open to everyone answer with their usage or a not-found notice instead.
        assertEquals("Invalid usage, please use: /msg <target> <message...>", take(chat(steve, "/msg")));
        assertEquals("Player to reply message not found.", take(chat(steve, "/reply hi")));
        assertEquals("Invalid usage, please use: /ignore <target>", take(chat(steve, "/ignore")));
        assertEquals("You don't have permission to execute this command.", take(chat(steve, "/socialspy")));
        // The toggles need no permission and answer at once.
        assertEquals("You have disable the sounds.", take(chat(steve, "/togglesounds")));
        assertEquals("You have disable the messages.", take(chat(steve, "/togglemessages")));
    }

    @TimerInfo(name = "Saved", prefix = "Saved", timeColor = "&f")
    public static class SavedTimer extends Timer {
        @Override
        public void onDisable(Config config) {
            // Written on disable, so the file read at the end shows that the timer's onDisable ran
            // with the timers config.
            config.set("saved", true);
        }
    }

    @Test
    public void stoppingSavesTheTimers() throws Exception {
        TestHost.server();
        // Registering before disabling makes this timer part of the shutdown.
        Library.getInstance().getTimerHandler().registerTimer(Library.getInstance(), new SavedTimer());
        TestHost.server().disablePlugins();
        // Reading the file afresh proves the config was saved to disk, not just set in memory.
        assertEquals(true, YamlConfiguration.loadConfiguration(new File(Library.getInstance().getDataFolder(), "timers.yml")).get("saved"));
    }

}
