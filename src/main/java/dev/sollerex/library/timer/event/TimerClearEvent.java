package dev.sollerex.library.timer.event;

import dev.sollerex.library.plugin.event.ExtendedEvent;
import dev.sollerex.library.timer.Timer;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * An event for when a {@link Timer} is cleared for a {@link Player}
 */
public class TimerClearEvent extends ExtendedEvent {
    /**
     * Only the Player constructor sets player. The timer-only constructor leaves both player and
     * uniqueId null, which marks a clear for everyone.
     */
    private Player player;
    private UUID uniqueId;
    private Timer timer;

    /**
     * Creates a new TimerClearEvent for cleared {@link Timer} globally
     *
     * @param timer the {@link Timer} that has been cleared.
     */
    public TimerClearEvent(Timer timer) {
        this.timer = timer;
    }

    /**
     * Creates a new TimerClearEvent for a cleared {@link Timer}
     *
     * @param uniqueId the {@link UUID} that the {@link Timer} was cleared for
     * @param timer the {@link Timer} that has been cleared.
     */
    public TimerClearEvent(UUID uniqueId, Timer timer) {
        this.uniqueId = uniqueId;
        this.timer = timer;
    }

    /**
     * Creates a new TimerClearEvent for a cleared {@link Timer}
     *
     * @param player the {@link Player} that the {@link Timer} was cleared for
     * @param timer the {@link Timer} cleared
     */
    public TimerClearEvent(Player player, Timer timer) {
        // Rejects a null player up front, because its UUID is read two lines below and kept in
        // uniqueId.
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
