/*
 * Drives the command framework through the test host: players join with given permissions, type
 * commands in chat, and the replies read back with take are compared with the exact text the
 * framework sends. One test covers the help listing, unknown and forbidden sub-arguments and the
 * permission reply of the command reached as both /chatcontrol and /chat. The other registers a
 * timer and checks that tab completion of /timer offers sub-arguments, then timer names, then
 * online player names, and that the completed words run the check command.
 */
package dev.sollerex.library.command;

import static dev.sollerex.library.TestHost.chat;
import static dev.sollerex.library.TestHost.join;
import static dev.sollerex.library.TestHost.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dev.sollerex.library.Library;
import dev.sollerex.library.TestHost;
import dev.sollerex.library.timer.PlayerTimer;
import dev.sollerex.library.timer.annotation.TimerInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import stub.bukkit.StubPlayer;

public class CommandFrameworkTest {

    /**
     * The tab test completes this timer as its class name, CombatTag, while the check reply shows
     * the annotation name, Combat Tag.
     */
    @TimerInfo(name = "Combat Tag", prefix = "&cCombat Tag", timeColor = "&f")
    public static class CombatTag extends PlayerTimer {
    }

    @Test
    public void argumentsCommandListsRunsAndRefuses() throws Exception {
        // Mod holds the base permission and the one for "on" but none for "off", so the help lists
        // only "on".
        StubPlayer mod = join("Mod", "library.command.chat", "library.command.chat.on");

        String help = take(chat(mod, "/chatcontrol"));
        assertTrue(help, help.contains("Chatcontrol Arguments\n/chatcontrol on - Turn the chat on.\n"));
        assertTrue(help, !help.contains("off"));
        // The reply capitalises the typed word: "nope" comes back as "Nope".
        assertEquals("Nope argument not found.", take(chat(mod, "/chat nope")));
        // A sub-argument the sender may not use is answered as not found too.
        assertEquals("Off argument not found.", take(chat(mod, "/chat off")));
        assertEquals("The chat is not muted.", take(chat(mod, "/chat on")));
        // Guest joins with no permissions, so even the bare command is refused before any help is
        // printed.
        assertEquals("You don't have permission to execute this command.", take(chat(join("Guest"), "/chat")));
    }

    @Test
    public void tabCompletionFollowsSuggestions() throws Exception {
        StubPlayer op = join("Operator");
        op.setOp(true);
        join("Alex");
        Library.getInstance().getTimerHandler().registerTimer(Library.getInstance(), new CombatTag());

        // The trailing space leaves an empty last word, so every sub-argument is offered; they are
        // sorted because their order is not fixed.
        List<String> arguments = TestHost.server().tab(op, "/timer ");
        Collections.sort(arguments);
        assertEquals(Arrays.asList("check", "set"), arguments);
        // "S" matches "set" ignoring case, and "check" is dropped.
        assertEquals(Arrays.asList("set"), TestHost.server().tab(op, "/timer S"));
        assertEquals(Arrays.asList("CombatTag"), TestHost.server().tab(op, "/timer check "));
        // The lower-case timer name is accepted, and "al" matches Alex but not Operator.
        assertEquals(Arrays.asList("Alex"), TestHost.server().tab(op, "/timer check combattag al"));
        // The completed word is one the command reads.
        take(op);
        chat(op, "/timer check CombatTag Alex");
        // This reply is polled with await rather than taken at once; Alex has no cooldown, so it
        // reads 0s.
        TestHost.await(() -> TestHost.text(op.getMessages()).equals("Alex has timer Combat Tag for another 0s."));
    }

}
