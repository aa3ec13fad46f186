package dev.sollerex.library.utility;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class UUIDFetcher {

    /**
     * The UUID the server knows for that name.
     *
     * @throws IllegalArgumentException when the server knows no player of that name.
     */
    public static UUID getUUIDOf(String name) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(name);

        if (player == null || !player.hasPlayedBefore() && !player.isOnline()) {
            throw new IllegalArgumentException("Unknown player " + name);
        }

        return player.getUniqueId();
    }

}
