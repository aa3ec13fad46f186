/*
 * Drives chat through the test server with joined players and checks exactly what each one
 * receives. It covers mute, slow-down, clear, private messages and replies, ignores, toggles,
 * socialspy, and an adapter's filter and format. Because one server is shared, reset runs after
 * every test and clears the adapter, the mute and the delay.
 */
package dev.sollerex.library.chat;

import static dev.sollerex.library.TestHost.chat;
import static dev.sollerex.library.TestHost.join;
import static dev.sollerex.library.TestHost.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dev.sollerex.library.Library;
import dev.sollerex.library.TestHost;
import dev.sollerex.library.chat.filter.ChatFilter;
import dev.sollerex.library.utility.chat.ChatUtil;

import java.util.Collections;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Test;

import stub.bukkit.StubPlayer;

public class ChatTest {

    @After
    public void reset() {
        // The other tests expect the host's plain "<Name> text" format, which needs no adapter.
        ChatHandler.register(null, null);
        Library.getInstance().getChatManager().getChatControl().setMuted(false);
        Library.getInstance().getChatManager().getChatControl().setDelayed(false);
    }

    @Test
    public void mutedChatOnlyLetsStaffTalk() throws Exception {
        StubPlayer admin = join("Admin");
        // Admin is made op so that the staff-gated /chat commands pass for him.
        admin.setOp(true);
        StubPlayer steve = join("Steve");
        StubPlayer staff = join("Helper", "library.staff");

        chat(admin, "/chat off");
        // Turning chat off broadcasts a notice naming who did it.
        assertEquals("The chat was disabled by Admin", take(steve));
        take(admin);
        assertEquals("The chat is muted.", take(chat(steve, "hello")));
        // A refused line reaches nobody else.
        assertEquals("", take(admin));
        chat(staff, "still here");
        // library.staff bypasses the mute, and with no adapter the host's format shows.
        assertEquals("<Helper> still here", take(steve));
        take(admin);
        // Asking to mute a chat that is already muted answers with the muted notice.
        assertEquals("The chat is muted.", take(chat(admin, "/chat off")));

        chat(admin, "/chat on");
        chat(steve, "hello");
        // take joins the messages with a newline, so the notice and Steve's line arrive in that
        // order.
        assertEquals("The chat was enabled by Admin\n<Steve> hello", take(steve));
    }

    @Test
    public void slowedChatRefusesMessagesInsideTheDelay() throws Exception {
        StubPlayer admin = join("Admin");
        admin.setOp(true);
        StubPlayer steve = join("Steve");

        // A duration that cannot be parsed is refused.
        assertEquals("Duration time is invalid.", take(chat(admin, "/chat slow abc")));
        chat(admin, "/chat slow 5s");
        // Drops the slow-down notice.
        take(steve);
        assertEquals("<Steve> one", take(chat(steve, "one")));
        // "two" comes just after "one", so almost all of the 5000ms remain, and the rounding up in
        // Cooldowns.transform shows "5s".
        assertEquals("The chat is slowed, you can talk again in 5s.", take(chat(steve, "two")));
        chat(admin, "/chat unslow");
        // Unslowing lets the next line through at once.
        assertEquals("The chat was unslowed by Admin\n<Steve> three", take(chat(steve, "three")));
    }

    @Test
    public void clearSparesStaff() throws Exception {
        StubPlayer admin = join("Admin");
        admin.setOp(true);
        StubPlayer steve = join("Steve");
        StubPlayer staff = join("Helper", "library.staff");

        chat(admin, "/chat clear");
        assertEquals(202, steve.getMessages().size());
        // Staff get only the notice.
        assertEquals("The chat has been cleared by Admin", take(staff));
    }

