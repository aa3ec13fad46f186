/*
 * Supplies a per-player board title and lines, plus shared board settings.
 */
package dev.sollerex.library.ui.board;

import java.util.List;

import org.bukkit.entity.Player;

public interface BoardAdapter {
	String getTitle(final Player player);

	List<String> getLines(final Player player);

	BoardSettings getSettings();
}
