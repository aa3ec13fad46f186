/*
 * Describes one top-level command: the handler method and the instance it runs on, suggestion
 * providers keyed by argument count, and name, description, usage, aliases and permission text.
 * CommandsExecutor reads the permission and the suggestions and calls execute, which invokes the
 * method reflectively with the CommandArguments as its single parameter.
 */
package dev.sollerex.library.command.data;

import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.suggest.SuggestProvider;

import java.beans.ConstructorProperties;
import java.lang.reflect.Method;
import java.util.Map;

public class CommandData {

	

	private Object object;
	
	private Method method;
	
	private Map<Integer, SuggestProvider> suggestions;
	
	private String name, description, usage;
	
	private String[] aliases;
	
	private String permission;
	
	public void execute(CommandArguments commandArguments) {
		try {
			this.method.setAccessible(true);
			this.method.invoke(this.object, commandArguments);
		} catch (Exception e) {
			// Handler errors, including ones thrown inside the method, are only printed here, so
			// the caller still goes on as if the command succeeded.
			e.printStackTrace();
		}
	}
	@ConstructorProperties({ "object", "method", "suggestions", "name", "description", "usage",
			"aliases", "permission" })
	public CommandData(Object object, Method method, Map<Integer, SuggestProvider> suggestions, String name,
			String description, String usage, String[] aliases, String permission) {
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
