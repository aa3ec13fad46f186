/*
 * Registers annotated command methods with the running Bukkit server at runtime. Suggestion
 * providers are first stored in a static map keyed by class simple name. registerCommands then
 * sorts each object into Commands or Arguments handling, reads each declared method's Command and
 * Suggest annotations, and builds data objects from them. A Commands object gives one server
 * command per method. An Arguments object gives a single server command whose methods become its
 * sub-arguments. Each command is built through PluginCommand's constructor by reflection and added
 * to the CommandMap, which is read from the plugin manager by reflection.
 */
package dev.sollerex.library.command;

import com.google.common.collect.Maps;

import dev.sollerex.library.command.annotation.Command;
import dev.sollerex.library.command.annotation.suggest.Suggest;
import dev.sollerex.library.command.annotation.suggest.Suggestion;
import dev.sollerex.library.command.data.ArgumentData;
import dev.sollerex.library.command.data.CommandData;
import dev.sollerex.library.command.executor.ArgumentsExecutor;
import dev.sollerex.library.command.executor.CommandsExecutor;
import dev.sollerex.library.command.parameter.CommandArguments;
import dev.sollerex.library.command.suggest.SuggestProvider;
import dev.sollerex.library.command.type.Arguments;
import dev.sollerex.library.command.type.Commands;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandHandler {

	/**
	 * Shared by every registration and keyed by provider class simple name, so a later provider
	 * with the same simple name replaces the earlier one. Providers must be registered before the
	 * commands that refer to them, because lookup happens during command registration.
	 */
	private static Map<String, SuggestProvider> suggests = Maps.newHashMap();

	/**
	 * @param providers Supply unlimited SuggestProvider to uses later in
	 *                  {@link Suggest} Annotation.
	 */
	public static void registerProvider(SuggestProvider... providers) {
		for(SuggestProvider provider : providers) {
			suggests.put(provider.getClass().getSimpleName(), provider);
		}
	}

	/**
	 * Does a linear scan that matches simple names ignoring case, and returns null when no
	 * provider was registered for that class.
	 */
	protected static SuggestProvider getProvider(Class<? extends SuggestProvider> clazz) {
		for(String suggestProvider : suggests.keySet()) {
			if(suggestProvider.equalsIgnoreCase(clazz.getSimpleName())) {
				return suggests.get(suggestProvider);
			}
		}
		return null;
	}

	/**
	 * @param plugin  JavaPlugin instance.
	 * @param objects Supply unlimited object instance either {@link Arguments} or
	 *                {@link Commands}
	 */
	@SafeVarargs
	public static <T extends Object> void registerCommands(JavaPlugin plugin, T... objects) {
		for(T value : objects) {
			// Commands is tested first, so an object implementing both types is registered only as
			// Commands. Anything else is reported in red on the console and skipped.
			if(value instanceof Commands) {
				registerCommand(plugin, (Commands) value);
			}else if(value instanceof Arguments) {
				registerCommand(plugin, (Arguments) value);
			}else {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + value.getClass().getSimpleName()
						+ " is not a Commands or Arguments class");
			}
		}
	}

	protected static void registerCommand(JavaPlugin plugin, Arguments arguments) {
		Class<?> clazz = arguments.getClass();
		for(Method method : clazz.getDeclaredMethods()) {
			// Methods whose name contains a dollar sign are skipped before the annotation check,
			// so they never produce an error message.
			if(method.getName().contains("$"))
				continue;

			if(!method.isAnnotationPresent(Command.class)) {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Command annotation ins't present in "
						+ method.getName() + " on class " + clazz.getSimpleName());
				continue;
			}

			if(method.getParameters().length < 1) {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Command method " + method.getName()
						+ " on " + clazz.getSimpleName() + " has no parameters");
				continue;
			}

			Class<?> commandArgumentsParameter = method.getParameterTypes()[0];

			// The first parameter must be exactly CommandArguments; a subclass fails this equals
			// check.
			if(!commandArgumentsParameter.equals(CommandArguments.class)) {
				Bukkit.getServer().getConsoleSender()
						.sendMessage(ChatColor.RED + "CommandArguments on command method " + method.getName() + " on "
								+ clazz.getSimpleName() + " ins't present.");
				continue;
			}

			Map<Integer, SuggestProvider> suggestions = Maps.newHashMap();
			if(method.isAnnotationPresent(Suggest.class)) {
				Suggest suggest = method.getAnnotation(Suggest.class);
				for(Suggestion suggestion : suggest.suggestors()) {
					SuggestProvider suggestProvider = getProvider(suggestion.provider());
					// Keys are argument positions. A repeated suggestAt keeps the last suggestor,
					// and a provider class that was never registered stores null for that
					// position.
					suggestions.put(suggestion.suggestAt(), suggestProvider);
				}
			}

			// Create the argument data for our argument command.
			Command command = method.getAnnotation(Command.class);
			String name = command.name();
			// An empty annotation string means unset. Description falls back to a fixed text,
			// while permission and usage become null rather than an empty string.
			String description = ((command.description().length() > 0) ? command.description() : "No provided.");
			String permission = ((command.permission().length() > 0) ? command.permission() : null);
			String usage = ((command.usage().length() > 0) ? command.usage() : null);
			String[] aliases = command.aliases();

			ArgumentData argumentData = new ArgumentData(arguments, method, suggestions, name, description, usage,
					aliases, permission);

			// Valid methods accumulate in the Arguments instance's own collection, which the
			// executor built below reaches through that same instance.
			arguments.getArguments().add(argumentData);
		}

		// The parent command is registered after the loop even when no method passed the checks.
		ArgumentsExecutor argumentsExecutor = new ArgumentsExecutor(arguments);
		PluginCommand pluginCommand = getCommandNode(plugin, arguments.getName());
		pluginCommand.setAliases(Arrays.asList(arguments.getAliases()));
		// The parent's description is generated from its name. Each Command description applies
		// only to its own argument.
		pluginCommand.setDescription("Get all " + arguments.getName() + " arguments.");
		pluginCommand.setExecutor(argumentsExecutor);
		// The plugin name is the fallback prefix, so in Bukkit the command is also reachable as
		// pluginname:commandname.
		getCommandMap().register(plugin.getDescription().getName(), pluginCommand);
	}

	protected static void registerCommand(JavaPlugin plugin, Commands commands) {
		Class<?> clazz = commands.getClass();
		for(Method method : clazz.getDeclaredMethods()) {
			if(method.getName().contains("$"))
				continue;

			if(!method.isAnnotationPresent(Command.class)) {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Command annotation ins't present in "
						+ method.getName() + " on class " + clazz.getSimpleName());
				continue;
			}

			if(method.getParameters().length < 1) {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Command method " + method.getName()
						+ " on " + clazz.getSimpleName() + " has no parameters");
				continue;
			}

			Class<?> commandArgumentsParameter = method.getParameterTypes()[0];

			if(!commandArgumentsParameter.equals(CommandArguments.class)) {
				Bukkit.getServer().getConsoleSender()
						.sendMessage(ChatColor.RED + "CommandArguments on command method " + method.getName() + " on "
								+ clazz.getSimpleName() + " ins't present.");
				continue;
			}

			Map<Integer, SuggestProvider> suggestions = Maps.newHashMap();
			if(method.isAnnotationPresent(Suggest.class)) {
				Suggest suggest = method.getAnnotation(Suggest.class);
				for(Suggestion suggestion : suggest.suggestors()) {
					SuggestProvider suggestProvider = getProvider(suggestion.provider());
					suggestions.put(suggestion.suggestAt(), suggestProvider);
				}
			}

			Command command = method.getAnnotation(Command.class);
			String name = command.name();
			String description = ((command.description().length() > 0) ? command.description() : "No provided.");
			String permission = ((command.permission().length() > 0) ? command.permission() : null);
			String usage = ((command.usage().length() > 0) ? command.usage() : null);
			String[] aliases = command.aliases();

			CommandData commandData = new CommandData(commands, method, suggestions, name, description, usage, aliases,
					permission);
			// Unlike the Arguments path, each method gets its own executor and its own server
			// command, named by the annotation and carrying its aliases and description.
			CommandsExecutor commandsExecutor = new CommandsExecutor(commandData);
			PluginCommand pluginCommand = getCommandNode(plugin, name);
			pluginCommand.setAliases(Arrays.asList(aliases));
			pluginCommand.setDescription(description);
			pluginCommand.setExecutor(commandsExecutor);
			getCommandMap().register(plugin.getDescription().getName(), pluginCommand);
		}
	}

	/**
	 * Opens PluginCommand's (String, Plugin) constructor by reflection. If anything fails, the
	 * stack trace is printed and null is returned.
	 */
	protected static PluginCommand getCommandNode(JavaPlugin plugin, String name) {
		PluginCommand command = null;
		try {
			Constructor<PluginCommand> constructor = PluginCommand.class.getDeclaredConstructor(String.class,
					Plugin.class);
			constructor.setAccessible(true);
			command = constructor.newInstance(name, plugin);
		}catch(SecurityException | NoSuchMethodException | InvocationTargetException | InstantiationException
				| IllegalAccessException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		return command;
	}

	/**
	 * Reads the command map from SimplePluginManager's private commandMap field. The result is
	 * null when the plugin manager is another implementation or the field read fails.
	 */
	protected static CommandMap getCommandMap() {
		CommandMap commandMap = null;
		try {
			if(Bukkit.getPluginManager() instanceof SimplePluginManager) {
				Field field = SimplePluginManager.class.getDeclaredField("commandMap");
				field.setAccessible(true);
				commandMap = (CommandMap) field.get(Bukkit.getPluginManager());
			}
		}catch(NoSuchFieldException | IllegalAccessException | IllegalArgumentException | SecurityException e) {
			e.printStackTrace();
		}
		return commandMap;
	}

}
