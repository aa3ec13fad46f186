/*
 * Exercises one registered PlayerTimer through the /timer command, the setCooldown API and
 * TimerHandler save and reload. register runs once for the class: it starts the test host and
 * registers the shared TIMER and a listener that records every ExtendedEvent into EVENTS, so tests
 * can check which timer events fire and in what order. The command tests cover online, offline and
 * all targets, duration formats and error replies. The handler test relies on CombatTag writing a
 * value when disabled and reading it back on load.
 */
package dev.sollerex.library.timer;

import static dev.sollerex.library.TestHost.await;
import static dev.sollerex.library.TestHost.chat;
import static dev.sollerex.library.TestHost.join;
import static dev.sollerex.library.TestHost.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dev.sollerex.library.Library;
import dev.sollerex.library.TestHost;
import dev.sollerex.library.plugin.event.ExtendedEvent;
import dev.sollerex.library.timer.annotation.TimerInfo;
import dev.sollerex.library.timer.event.TimerClearEvent;
import dev.sollerex.library.timer.event.TimerExpireEvent;
import dev.sollerex.library.timer.event.TimerStartEvent;
import dev.sollerex.library.utility.config.Config;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.bukkit.StubPlayer;

public class TimerTest {

    @TimerInfo(name = "Combat Tag", prefix = "&cCombat Tag", timeColor = "&f")
    public static class CombatTag extends PlayerTimer {
        /**
         * Holds what load read from the config; null until a load has run.
         */
        Object loaded;

        @Override
        public void load(Config config) {
            this.loaded = config.get("combat.saved");
        }

        @Override
        public void onDisable(Config config) {
            // Writes a known value so the reload test can prove it went through the file.
            config.set("combat.saved", 42);
        }
    }

    /**
     * One instance shared by all tests, so cooldowns set in one test are still present in the
     * next.
     */
    static final CombatTag TIMER = new CombatTag();
    /**
     * A thread-safe list, since the expiry event is awaited after setCooldown returns rather than
     * fired during the call.
     */
    static final List<ExtendedEvent> EVENTS = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void register() throws Exception {
        TestHost.server();
        Library.getInstance().getTimerHandler().registerTimer(Library.getInstance(), TIMER);
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(ExtendedEvent event) {
                EVENTS.add(event);
            }
        }, Library.getInstance());
    }

    @Test
    public void setAndCheckOnlineOfflineAndAll() throws Exception {
        StubPlayer admin = join("Admin");
        admin.setOp(true);
        StubPlayer steve = join("Steve");
        // Bob joins and quits, so he is known to the server but offline when targeted.
        join("Bob");
        TestHost.server().quit("Bob");
        // Empties Admin's messages so the next take holds only the set reply.
        take(admin);

        assertEquals("Set timer Combat Tag duration of Steve to 30s.", take(chat(admin, "/timer set combattag Steve 30s")));
        chat(admin, "/timer check combattag Steve");
        await(() -> TestHost.text(admin.getMessages()).equals("Steve has timer Combat Tag for another 30s."));
        take(admin);

        // The offline Bob takes a cooldown too, and "1h30m" is reported back as "1h 30m"; the
        // lower-case "bob" still finds him.
        chat(admin, "/timer set combattag Bob 1h30m");
        take(admin);
        chat(admin, "/timer check combattag bob");
        await(() -> TestHost.text(admin.getMessages()).equals("Bob has timer Combat Tag for another 1h 30m."));

        // "all" sets every online player; each remaining value is checked only above 59000 ms
        // because time passes before the check.
        chat(admin, "/timer set combattag all 1m");
        assertTrue(TIMER.getRemaining(admin.getUniqueId()) > 59_000);
        assertTrue(TIMER.getRemaining(steve.getUniqueId()) > 59_000);
    }

    @Test
    public void setAndCheckErrors() throws Exception {
        StubPlayer admin = join("Admin");
        admin.setOp(true);

        assertEquals("Timer 'nope' not found.", take(chat(admin, "/timer set nope Admin 1m")));
        // Ghost never joined, so both set and check report the player as not found.
        assertEquals("Player 'Ghost' not found.", take(chat(admin, "/timer set combattag Ghost 1m")));
        chat(admin, "/timer check combattag Ghost");
        await(() -> TestHost.text(admin.getMessages()).equals("Player 'Ghost' not found."));
        take(admin);
        // "soon" parses as no duration, and the reply shows the expected format.
        assertEquals("Invalid duration, use the correct format: 10m 1s", take(chat(admin, "/timer set combattag Admin soon")));
        // A missing target and duration give the usage line.
        assertEquals("Invalid usage, please use: /timer set <timer> <target> <remaining>", take(chat(admin, "/timer set combattag")));
        // Steve is not an operator and has no timer permission.
        assertEquals("You don't have permission to execute this command.", take(chat(join("Steve"), "/timer check combattag Admin")));
    }

    @Test
    public void cooldownRules() throws Exception {
        StubPlayer alex = join("Alex");
        UUID uuid = alex.getUniqueId();
        EVENTS.clear();

        // With true as the fourth argument the 60000 ms cooldown is set, true is returned and a
        // TimerStartEvent carries that duration.
        assertTrue(TIMER.setCooldown(alex, uuid, 60_000, true, null));
        assertEquals(60_000, ((TimerStartEvent) EVENTS.get(0)).getDuration());
        // The same call with false while the 60 s cooldown runs returns false and leaves it in
        // place.
        assertFalse(TIMER.setCooldown(alex, uuid, 1_000, false, null));
        assertTrue(TIMER.getRemaining(uuid) > 59_000);

        // A duration of 0 clears the cooldown and fires a TimerClearEvent, the second recorded
        // event.
        TIMER.setCooldown(alex, uuid, 0, true, null);
        assertEquals(0, TIMER.getRemaining(uuid));
        assertEquals(alex, ((TimerClearEvent) EVENTS.get(1)).getPlayer());

        // After 100 ms the cooldown expires; the fourth event is the expiry, and it names Alex
        // although null was passed as the player.
        TIMER.setCooldown(null, uuid, 100, false, null);
        await(() -> EVENTS.size() == 4);
        assertEquals(alex, ((TimerExpireEvent) EVENTS.get(3)).getPlayer());
        assertEquals(0, TIMER.getRemaining(uuid));
    }

    @Test
    public void handlerSavesAndReloadsTimers() throws Exception {
        TimerHandler handler = Library.getInstance().getTimerHandler();
        // save writes timers.yml into the plugin's data folder.
        handler.save();
        assertTrue(new File(Library.getInstance().getDataFolder(), "timers.yml").exists());
        handler.reload();
        // Only onDisable writes 42, so this value shows it was saved and then read back by load
        // during reload.
        assertEquals(42, TIMER.loaded);
    }

}
