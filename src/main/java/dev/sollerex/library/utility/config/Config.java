/*
 * Opens a YAML file named after the given name in the plugin's data folder, creating the file and
 * its folders when missing. It loads the file at construction and writes it back on save().
 */
package dev.sollerex.library.utility.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML configuration kept in {@code <name>.yml} in the plugin's data folder.
 */
public class Config extends YamlConfiguration {

    private File file;

    public Config(JavaPlugin plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name + ".yml");

        try {
            if (!this.file.exists()) {
                this.file.getParentFile().mkdirs();
                this.file.createNewFile();
            }
            // A failure here is only printed, which leaves the configuration empty.
            this.load(this.file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            // Errors while writing are printed, not thrown.
            this.save(this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
