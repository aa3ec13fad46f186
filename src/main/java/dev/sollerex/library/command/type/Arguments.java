/*
 * Base for a command whose first word selects a sub-argument. The subclass's CommandArgument
 * annotation supplies the name, aliases and permission, and ArgumentData entries are added to the
 * list from getArguments. executeArguments looks up the first word, checks that entry's
 * permission, strips the word with fixArgs and runs the entry; executeHelp lists the entries the
 * sender may use. The ArgumentExecutor starts null and is set later through its setter.
 */
package dev.sollerex.library.command.type;

import dev.sollerex.library.command.annotation.CommandArgument;
import dev.sollerex.library.command.data.ArgumentData;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.type.impl.ArgumentExecutor;
import dev.sollerex.library.utility.chat.ChatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public abstract class Arguments {

    private String name;

    private String[] aliases;

    private String permission;

    private List<ArgumentData> arguments;

    private ArgumentExecutor argumentExecutor;

    public Arguments() {
        if (!getClass().isAnnotationPresent(CommandArgument.class)) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "CommandArgument annotation ins't present on "+  getClass().getSimpleName());
            // Without the annotation the constructor stops here, leaving every field null,
            // including the argument list.
            return;
        }
        CommandArgument commandArgument = getClass().getAnnotation(CommandArgument.class);

        this.name = commandArgument.name();
        this.aliases = commandArgument.aliases();
        this.permission = commandArgument.permission();
        this.arguments =  new ArrayList<>();
        this.argumentExecutor = null;
    }

    public ArgumentData getArgument(String name) {

        for (ArgumentData argumentData : getArguments()) {
            // Names match ignoring case, but aliases are compared with equals, so an alias matches
            // only in its exact case; the first match in list order wins, and null means none.
            if (!argumentData.getName().equalsIgnoreCase(name) && !Arrays.asList(argumentData.getAliases()).contains(name)) {
                continue;
            }
            return argumentData;
        }
        return null;
    }

    public void executeArguments(CommandArguments commandArguments) {

        CommandSender sender = commandArguments.getSender();
        String label = commandArguments.getLabel();
        String[] arguments = commandArguments.getArguments();

        try {
            // With an empty argument array this index throws, and the catch below reports an
            // internal error.
            ArgumentData argumentData = getArgument( arguments[0] );

            if (argumentData == null) {
                sender.sendMessage(ChatColor.WHITE + WordUtils.capitalizeFully(arguments[0]) + ChatColor.RED + " argument not found.");
                return;
            }

            if (argumentData.getPermission() !=null) {
                // A missing permission gives the same "not found" text as an unknown name, so the
                // sender cannot tell the two apart.
                if (!(sender.hasPermission(argumentData.getPermission()))) {
                    sender.sendMessage(ChatColor.WHITE + WordUtils.capitalizeFully(arguments[0]) + ChatColor.RED +" argument not found.");
                    return;
                }
            }

            // Example: "/kit give steve" arrives as {"give", "steve"}; the entry for give receives
            // {"steve"} with the same sender and label.
            argumentData.execute(new CommandArguments(sender, label, fixArgs(arguments)));

        } catch (Exception e) {
            // ArgumentData.execute catches its handler's own errors, so this reports failures in
            // lookup and dispatch, to both the sender and the console.
            ChatUtil.sendMessage(sender, "&cAn internal error occurred while attempting to perform this command.");
            ChatUtil.broadcastConsole("&cAn internal error occurred while attempting to perform this command.");
            e.printStackTrace();
        }
    }


    public void executeHelp(CommandArguments commandArguments) {

        CommandSender sender = commandArguments.getSender();
        String label = commandArguments.getLabel();

          sender.sendMessage(ChatColor.GRAY.toString() + ChatColor.STRIKETHROUGH + "---------------------------------");
          sender.sendMessage(ChatColor.GOLD + WordUtils.capitalizeFully(label) +" Arguments");
            // Entries with a null permission are always listed, others only when the sender holds
            // the permission; usage is appended only when non-null.
            for (ArgumentData argumentData : getArguments()) {
                if (argumentData.getPermission()!=null) {
                    if(sender.hasPermission(argumentData.getPermission())) {
                        sender.sendMessage(ChatColor.YELLOW + "/" + label + ' ' + argumentData.getName() +
                                (argumentData.getUsage() != null ? " " + argumentData.getUsage() : "")
                                + ChatColor.GRAY + " - " + ChatColor.WHITE + argumentData.getDescription());
                    }
                } else {
                    sender.sendMessage(ChatColor.YELLOW + "/" + label + ' ' + argumentData.getName() +
                            (argumentData.getUsage() != null ? " " + argumentData.getUsage() : "")
                            + ChatColor.GRAY + " - " + ChatColor.WHITE + argumentData.getDescription());
                }
            }
            // This checks the whole list, so a sender allowed none of the entries sees an empty
            // listing without this message.
            if (getArguments().isEmpty()) {
                sender.sendMessage(ChatColor.RED + "There are no arguments.");
            }
            sender.sendMessage(ChatColor.GRAY.toString() + ChatColor.STRIKETHROUGH + "---------------------------------");

    }

    protected String[] fixArgs(String[] args) {
        // Copies args from index 1 on, e.g. {"a", "b", "c"} gives {"b", "c"}; args must hold at
        // least one element, as length 0 makes a negative array size.
        String[] subArgs = new String[args.length - 1];

        for (int i = 1; i < args.length; i++) {
            subArgs[i - 1] = args[i];
        }

        return subArgs;
    }

    public String getName() {
        return name;
    }

    public String[] getAliases () {
        return aliases;
    }

    public String getPermission() {
        return permission;
    }

    public List<ArgumentData> getArguments() {
        return arguments;
    }

    public ArgumentExecutor getArgumentExecutor() {
        return argumentExecutor;
    }

    public void setArgumentExecutor(final ArgumentExecutor argumentExecutor) {
        this.argumentExecutor = argumentExecutor;
    }

}
