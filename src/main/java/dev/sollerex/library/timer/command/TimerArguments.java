/*
 * Adds check and set subcommands under the timer argument, to read or change a player's remaining
 * time on a PlayerTimer. Both find the timer by comparing its name, with all whitespace removed,
 * to the first argument while ignoring case. check resolves the target's UUID off the server
 * thread before it reads the remaining time. set parses a duration and applies it to one player
 * or, given "all", to every online player, then announces the change.
 */
package dev.sollerex.library.timer.command;

import dev.sollerex.library.Library;
import dev.sollerex.library.command.CommandUtil;
import dev.sollerex.library.command.annotation.Command;
import dev.sollerex.library.command.annotation.CommandArgument;
import dev.sollerex.library.command.annotation.suggest.Suggest;
import dev.sollerex.library.command.annotation.suggest.Suggestion;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.suggest.defaults.OnlinePlayersProvider;
import dev.sollerex.library.command.suggest.defaults.TimersProvider;
import dev.sollerex.library.command.type.Arguments;
import dev.sollerex.library.timer.PlayerTimer;
import dev.sollerex.library.timer.Timer;
import dev.sollerex.library.utility.JavaUtil;
import dev.sollerex.library.utility.UUIDFetcher;
import dev.sollerex.library.utility.chat.ChatUtil;
import dev.sollerex.library.utility.cooldown.Cooldowns;

import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

@CommandArgument(name = "timer", permission = "library.command.timer")
public class TimerArguments extends Arguments {

    /**
     * Removes every whitespace character, so "check" and "set" match a timer named "Combat Tag"
     * when given "combattag".
     */
    private static final Pattern WHITESPACE_TRIMMER = Pattern.compile("\\s");

    @Command(name = "check", description = "Check remaining timer time.", usage = "<timer> <target>")
    @Suggest(suggestors = {
            @Suggestion(suggestAt = 1, provider = TimersProvider.class), @Suggestion(suggestAt = 2, provider = OnlinePlayersProvider.class)
    })
    public void check(CommandArguments commandArguments) {
        CommandSender sender = commandArguments.getSender();
        String label = commandArguments.getLabel();
        String[] args = commandArguments.getArguments();

        // A timer and a target are required; any extra arguments are ignored.
        if (args.length < 2) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(label,"check <timer> <target>"));
            return;
        }

        PlayerTimer temporaryTimer = null;

        // Iterates the handler's LinkedHashSet, so when two stripped names collide the timer
        // registered first wins.
        for (Timer timer : Library.getInstance().getTimerHandler().getTimers()) {
            if (timer instanceof PlayerTimer && WHITESPACE_TRIMMER.matcher(timer.getName()).replaceAll("").equalsIgnoreCase(args[0])) {
                temporaryTimer = (PlayerTimer) timer;
                break;
            }
        }

        if (temporaryTimer == null) {
            ChatUtil.sendMessage(sender, CommandUtil.notFound("Timer", args[0]));
            return;
        }

        // The anonymous runnable can only capture an effectively final variable, and
        // temporaryTimer is reassigned in the loop, so it is copied here.
        PlayerTimer playerTimer = temporaryTimer;
        // Runs the UUID lookup and the profile fetch on an asynchronous Bukkit task instead of the
        // server thread, and sends the reply from that task.
        new BukkitRunnable() {
            @Override
            public void run() {
                UUID uuid;

                // Any failure of the lookup, not only an unknown name, is reported as a missing
                // player.
                try {
                    uuid = UUIDFetcher.getUUIDOf(args[1]);
                } catch (Exception ex) {
                    ChatUtil.sendMessage(sender, CommandUtil.notFound("Player", args[1]));
                    return;
                }

                long remaining = playerTimer.getRemaining(uuid);

                ChatUtil.sendMessage(sender, "&r" + Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(uuid).getColoredUsername()
                        + "&e has timer &r" + playerTimer.getPrefix() + "&e for another &r" + Cooldowns.transform(remaining, true) + "&e.");
            }
        }.runTaskAsynchronously(Library.getInstance());
    }

    @Command(name = "set", description = "Set remaining timer time.", usage = "<timer> <target> <remaining>")
    @Suggest(suggestors = {
            @Suggestion(suggestAt = 1, provider = TimersProvider.class), @Suggestion(suggestAt = 2, provider = OnlinePlayersProvider.class)
    })
    public void set(CommandArguments commandArguments) {
        CommandSender sender = commandArguments.getSender();
        String label = commandArguments.getLabel();
        String[] args = commandArguments.getArguments();

        // Timer, target and duration are required, in that order.
        if (args.length < 3) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(label,"set <timer> <target> <remaining>"));
            return;
        }

        // JavaUtil.parse returns -1 for a malformed duration, which is rejected before the timer
        // is looked up, so a bad duration is reported even when the timer name is also wrong.
        long duration = JavaUtil.parse(args[2]);

        if (duration == -1L) {
            sender.sendMessage(ChatColor.RED + "Invalid duration, use the correct format: 10m 1s");
            return;
        }

        PlayerTimer playerTimer = null;

        for (Timer timer : Library.getInstance().getTimerHandler().getTimers()) {
            if (timer instanceof PlayerTimer && WHITESPACE_TRIMMER.matcher(timer.getName()).replaceAll("").equalsIgnoreCase(args[0])) {
                playerTimer = (PlayerTimer) timer;
                break;
            }
        }

        if (playerTimer == null) {
            ChatUtil.sendMessage(sender, CommandUtil.notFound("Timer", args[0]));
            return;
        }

        // The literal target "all" applies the duration to each player online at this moment;
        // players who are offline are left as they are.
        if (args[1].equalsIgnoreCase("all")) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                playerTimer.setCooldown(player, player.getUniqueId(), duration, true, null);
            }

            // The announcement names a console sender by sender name and a player sender by
            // coloured profile name.
            String username = sender.getName();

            if (sender instanceof Player) {
                username = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(((Player) sender).getUniqueId()).getColoredUsername();
            }

            CommandUtil.announce(sender, username, "&eSet timer &r" + playerTimer.getPrefix() + "&e for all to &r" + Cooldowns.transform(duration, true) + "&e.",
                    this.getPermission());
        } else {
            // Looks the name up as an offline player, so the target does not have to be online.
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
            Player targetPlayer = null;

            // A player sender who cannot see an online target gets the same not-found reply as for
            // an unknown name, so the two cases look alike to them.
            if (target == null || sender instanceof Player && ((targetPlayer = target.getPlayer()) != null && !((Player) sender).canSee(targetPlayer))) {
                ChatUtil.sendMessage(sender, CommandUtil.notFound("Player", args[1]));
                return;
            }

            String username = sender.getName();

            if (sender instanceof Player) {
                username = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(((Player) sender).getUniqueId()).getColoredUsername();
            }

            // targetPlayer may be null, as it is for an offline target; the UUID from the offline
            // lookup is passed in every case.
            playerTimer.setCooldown(targetPlayer, target.getUniqueId(), duration, true, null);

            CommandUtil.announce(sender, username, "&eSet timer &r" + playerTimer.getPrefix() + "&e duration of &r"
                    + Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(target.getUniqueId()).getColoredUsername() + " &eto &r" +
                    Cooldowns.transform(duration, true) + "&e.", this.getPermission());

        }
    }
}
