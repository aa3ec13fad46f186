package dev.sollerex.library.ui.sign;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

// Plain type that Library constructs and stops; no line of the code opens a sign input.
public class SignManager {

    public SignManager(JavaPlugin plugin) {
    }

    public void cancelTasks(Player player) {
    }

}
