package dev.sollerex.library.timer.event;

import dev.sollerex.library.plugin.event.ExtendedEvent;
import dev.sollerex.library.timer.Timer;

import java.util.UUID;

import javax.annotation.Nullable;

import org.bukkit.entity.Player;

/**
 * An event for when a {@link Timer} is being started for a {@link Player}
 */
public class TimerStartEvent extends ExtendedEvent {
    private Player player;
    private UUID userUUID;
    private Timer timer;
    /**
     * Stored as passed, with no range check. The constructor docs give it in milliseconds.
     */
    private long duration;

    /**
     * Creates a new TimerStartEvent
     *
     * @param timer the {@link Timer} being started
     * @param duration the time in milliseconds that the {@link Timer} will expire at
     */
    public TimerStartEvent(Timer timer, long duration) {
        this.timer = timer;
        this.duration = duration;
    }

    /**
     * Creates a new TimerStartEvent for a specific {@link Player}
     *
     * @param player the {@link Player} whom this {@link Timer} is being started for
     * @param uniqueId the {@link UUID} of the {@link OfflinePlayer} who this {@link Timer} is being started for
     * @param timer the {@link Timer} being started
     * @param duration the time in milliseconds that the {@link Timer} will expire at
     */
    public TimerStartEvent(@Nullable Player player, UUID uniqueId, Timer timer, long duration) {
        this.player = player;
        this.userUUID = uniqueId;
        this.timer = timer;
        this.duration = duration;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Named getUserUUID here, whereas the other timer events expose getUniqueId.
     */
    public UUID getUserUUID() {
        return userUUID;
    }

    public Timer getTimer() {
        return timer;
    }

    public long getDuration() {
        return duration;
    }
}
