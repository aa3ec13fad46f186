/*
 * Connects a MongoDB client to one configured server and database when constructed, and hands out
 * databases and collections through it. cleanup closes the client.
 */
package dev.sollerex.library.storage.mongo;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import dev.sollerex.library.storage.Storage;
import dev.sollerex.library.storage.StorageSettings;

import org.bson.Document;

public class Mongo implements Storage {

  private MongoClient mongoClient;
  private MongoDatabase mongoDatabase;

  public Mongo(StorageSettings storageSettings) {
    // The client is created in the constructor, so each Mongo owns its own connection to the
    // settings' address and port.
    this.mongoClient = new MongoClient(new ServerAddress(storageSettings.getAddress(), storageSettings.getPort()));
    this.mongoDatabase = this.mongoClient.getDatabase(storageSettings.getDatabase());
  }

  @Override
  public void cleanup() {
    if (this.mongoClient != null)
      this.mongoClient.close();
  }

  public boolean isConnected() {
    // Only checks that a client object exists; it sends nothing to the server.
    return (this.mongoClient != null);
  }

  public MongoDatabase getDatabaseByName(String name) {
    // Reaches any database on the same client, unlike getCollectionByName, which uses only the
    // configured one.
    return this.mongoClient.getDatabase(name);
  }

  public MongoCollection<Document> getCollectionByName(String name) {
    return this.mongoDatabase.getCollection(name);
  }

  public MongoClient getMongoClient() {
    return this.mongoClient;
  }

  public MongoDatabase getMongoDatabase() {
    return this.mongoDatabase;
  }

}
