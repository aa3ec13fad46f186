package dev.sollerex.library.timer.event;

import dev.sollerex.library.plugin.event.ExtendedEvent;
import dev.sollerex.library.timer.Timer;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * An event for when a {@link Timer} expires
 */
public class TimerExpireEvent extends ExtendedEvent {
    /**
     * A set uniqueId with a null player means the holder was given only by UUID. A null uniqueId
     * means the timer expired globally.
     */
    private Player player;
    private UUID uniqueId;
    private Timer timer;

    /**
     * Creates a new TimerExpireEvent
     *
     * @param timer the {@link Timer} that has expired.
     */
    public TimerExpireEvent(Timer timer) {
        this.timer = timer;
    }

    /**
     * Creates a new TimerExpireEvent for a specific {@link UUID}
     *
     * @param uniqueId the {@link UUID} of the {@link OfflinePlayer} who this {@link Timer} has expired for
     * @param timer the {@link Timer} expiring
     */
    public TimerExpireEvent(UUID uniqueId, Timer timer) {
        this.uniqueId = uniqueId;
        this.timer = timer;
    }

    /**
     * Creates a new TimerExpireEvent for a specific {@link Player}
     *
     * @param player the {@link Player} whom this {@link Timer} has expired for
     * @param timer the {@link Timer} that has expired
     */
    public TimerExpireEvent(Player player, Timer timer) {
        // Fails fast on null, since the player's UUID is read right after and stored alongside it.
        Objects.requireNonNull(player);
        this.player = player;
        this.uniqueId = player.getUniqueId();
        this.timer = timer;
    }

    public Player getPlayer() {
        return player;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Timer getTimer() {
        return timer;
    }
}
