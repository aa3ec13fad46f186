/*
 * Always-enabled fallback at priority zero that builds a basic profile from Bukkit player data,
 * with no nickname, colors or real rank.
 */
package dev.sollerex.library.permission.impl;

import dev.sollerex.library.permission.PermissionAdapter;
import dev.sollerex.library.permission.profile.Profile;
import dev.sollerex.library.permission.profile.complement.Rank;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class DefaultPermissionAdapter implements PermissionAdapter {

  @Override
  public String name() {
    return "Default-Method";
  }

  @Override
  public int priority() {
    return 0;
  }

  @Override
  public boolean enableIf() {
    return true;
  }

  @Override
  public Profile getProfile(UUID uuid) {
    // The online player is tried first; the offline lookup runs only when they are not online, and
    // null comes back when the UUID never joined.
    Player player = convertPlayer(uuid);

    if (player == null) {
      OfflinePlayer offlinePlayer = convertOfflinePlayer(uuid);

      if (offlinePlayer == null)
        return null;

      // The nickname and colored name are null, so the Profile getters fall back to the username;
      // the "None" rank's null fields read as empty strings and priority 0.
      return new Profile(offlinePlayer.getName(), null, null, offlinePlayer.getName(), new Rank("None", null, null, null, null));
    }

    return new Profile(player.getName(), null, null, player.getName(), new Rank("None", null, null, null, null));
  }

}
