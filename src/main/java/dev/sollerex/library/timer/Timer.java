/*
 * Base class for a named cooldown timer whose name, prefix, colour and default length come from
 * its TimerInfo annotation when the subclass is built. The default length is kept in milliseconds,
 * and remaining times are formatted for scoreboards and chat through Cooldowns.transform.
 * TimerHandler calls load on reload and onDisable on save, passing the shared timers config; both
 * do nothing here.
 */
package dev.sollerex.library.timer;

import dev.sollerex.library.timer.annotation.TimerInfo;
import dev.sollerex.library.utility.chat.ChatUtil;
import dev.sollerex.library.utility.config.Config;
import dev.sollerex.library.utility.cooldown.Cooldowns;

import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

public abstract class Timer {

    private String name;
    private String prefix;
    private String timeColor;
    private long defaultCooldown;

    public Timer() {
        if (!this.getClass().isAnnotationPresent(TimerInfo.class)) {
            ChatUtil.broadcastConsole("&cTimerInfo annotation ins't present on " + this.getClass().getSimpleName() + ".");
        }

        TimerInfo timerInfo = this.getClass().getAnnotation(TimerInfo.class);
        this.name = timerInfo.name();
        // Annotation seconds become milliseconds: the default of 16 gives 16000.
        this.defaultCooldown = TimeUnit.SECONDS.toMillis(timerInfo.defaultCooldown());
        this.prefix = timerInfo.prefix();
        this.timeColor = timerInfo.timeColor();
    }

    public String getScoreboardString(long remaining) {
        return this.getPrefix() + "&7: " + this.getTimeColor() + Cooldowns.transform(remaining, true);
    }

    public void cooldown(Player player, long remaining) {
        // Fills {timer} with the prefix and {time} with the formatted remaining time.
        ChatUtil.sendMessage(player, "&cYou still have &r{timer} &ccooldown for another &l{time}&c.".replace("{timer}", this.getPrefix()).replace("{time}",
                Cooldowns.transform(remaining, true)));
    }

    /**
     * Converts back to whole seconds, truncating: 2500 ms set through setDefaultCooldown gives 2.
     */
    public int getCooldown() {
        return (int) (this.defaultCooldown / 1000L);
    }

    public void setDefaultCooldown(long millis) {
        this.defaultCooldown = millis;
    }

    public void load(Config config) {
    }

    public void onDisable(Config config) {
    }

    public String getName() {
        return this.name;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getTimeColor() {
        return this.timeColor;
    }

    public long getDefaultCooldown() {
        return this.defaultCooldown;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    public void setTimeColor(final String timeColor) {
        this.timeColor = timeColor;
    }
}
