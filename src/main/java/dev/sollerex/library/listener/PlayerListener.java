/*
 * Gives each joining player an empty ignore list, so ChatMessageListener and the message commands
 * can read it. putIfAbsent keeps an existing list when a player rejoins.
 */
package dev.sollerex.library.listener;

import dev.sollerex.library.chat.command.MessageCommands;

import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event) {
    // MessageCommands.ignore reads this list without a check.
    MessageCommands.IGNORE_MAP.putIfAbsent(event.getPlayer().getUniqueId(), new ArrayList<>());
  }

}
