package dev.sollerex.library;

import dev.sollerex.library.permission.profile.Profile;

import java.util.UUID;

public class LibraryAPI {

    /**
     * Gets a user profile from the current permission adapter.
     *
     * @param uuid player uuid.
     * @return {@link Profile}
     */
    public static Profile getProfile(UUID uuid) {
        return Library.getInstance().getPermissionManager().getCurrentPermissionAdapter().getProfile(uuid);
    }

}