    @Test
    public void privateMessagesAndReplies() throws Exception {
        StubPlayer sam = join("Sam");
        StubPlayer kim = join("Kim");

        // The lowercase "kim" still finds Kim. The sender gets a "(To ...)" echo, while the target
        // gets "(From ...)".
        assertEquals("(To Kim) hi there", take(chat(sam, "/message kim hi there")));
        assertEquals("(From Sam) hi there", take(kim));
        // One note plays, since Kim has not turned sounds off.
        assertEquals(Collections.singletonList(Sound.NOTE_PLING), kim.getSounds());
        assertEquals("Player 'Nobody' not found.", take(chat(sam, "/msg Nobody hi")));

        // /r goes to whoever last messaged Kim, which here is Sam.
        assertEquals("(To Sam) yo", take(chat(kim, "/r yo")));
        assertEquals("(From Kim) yo", take(sam));
        TestHost.server().quit("Sam");
        // Drops what Kim received when Sam left.
        take(kim);
        // After Sam quits, the reply target can no longer be found.
        assertEquals("Player 'Sam' not found.", take(chat(kim, "/r hi")));
        // A player whom nobody has messaged has no reply target.
        assertEquals("Player to reply message not found.", take(chat(join("Newcomer"), "/reply hi")));
    }

    @Test
    public void ignoreTogglesAndSocialSpy() throws Exception {
        StubPlayer steve = join("Steve");
        StubPlayer alex = join("Alex");
        StubPlayer spy = join("Spy", "library.staff");

        assertEquals("You cannot ignore yourself.", take(chat(alex, "/ignore Alex")));
        // The first /ignore adds Steve; the same command again below removes him.
        assertEquals("You are ignoring Steve", take(chat(alex, "/ignore Steve")));
        assertEquals("Alex is ignoring you.", take(chat(steve, "/msg Alex hi")));
        // The ignored message never reaches Alex.
        assertEquals("", take(alex));
        assertEquals("You are no longer ignoring Steve", take(chat(alex, "/ignore Steve")));

        chat(alex, "/togglemessages");
        // The messages toggle is checked first and cancels with its own notice.
        assertEquals("Alex has messages disabled.", take(chat(steve, "/msg Alex hi")));
        chat(alex, "/togglemessages");
        chat(alex, "/togglesounds");
        take(alex);
        // Spy has library.staff, which /socialspy needs, as the first test shows for Steve.
        chat(spy, "/socialspy");
        take(spy);

        chat(steve, "/msg Alex hi");
        assertEquals("(From Steve) hi", take(alex));
        // Alex turned sounds off above, so no note plays.
        assertTrue(alex.getSounds().isEmpty());
        // The spy's copy follows ChatMessageListener's format, with the colours stripped.
        assertEquals("[SocialSpy] Steve -> Alex: hi", take(spy));
    }

    @Test
    public void adapterFiltersAndFormatsChat() throws Exception {
        // Constructing Chat with the plugin and an adapter makes the listener use that adapter;
        // reset removes it after this test.
        new Chat(Library.getInstance(), new ChatAdapter() {
            public void format(Player player, String message) {
                ChatUtil.broadcast("&7[Member] " + player.getName() + ": " + message);
            }

            public ChatFilter filter() {
                return new Chat().getDefaultChatFilter();
            }
        });
        StubPlayer steve = join("Steve");
        StubPlayer alex = join("Alex");
        String blocked = "Your message contains blocked words or links.";

        // Matching ignores case.
        assertEquals(blocked, take(chat(steve, "you NOOB")));
        // A link without a scheme is still found, and its host is not whitelisted.
        assertEquals(blocked, take(chat(steve, "join evil.example/free now")));
        // A phrase of several words is matched as well.
        assertEquals(blocked, take(chat(steve, "kill your self")));
        // Blocked lines are cancelled, so other players see nothing.
        assertEquals("", take(alex));

        chat(steve, "an assessment of https://www.youtube.com/watch?v=1");
        // Alex sees the adapter's broadcast line, not the host's format.
        assertEquals("[Member] Steve: an assessment of https://www.youtube.com/watch?v=1", take(alex));
    }

}
