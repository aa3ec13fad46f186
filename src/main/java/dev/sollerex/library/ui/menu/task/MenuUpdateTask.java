package dev.sollerex.library.ui.menu.task;

import org.bukkit.scheduler.BukkitRunnable;

// Plain task that Library starts; no line of the code opens a menu to update.
public class MenuUpdateTask extends BukkitRunnable {

    @Override
    public void run() {
    }

}
