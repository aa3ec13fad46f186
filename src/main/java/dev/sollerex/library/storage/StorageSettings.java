/*
 * Holds where a storage server lives as three values fixed at construction. There are no checks
 * and no setters, so readers only fetch them through the getters.
 */
package dev.sollerex.library.storage;

/**
 * Where a storage server is: its address, port and database.
 */
public class StorageSettings {

  private String address;
  private int port;
  private String database;

  public StorageSettings(final String address, final int port, final String database) {
    this.address = address;
    this.port = port;
    this.database = database;
  }

  public String getAddress() {
    return this.address;
  }

  public int getPort() {
    return this.port;
  }

  public String getDatabase() {
    return this.database;
  }

}
