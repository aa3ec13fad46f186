/*
 * Bundles the sender, the label they typed and the argument words into one object passed to
 * handler methods; Arguments builds a new one with the first word removed for sub-arguments.
 */
package dev.sollerex.library.command.parameter;

import java.beans.ConstructorProperties;

import org.bukkit.command.CommandSender;

public class CommandArguments {



    private CommandSender sender;
    
    private String label;
    
    private String[] arguments;



    public CommandSender getSender() {
        return sender;
    }

    public String getLabel() {
        return label;
    }

    public String[] getArguments() {
        return arguments;
    }

	@ConstructorProperties({ "sender", "label", "arguments" })
    public CommandArguments(final CommandSender sender, final String label, final String[] arguments) {
        super();
        this.sender = sender;
        this.label = label;
        this.arguments = arguments;
    }


}
