package dev.sollerex.library.timer.event;

import dev.sollerex.library.plugin.event.ExtendedCancellableEvent;
import dev.sollerex.library.timer.Timer;

import java.util.UUID;

/**
 * An event for when a {@link Timer} is being paused/unpaused
 */
public class TimerPauseEvent extends ExtendedCancellableEvent {
    /**
     * True when the timer is being paused and false when it is being unpaused. Unlike the clear
     * and expire events, this one is cancellable and keeps no Player. uniqueId stays null for a
     * global pause.
     */
    private boolean paused;
    private UUID uniqueId;
    private Timer timer;

    /**
     * Creates a new TimerPauseEvent
     *
     * @param timer the {@link Timer} being paused/unpaused
     * @param paused if the {@link Timer} is being paused
     */
    public TimerPauseEvent(Timer timer, boolean paused) {
        this.timer = timer;
        this.paused = paused;
    }

    /**
     * Creates a new TimerPauseEvent for a specific {@link UUID}
     *
     * @param uniqueId the {@link UUID} of the {@link OfflinePlayer} who this {@link Timer} is being paused/unpaused for
     * @param timer the {@link Timer}
     * @param paused if the {@link Timer} is paused
     */
    public TimerPauseEvent(UUID uniqueId, Timer timer, boolean paused) {
        this.uniqueId = uniqueId;
        this.timer = timer;
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Timer getTimer() {
        return timer;
    }
}
