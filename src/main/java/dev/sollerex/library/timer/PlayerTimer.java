package dev.sollerex.library.timer;

import dev.sollerex.library.Library;
import dev.sollerex.library.timer.event.TimerClearEvent;
import dev.sollerex.library.timer.event.TimerExpireEvent;
import dev.sollerex.library.timer.event.TimerStartEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A {@link Timer} holding a cooldown for each player {@link UUID}.
 */
public abstract class PlayerTimer extends Timer {

    /**
     * The time at which each player's cooldown ends.
     */
    private Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    /**
     * Milliseconds left, 0 when none or run out.
     */
    public long getRemaining(UUID uuid) {
        Long end = this.cooldowns.get(uuid);
        return end == null ? 0L : Math.max(0L, end - System.currentTimeMillis());
    }

    /**
     * Starts the cooldown; with overwrite false a longer running one is kept. A duration of 0 or
     * less clears it. onExpire, when not null, runs when the cooldown runs out.
     *
     * @return whether the cooldown was started or cleared.
     */
    public boolean setCooldown(Player player, UUID uuid, long duration, boolean overwrite, Runnable onExpire) {
        if (duration <= 0L) {
            this.cooldowns.remove(uuid);
            (player != null ? new TimerClearEvent(player, this) : new TimerClearEvent(uuid, this)).call();
            return true;
        }

        if (!overwrite && this.getRemaining(uuid) > duration) {
            return false;
        }

        new TimerStartEvent(player, uuid, this, duration).call();

        Long end = System.currentTimeMillis() + duration;
        this.cooldowns.put(uuid, end);

        new BukkitRunnable() {
            @Override
            public void run() {
                // Only the cooldown this task was started for expires; a newer one keeps running.
                if (!cooldowns.remove(uuid, end)) {
                    return;
                }

                Player online = Bukkit.getPlayer(uuid);
                (online != null ? new TimerExpireEvent(online, PlayerTimer.this) : new TimerExpireEvent(uuid, PlayerTimer.this)).call();

                if (onExpire != null) {
                    onExpire.run();
                }
            }
        }.runTaskLater(Library.getInstance(), (duration + 49L) / 50L);
        return true;
    }

}
