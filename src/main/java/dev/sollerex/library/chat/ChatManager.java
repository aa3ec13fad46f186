/*
 * Sets up the chat module in one constructor: it creates the "chat" cooldown, builds a single
 * ChatControl, and registers the chat listeners and the chat, message and toggle commands. It
 * exposes that same ChatControl, so other code reads the muted and delay state that the chat
 * commands change.
 */
package dev.sollerex.library.chat;

import dev.sollerex.library.Library;
import dev.sollerex.library.chat.command.ChatArguments;
import dev.sollerex.library.chat.command.MessageCommands;
import dev.sollerex.library.chat.command.ToggleCommands;
import dev.sollerex.library.chat.control.ChatControl;
import dev.sollerex.library.command.CommandHandler;
import dev.sollerex.library.utility.cooldown.Cooldowns;

public class ChatManager {

    private ChatControl chatControl;

    /**
     * Relies on Library.getInstance() being set, which holds because Library.onEnable assigns
     * instance before it creates this manager.
     */
    public ChatManager() {
        Cooldowns.create("chat");

        this.chatControl = new ChatControl();

        Library.registerListeners(Library.getInstance(), new ChatListener(), new ChatMessageListener());

        CommandHandler.registerCommands(Library.getInstance(),
                new ChatArguments(this.chatControl),
                new MessageCommands(),
                new ToggleCommands()
        );
    }

    /**
     * Gets the {@link ChatControl}.
     *
     * @return {@link ChatControl}.
     */
    public ChatControl getChatControl() {
        return this.chatControl;
    }

}
