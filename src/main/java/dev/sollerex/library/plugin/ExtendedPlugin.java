/*
 * Base plugin that forwards Bukkit's load, enable and disable callbacks to empty hooks that
 * subclasses override, and offers shortcuts for registering commands, listeners and suggestion
 * providers.
 */
package dev.sollerex.library.plugin;

import dev.sollerex.library.Library;
import dev.sollerex.library.command.CommandHandler;
import dev.sollerex.library.command.suggest.SuggestProvider;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ExtendedPlugin extends JavaPlugin {

  protected void load() { }

  protected void start() { }

  protected void stop() { }

  /**
   * Bukkit calls onLoad before onEnable, so load() work finishes before start().
   */
  public void onLoad() {
    load();
  }

  public void onEnable() {
    start();
  }

  public void onDisable() {
    stop();
  }

  protected <T> void registerCommands(T... t) {
    // Registered with this plugin as the owner.
    CommandHandler.registerCommands(this, t);
  }

  protected <T> void registerListeners(T... t) {
    Library.registerListeners(this, (Listener[]) t);
  }

  protected void registerProviders(SuggestProvider... suggestProvider) {
    CommandHandler.registerProvider(suggestProvider);
  }

}
