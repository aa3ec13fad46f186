/*
 * Builds the list of buffered nametags to show for a given player.
 */
package dev.sollerex.library.ui.nametag;

import java.util.List;

import org.bukkit.entity.Player;

public interface NametagAdapter {
	List<BufferedNametag> getPlate(final Player player);
}
