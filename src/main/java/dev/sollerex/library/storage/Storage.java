/*
 * Common contract for storage backends, which release their resources in cleanup.
 */
package dev.sollerex.library.storage;

public interface Storage {

  public void cleanup();

}
