package dev.sollerex.library.utility;

import dev.sollerex.library.utility.chat.ChatUtil;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.entity.Player;

/**
 * Send text messages with different types of events!
 */
public class MessageUtil {
    // The component builder, used to generate components
    public ComponentBuilder component;

    public MessageUtil(String message) {
        // Create a new component with color support
        component = new ComponentBuilder(ChatUtil.translate(message));
    }

    public MessageUtil() {
        // Create a new empty component
        component = new ComponentBuilder("");
    }

    /**
     * Add text to the component
     *
     * @param input the text to add
     * @return this MessageUtil
     */
    public MessageUtil add(String input) {
        // append starts a new part that keeps the previous part's formatting and events by
        // default. Hover and click actions set earlier therefore carry over to the appended text.
        component.append(ChatUtil.translate(input));
        return this;
    }

    /**
     * Add hover text to the component
     *
     * @param hover the text to add on hover
     * @return this MessageUtil
     */
    public MessageUtil addHover(String hover) {
        // Display text as HoverEvent
        HoverEvent event = new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatUtil.translate(hover)).create());

        // event attaches only to the most recently appended part, so call add first for the text
        // it should cover.
        component.event(event);
        return this;
    }

    /**
     * Add suggested text that shows up in chat when the user clicks the component
     *
     * @param suggest the text for the action
     * @return this MessageUtil
     */
    public MessageUtil addSuggest(String suggest) {
        // Display text as ClickEvent
        ClickEvent event = new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, suggest);

        // The suggestion is not colour-translated. It is put into the player's chat input exactly
        // as given.
        component.event(event);
        return this;
    }

    /**
     * Run a command when the user clicks the component
     *
     * @param command the command for the observer to run
     * @return this MessageUtil
     */
    public MessageUtil addCommand(String command) {
        // Display text as ClickEvent
        ClickEvent event = new ClickEvent(ClickEvent.Action.RUN_COMMAND, command);

        // Clicking sends the command as if the player typed it, so it runs with that player's
        // permissions.
        component.event(event);
        return this;
    }

    /**
     * Open a URL when the user clicks the component
     *
     * @param url the URL to open
     * @return this MessageUtil
     */
    public MessageUtil addUrl(String url) {
        // Display text as ClickEvent
        ClickEvent event = new ClickEvent(ClickEvent.Action.OPEN_URL, url);

        // The URL is not colour-translated, so it reaches the client exactly as given.
        component.event(event);
        return this;
    }

    /**
     * Send the component to the player
     *
     * @param player the player to receive the message
     */
    public void sendTo(Player player) {
        // create builds from the current parts and leaves the builder usable, so sendTo can be
        // called for several players.
        player.spigot().sendMessage(component.create());
    }
}
