/*
 * Contract for objects that can be loaded, either from a given BSON Document or without one, and
 * saved.
 */
package dev.sollerex.library.storage.mongo;

import org.bson.Document;

public interface Mongoable {

  public void load(Document document);

  public void load();

  public void save();

}
