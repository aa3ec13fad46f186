/*
 * Holds one sub-argument's handler method, the object it is invoked on, its suggestion providers
 * keyed by position, and its name, description, usage, aliases and permission. execute calls the
 * method reflectively with the CommandArguments as its only argument, so the handler must take
 * exactly that one parameter.
 */
package dev.sollerex.library.command.data;

import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.suggest.SuggestProvider;
import dev.sollerex.library.utility.chat.ChatUtil;

import java.beans.ConstructorProperties;
import java.lang.reflect.Method;
import java.util.Map;

public class ArgumentData {

	private Object object;
	private Method method;
	private Map<Integer, SuggestProvider> suggestions;
	private String name, description, usage, aliases[], permission;

	public void execute(CommandArguments commandArguments) {
		try {
			try {
				// setAccessible lets private handler methods be invoked; any failure, including an
				// exception thrown inside the handler (wrapped as InvocationTargetException), is
				// reported to the console with this entry's name instead of reaching the caller.
				this.method.setAccessible(true);
				this.method.invoke(this.object, commandArguments);
			} catch (Exception e) {
				ChatUtil.broadcastConsole("&cAn error has occured at execute " + this.name + " command.");
				e.printStackTrace();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	@ConstructorProperties({ "object", "method", "suggestions", "name", "description", "usage", "aliases",
			"permission" })
	public ArgumentData(final Object object, final Method method, final Map<Integer, SuggestProvider> suggestions,
			final String name, final String description, final String usage, final String[] aliases,
			final String permission) {
		super();
		this.object = object;
		this.method = method;
		this.suggestions = suggestions;
		this.name = name;
		this.description = description;
		this.usage = usage;
		this.aliases = aliases;
		this.permission = permission;
	}

	public Map<Integer, SuggestProvider> getSuggestions() {
		return this.suggestions;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public String getUsage() {
		return this.usage;
	}

	public String[] getAliases() {
		return this.aliases;
	}

	public String getPermission() {
		return this.permission;
	}
}
