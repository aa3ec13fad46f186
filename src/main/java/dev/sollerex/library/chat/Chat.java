package dev.sollerex.library.chat;

import com.google.common.base.Preconditions;

import dev.sollerex.library.chat.filter.ChatFilter;
import dev.sollerex.library.chat.filter.impl.DefaultChatFilter;

import org.bukkit.plugin.java.JavaPlugin;

public class Chat {

    /**
     * A plugin object.
     */
    private JavaPlugin plugin;

    /**
     * The adapter for this class.
     */
    private ChatAdapter adapter;

    /**
     * Creates an empty {@link Chat}.
     */
    public Chat() { }

    /**
     * Creates a new {@link Chat} instance.
     *
     * @param plugin    the plugin for this module.
     * @param adapter   the adapter to be utilized.
     */
    public Chat(JavaPlugin plugin, ChatAdapter adapter) {
        Preconditions.checkNotNull(plugin, "Plugin cannot be null.");
        Preconditions.checkNotNull(adapter, "ChatAdapter cannot be null.");
        this.plugin = plugin;
        this.adapter = adapter;
        ChatHandler.register(plugin, adapter);
    }

    /**
     * Builds a new {@link DefaultChatFilter}.
     *
     * @return the newly created instance.
     */
    public ChatFilter getDefaultChatFilter() {
        return new DefaultChatFilter();
    }

    /**
     * Gets the plugin to be utilized.
     *
     * @return plugin to utilize.
     */
    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Gets the adapter to be utilized.
     *
     * @return adapter to be utilized.
     */
    public ChatAdapter getAdapter() {
        return adapter;
    }
}
