/*
 * Checks the listener that guards sensitive commands. A player without op gets a single refusal
 * for each protected command, and each holder of primitive.op gets one alert naming the player and
 * the command line. Tab completion of protected commands is emptied for such players but left
 * alone for others.
 */
package dev.sollerex.library.listener;

import static dev.sollerex.library.TestHost.chat;
import static dev.sollerex.library.TestHost.join;
import static dev.sollerex.library.TestHost.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dev.sollerex.library.TestHost;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import stub.bukkit.StubPlayer;

public class SecurityListenerTest {

    @Test
    public void protectedCommandsGetOneReplyAndOneAlert() throws Exception {
        // Admin holds primitive.op, so the alerts arrive in Admin's messages.
        StubPlayer admin = join("Admin", "primitive.op");
        StubPlayer steve = join("Steve");

        assertEquals("No permissions.", take(chat(steve, "/plugins")));
        assertEquals("Steve tried to execute a protected command (/plugins)", take(admin));

        assertEquals("Console only.", take(chat(steve, "/rl")));
        assertEquals("Steve tried to execute a protected command (/rl)", take(admin));

        // The //calc command gets no reply at all, only an alert, and the upper-case form below is
        // caught too.
        assertEquals("", take(chat(steve, "//calc 1+1")));
        assertEquals("Steve tried to crash the server (//calc 1+1)", take(admin));
        assertEquals("", take(chat(steve, "//CALC 1+1")));
        assertEquals("Steve tried to crash the server (//CALC 1+1)", take(admin));

        StubPlayer op = join("Operator");
        op.setOp(true);
        // An operator runs /plugins normally; the stub server lists one plugin. The empty take
        // below shows that no alert is sent.
        assertEquals("Plugins (1): Library", take(chat(op, "/plugins")));
        assertEquals("", take(admin));
    }

    @Test
    public void protectedTabCompletionIsEmptied() throws Exception {
        StubPlayer steve = join("Steve");
        StubPlayer admin = join("Admin", "primitive.op");

        // Steve completes nothing for the protected command, Admin gets it, and an unprotected
        // command like /timer still completes for Steve.
        assertEquals(Collections.emptyList(), TestHost.server().tab(steve, "/bukkit:pl"));
        assertEquals(Arrays.asList("/bukkit:plugins"), TestHost.server().tab(admin, "/bukkit:pl"));
        assertEquals(Arrays.asList("/timer"), TestHost.server().tab(steve, "/tim"));
    }

}
