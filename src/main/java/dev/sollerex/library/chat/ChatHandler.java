package dev.sollerex.library.chat;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatHandler {

    /**
     * The plugin that utilizes this library.
     */
    private static JavaPlugin plugin;

    /**
     * The adapter to be utilized.
     */
    private static ChatAdapter adapter;

    /**
     * Register this module.
     *
     * @param plugin  the plugin for this module.
     * @param adapter the adapter to be utilized.
     */
    public static void register(JavaPlugin plugin, ChatAdapter adapter) {
        ChatHandler.adapter = adapter;
        ChatHandler.plugin = plugin;
    }

    /**
     * Gets the plugin to be utilized.
     *
     * @return plugin to utilize.
     */
    public static JavaPlugin getPlugin() {
        return ChatHandler.plugin;
    }

    /**
     * Gets the adapter to be utilized.
     *
     * @return adapter to be utilized.
     */
    public static ChatAdapter getAdapter() {
        return ChatHandler.adapter;
    }
}
