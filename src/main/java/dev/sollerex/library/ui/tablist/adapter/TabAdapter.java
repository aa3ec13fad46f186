/*
 * Supplies the tab list header, footer and entry lines for a given player.
 */
package dev.sollerex.library.ui.tablist.adapter;

import dev.sollerex.library.ui.tablist.entry.TabEntry;

import java.util.List;

import org.bukkit.entity.Player;

public interface TabAdapter {
	String getHeader(final Player player);

	String getFooter(final Player player);

	List<TabEntry> getLines(final Player player);
}
