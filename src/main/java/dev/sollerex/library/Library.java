package dev.sollerex.library;

import dev.sollerex.library.chat.ChatManager;
import dev.sollerex.library.command.CommandHandler;
import dev.sollerex.library.command.suggest.defaults.AllPlayersProvider;
import dev.sollerex.library.command.suggest.defaults.GamemodeProvider;
import dev.sollerex.library.command.suggest.defaults.OfflinePlayersProvider;
import dev.sollerex.library.command.suggest.defaults.OnlinePlayersProvider;
import dev.sollerex.library.command.suggest.defaults.TimersProvider;
import dev.sollerex.library.command.suggest.defaults.WorldProvider;
import dev.sollerex.library.item.ItemManager;
import dev.sollerex.library.listener.PlayerListener;
import dev.sollerex.library.listener.SecurityListener;
import dev.sollerex.library.listener.SkullListener;
import dev.sollerex.library.listener.WorldListener;
import dev.sollerex.library.permission.PermissionManager;
import dev.sollerex.library.timer.TimerHandler;
import dev.sollerex.library.timer.command.TimerArguments;
import dev.sollerex.library.ui.menu.MenuListener;
import dev.sollerex.library.ui.menu.task.MenuUpdateTask;
import dev.sollerex.library.ui.sign.SignManager;
import dev.sollerex.library.utility.location.PersistableLocation;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Library extends JavaPlugin {

    /**
     * The running plugin instance.
     */
    private static Library instance;

    /**
     * A handles the entire chat system.
     */
    private ChatManager chatManager;

    /**
     * A handles the entire item system.
     */
    private ItemManager itemManager;

    /**
     * A handles the entire permission system.
     */
    private PermissionManager permissionManager;

    /**
     * Handles the sign input system.
     */
    private SignManager signManager;

    private TimerHandler timerHandler;

    /**
     * Triggers when the {@link Plugin} is enabled.
     */
    @Override
    public void onEnable() {
        instance = this;

        ConfigurationSerialization.registerClass(PersistableLocation.class);

        this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        this.chatManager = new ChatManager();
        this.itemManager = new ItemManager();
        this.permissionManager = new PermissionManager();
        this.signManager = new SignManager(this);
        this.timerHandler = new TimerHandler();

        new MenuUpdateTask().runTaskTimerAsynchronously(this, 20L, 20L);

        Library.registerListeners(this,
                new PlayerListener(),
                new SecurityListener(),
                new SkullListener(),
                new WorldListener(),
                new MenuListener()
        );

        CommandHandler.registerProvider(
                new AllPlayersProvider(),
                new GamemodeProvider(),
                new OfflinePlayersProvider(),
                new OnlinePlayersProvider(),
                new TimersProvider(),
                new WorldProvider()
        );

        CommandHandler.registerCommands(this,
                new TimerArguments()
        );
    }

    /**
     * Triggers when the {@link Plugin} is disabled.
     */
    @Override
    public void onDisable() {
        this.signManager.cancelTasks(null);
        this.timerHandler.save();
    }

    /**
     * Registers the specified listeners in order.
     *
     * @param plugin    plugin.
     * @param listeners listeners.
     */
    public static void registerListeners(JavaPlugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            plugin.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }

    /**
     * Gets the {@link ChatManager}.
     *
     * @return {@link ChatManager}.
     */
    public ChatManager getChatManager() {
        return this.chatManager;
    }

    /**
     * Gets the {@link ItemManager}.
     *
     * @return {@link ItemManager}.
     */
    public ItemManager getItemManager() {
        return this.itemManager;
    }

    /**
     * Gets the {@link PermissionManager}.
     *
     * @return {@link PermissionManager}.
     */
    public PermissionManager getPermissionManager() {
        return this.permissionManager;
    }

    /**
     * Gets the {@link SignManager}.
     *
     * @return {@link SignManager}.
     */
    public SignManager getSignManager() {
        return this.signManager;
    }

    public TimerHandler getTimerHandler() {
        return this.timerHandler;
    }

    /**
     * Gets the {@code instance} of the {@link Plugin}.
     *
     * @return {@link Library}
     */
    public static Library getInstance() {
        return Library.instance;
    }

}
