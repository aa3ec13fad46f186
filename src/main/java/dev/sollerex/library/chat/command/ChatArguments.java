/*
 * Provides the /chat subcommands that staff use to clear, mute, unmute, slow and unslow public
 * chat. Each subcommand first works out the sender's display name: the permission adapter's
 * colored username for players, or the plain sender name otherwise. It then reads or flips flags
 * on the ChatControl handed in by ChatManager and broadcasts who made the change. Because
 * ChatManager hands out that same ChatControl object, other chat code sees every change made here.
 */
package dev.sollerex.library.chat.command;

import dev.sollerex.library.Library;
import dev.sollerex.library.chat.control.ChatControl;
import dev.sollerex.library.command.CommandUtil;
import dev.sollerex.library.command.annotation.Command;
import dev.sollerex.library.command.annotation.CommandArgument;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.type.Arguments;
import dev.sollerex.library.utility.JavaUtil;
import dev.sollerex.library.utility.chat.ChatUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandArgument(name = "chat", aliases = "chatcontrol", permission = "library.command.chat")
public class ChatArguments extends Arguments {

    /**
     * Shared with ChatManager and never replaced after construction, so all subcommands act on one
     * state.
     */
    private ChatControl chatControl;

    public ChatArguments(ChatControl chatControl) {
        this.chatControl = chatControl;
    }

    @Command(name = "clear", description = "Clear the chat, exept staff members.", permission = "library.command.chat.clear")
    public void clear(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String name = sender.getName();

        if (sender instanceof Player) {
            Player player = (Player) sender;
            name = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        }

        List<String> clean = new ArrayList<>();

        // The bound is inclusive, so 201 blank lines are sent, as i runs 0, 1, ..., 200.
        for (int i = 0; i <= 200; i++) {
            clean.add(" ");
        }

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players with library.staff skip the blank lines and keep their history, but every
            // online player, staff included, still gets the notice below.
            if (!player.hasPermission("library.staff")) {
                ChatUtil.sendMessage(player, clean);
            }

            ChatUtil.sendMessage(player, "&aThe chat has been cleared by &r" + name);
        }
    }

    @Command(name = "on", description = "Turn the chat on.", permission = "library.command.chat.on")
    public void on(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String name = sender.getName();

        if (sender instanceof Player) {
            Player player = (Player) sender;
            name = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        }

        // Only a change of state is broadcast; if chat is already open, the sender alone gets an
        // error and nothing changes.
        if (this.chatControl.isMuted()) {
            this.chatControl.setMuted(false);

            ChatUtil.broadcast("&aThe chat was enabled by &r" + name);
            return;
        }

        ChatUtil.sendMessage(sender, "&cThe chat is not muted.");
    }

    @Command(name = "off", description = "Turn the chat off.", permission = "library.command.chat.off")
    public void off(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String name = sender.getName();

        if (sender instanceof Player) {
            Player player = (Player) sender;
            name = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        }

        if (!this.chatControl.isMuted()) {
            this.chatControl.setMuted(true);

            ChatUtil.broadcast("&cThe chat was disabled by &r" + name);
            return;
        }

        ChatUtil.sendMessage(sender, "&cThe chat is muted.");
    }

    @Command(name = "slow", description = "Slow the chat.", permission = "library.command.chat.slow", usage = "<time>")
    public void slow(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String[] args = arguments.getArguments();

        // Without a time argument the usage is shown and no state changes.
        if (args.length == 0) {
            ChatUtil.sendMessage(sender, CommandUtil.printUsage(arguments.getLabel(), "slow <time>")); return;
        }

        Long duration = JavaUtil.parse(args[0]);

        // Only -1 is treated as a parse failure; any other value, such as 0, is accepted as the
        // delay.
        if (duration == -1) {
            ChatUtil.sendMessage(sender, "&cDuration time is invalid."); return;
        }

        String name = sender.getName();

        if (sender instanceof Player) {
            Player player = (Player) sender;
            name = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        }

        // An existing slow mode is never overwritten: to change the delay, run unslow first and
        // then slow again with the new time.
        if (!this.chatControl.isDelayed()) {
            this.chatControl.setDelayed(true);
            this.chatControl.setDelay(duration);

            ChatUtil.broadcast("&aThe chat was slowed by &r" + name);
            return;
        }

        ChatUtil.sendMessage(sender, "&cThe chat is delayed.");
    }

    @Command(name = "unslow", description = "Un slow the chat.", permission = "library.command.chat.unslow")
    public void unslow(CommandArguments arguments) {
        CommandSender sender = arguments.getSender();
        String name = sender.getName();

        if (sender instanceof Player) {
            Player player = (Player) sender;
            name = Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(player.getUniqueId()).getColoredUsername();
        }

        if (this.chatControl.isDelayed()) {
            // Only the delayed flag is cleared; the stored delay stays on ChatControl until the
            // next slow replaces it.
            this.chatControl.setDelayed(false);

            ChatUtil.broadcast("&aThe chat was unslowed by &r" + name);
            return;
        }

        ChatUtil.sendMessage(sender, "&cThe chat is not delayed.");
    }

}
