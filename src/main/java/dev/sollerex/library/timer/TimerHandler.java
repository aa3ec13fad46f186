/*
 * Keeps the registered timers in registration order and ties them to a config file named timers.
 * reload builds a fresh Config and passes it to every timer's load; save passes that same Config
 * to every timer's onDisable and then writes it. Timers that are also Bukkit listeners get their
 * events registered under the plugin given at registration.
 */
package dev.sollerex.library.timer;

import dev.sollerex.library.Library;
import dev.sollerex.library.utility.config.Config;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class TimerHandler implements Listener {

    private Set<Timer> timers;
    private Config config;

    public TimerHandler() {
        this.timers = new LinkedHashSet<>();
        // Runs before any timer can be registered, so at this point it only creates the config;
        // timers added later get load only on a later reload.
        this.reload();
        Bukkit.getServer().getPluginManager().registerEvents(this, Library.getInstance());
    }

    public void registerTimer(JavaPlugin plugin, Timer... timers) {
        for (Timer timer : timers) {
            this.getTimers().add(timer);
            if (timer instanceof Listener) {
                Bukkit.getServer().getPluginManager().registerEvents((Listener) timer, plugin);
            }
        }
    }

    public void unregisterTimer(Timer... timers) {
        for (Timer timer : timers) {
            // Also drops the event handlers that registerTimer registered.
            this.getTimers().remove(timer);
            if (timer instanceof Listener) {
                HandlerList.unregisterAll((Listener) timer);
            }
        }
    }

    public void reload() {
        this.config = new Config(Library.getInstance(), "timers");

        for (Timer timer : this.timers) {
            timer.load(this.config);
        }
    }

    public void save() {
        for (Timer timer : this.timers) {
            timer.onDisable(this.config);
        }

        this.config.save();
    }

    public Set<Timer> getTimers() {
        return this.timers;
    }
}
