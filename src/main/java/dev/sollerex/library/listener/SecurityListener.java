/*
 * Screens chat commands and tab completion from players who are neither op nor holders of
 * "primitive.op", and cancels those that match fixed lists. Commands pass through four checks in
 * turn: the WorldEdit expression prefixes, the commands prefixes (reply "No permissions."), the
 * cmds prefixes (reply "Console only.") and the exact-match other list. Every block except the
 * WorldEdit one sends the player a reply, and each block alerts permission holders with the raw
 * message. For tab completion, the suggestions are emptied when the typed text starts with a tab
 * entry.
 */
package dev.sollerex.library.listener;

import dev.sollerex.library.LibraryAPI;
import dev.sollerex.library.utility.chat.ChatUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class SecurityListener implements Listener {

  /**
   * Each entry is tested as a prefix after a leading slash, ignoring case, so a trailing space or
   * colon narrows the match: "pl " catches "/pl foo" but not a bare "/pl".
   */
  private String[] commands = new String[ ] { "plugman", "powertool", "epowertool", "ept", "essentials:", "ess:", "pop", "factions:", "pl ", "plugins", "whisper" };
  /**
   * Prefix matching means a short entry such as "op" or "ver" matches any command label that
   * begins with those letters.
   */
  private String[] cmds = new String[ ] { "plugman", "minecraft:", "plugins", "bukkit:", "op", "restart", "?", "about", "canihasbukkit", "ver", "defaultgamemode", "gamerule", "reload", "rl ", "me " };
  /**
   * Compared against the whole message, so this list catches bare forms like "/pl" and "/rl" that
   * the spaced prefixes above miss, but not the same command with arguments.
   */
  private String[] other = new String[ ] { "plugman", "pl", "rl", "plugins" };
  /**
   * Prefixes checked against the typed chat text when completing; both namespaced and plain forms
   * are listed.
   */
  private String[] tab = new String[ ] { "plugman", "?", "about:", "bukkit:", "help:", "minecraft:", "about", "bukkit", "help", "minecraft", "plugins" };

  @EventHandler
  public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
    // Skipping events that are already cancelled keeps alerts from firing for commands another
    // listener has already stopped.
    if (event.isCancelled())
      return;

    Player player = event.getPlayer();

    // Ops and holders of "primitive.op" bypass every check below.
    if (player.isOp())
      return;

    if (player.hasPermission("primitive.op"))
      return;

    // Match, ignoring case as command labels resolve, on WorldEdit calc, eval and solve, in both
    // namespaced and double-slash form; the player gets no reply.
    if (event.getMessage().toLowerCase().startsWith("/worldedit:/calc") || event.getMessage().toLowerCase().startsWith("/worldedit:/eval") || event.getMessage().toLowerCase().startsWith("/worldedit:/solve") || event.getMessage().toLowerCase().startsWith("//calc") || event.getMessage().toLowerCase().startsWith("//eval") || event.getMessage().toLowerCase().startsWith("//solve")) {
      event.setCancelled(true);
      // The alert shows the sender's colored username from their profile, followed by the full
      // command text.
      ChatUtil.broadcastWithPermission("primitive.op", LibraryAPI.getProfile(player.getUniqueId()).getColoredUsername() + " &ctried to crash the server &7(&c" + event.getMessage() + "&7)");
      return;
    }

    // The first match in any loop ends the handling, so a try gets one reply and one alert.
    for (String command : this.commands) {
      if (player.isOp())
        return;

      // Both the message and the entry are lowercased, so "/PlugMan" matches "plugman".
      if (event.getMessage().toLowerCase().startsWith("/" + command.toLowerCase())) {
        event.setCancelled(true);
        ChatUtil.sendMessage(player, "&cNo permissions.");
        ChatUtil.broadcastWithPermission("primitive.op", LibraryAPI.getProfile(player.getUniqueId()).getColoredUsername() + " &ctried to execute a protected command &7(&c" + event.getMessage() + "&7)");
        return;
      }
    }

    // Reached only when no commands entry matched; the test is the same and only the reply
    // differs.
    for (String cmd : this.cmds) {
      if (event.getMessage().toLowerCase().startsWith("/" + cmd.toLowerCase())) {
        event.setCancelled(true);
        ChatUtil.sendMessage(player, "&cConsole only.");
        ChatUtil.broadcastWithPermission("primitive.op", LibraryAPI.getProfile(player.getUniqueId()).getColoredUsername() + " &ctried to execute a protected command &7(&c" + event.getMessage() + "&7)");
        return;
      }
    }

    // equalsIgnoreCase needs the whole message to match, so "/pl" is caught but "/pl list" is not.
    for (String otherCommand : this.other)
      if (event.getMessage().equalsIgnoreCase("/" + otherCommand.toLowerCase())) {
        event.setCancelled(true);
        ChatUtil.sendMessage(player, "&cConsole only.");
        ChatUtil.broadcastWithPermission("primitive.op", LibraryAPI.getProfile(player.getUniqueId()).getColoredUsername() + " &ctried to execute a protected command &7(&c" + event.getMessage() + "&7)");
        return;
      }
  }

  @EventHandler
  public void onTabComplete(PlayerChatTabCompleteEvent event) {
    Player player = event.getPlayer();

    // Unlike the command handler, this one has no op or cancelled check; only the permission
    // exempts a player.
    if (player.hasPermission("primitive.op"))
      return;

    // Several entries can match one input, for example "/bukkit:" matches both "bukkit:" and
    // "bukkit"; clearing again is harmless.
    for (String cmd : this.tab)
      if (event.getChatMessage().toLowerCase().startsWith("/" + cmd.toLowerCase()))
        event.getTabCompletions().clear();
  }

}
