/*
 * Contract for profile sources, with default helpers that resolve a UUID to an online Player or to
 * an OfflinePlayer known to the server.
 */
package dev.sollerex.library.permission;

import dev.sollerex.library.permission.profile.Profile;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Supplies player profiles; PermissionManager picks the enabled adapter with the highest priority.
 */
public interface PermissionAdapter {

  public String name();

  public int priority();

  public boolean enableIf();

  public Profile getProfile(UUID uuid);

  public default Player convertPlayer(UUID uuid) {
    return Bukkit.getPlayer(uuid);
  }

  public default OfflinePlayer convertOfflinePlayer(UUID uuid) {
    OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

    // Bukkit returns an OfflinePlayer object even for unknown UUIDs, so this check gives null for
    // anyone who never joined.
    if (player.hasPlayedBefore())
      return player;

    return null;
  }

}
