/*
 * Checks how the PermissionManager picks the adapter that builds a player's Profile behind
 * LibraryAPI.getProfile. With none registered, the default answers with the plain username and a
 * rank named None, and with null for a UUID that never joined. Once adapters are registered, the
 * enabled one with the highest priority answers, and a forced adapter overrides that only while
 * its enableIf returns true.
 */
package dev.sollerex.library.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dev.sollerex.library.Library;
import dev.sollerex.library.LibraryAPI;
import dev.sollerex.library.TestHost;
import dev.sollerex.library.permission.profile.Profile;
import dev.sollerex.library.permission.profile.complement.Rank;

import java.util.UUID;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The default adapter is tried first, before the other test registers adapters.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PermissionManagerTest {

    /**
     * Builds a profile whose username and rank name are both the adapter's own name, so the
     * asserted username shows which adapter answered.
     */
    static class Adapter implements PermissionAdapter {
        private final String name;
        private final int priority;
        private final boolean enabled;

        Adapter(String name, int priority, boolean enabled) {
            this.name = name;
            this.priority = priority;
            this.enabled = enabled;
        }

        public String name() { return name; }
        public int priority() { return priority; }
        public boolean enableIf() { return enabled; }
        public Profile getProfile(UUID uuid) { return new Profile(name, null, null, null, new Rank(name, null, null, null, null)); }
    }

    @Test
    public void defaultAdapterAnswersWhenNoneIsRegistered() throws Exception {
        UUID steve = TestHost.join("Steve").getUniqueId();
        assertEquals("Steve", LibraryAPI.getProfile(steve).getColoredUsername());
        assertEquals("None", LibraryAPI.getProfile(steve).getRank().getName());
        // A random UUID belongs to no player who joined, so the default adapter gives null.
        assertNull(LibraryAPI.getProfile(UUID.randomUUID()));
    }

    @Test
    public void highestEnabledAdapterAnswersUnlessOneIsForced() throws Exception {
        UUID steve = TestHost.join("Steve").getUniqueId();
        PermissionManager manager = Library.getInstance().getPermissionManager();

        // Priorities 1, 5 and 9: the 9 is disabled, so the adapter with priority 5, "high",
        // answers.
        manager.registerPermissionType(new Adapter("low", 1, true), new Adapter("high", 5, true), new Adapter("disabled", 9, false));
        assertEquals("high", LibraryAPI.getProfile(steve).getUsername());

        // A forced adapter whose enableIf is false is passed over, and the priority choice stands.
        manager.setForcedPermissionAdapter(new Adapter("forced disabled", 0, false));
        assertEquals("high", LibraryAPI.getProfile(steve).getUsername());
        // An enabled forced adapter wins even with priority 0, below both registered ones.
        manager.setForcedPermissionAdapter(new Adapter("forced", 0, true));
        assertEquals("forced", LibraryAPI.getProfile(steve).getUsername());
    }

}
