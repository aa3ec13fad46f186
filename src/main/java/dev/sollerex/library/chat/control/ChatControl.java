/*
 * Holds mutable chat state in three independent fields: a muted flag, a delayed flag and a delay
 * value, starting as false, false and zero, with plain getters and setters.
 */
package dev.sollerex.library.chat.control;

public class ChatControl {
  private boolean muted = false;
  private boolean delayed = false;
  private long delay = 0;
  
  public boolean isMuted() {
    return this.muted;
  }
  
  public boolean isDelayed() {
    return this.delayed;
  }
  
  public long getDelay() {
    return this.delay;
  }
  
  public void setMuted(final boolean muted) {
    this.muted = muted;
  }
  
  public void setDelayed(final boolean delayed) {
    this.delayed = delayed;
  }
  
  public void setDelay(final long delay) {
    this.delay = delay;
  }
}
