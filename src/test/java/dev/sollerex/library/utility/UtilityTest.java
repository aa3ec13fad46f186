/*
 * Covers four helpers against the stub server: PersistableLocation written to and read from a YAML
 * file, MessageUtil building chat components with hover and click events, TpsUtil reading recent
 * ticks per second, and YamlConfig filling annotated fields from a settings file. Settings is the
 * annotated target: Key fields are read at their path, and Section classes group keys under a
 * path. A static field of a static section is set on the class itself, as the port check reads
 * Settings.Database.port.
 */
package dev.sollerex.library.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dev.sollerex.library.Library;
import dev.sollerex.library.TestHost;
import dev.sollerex.library.utility.config.yaml.YamlConfig;
import dev.sollerex.library.utility.config.yaml.annotation.Key;
import dev.sollerex.library.utility.config.yaml.annotation.Section;
import dev.sollerex.library.utility.location.PersistableLocation;

import java.io.File;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import stub.bukkit.StubPlayer;

public class UtilityTest {

    public static class Settings {
        @Key(path = "greeting")
        public String greeting = "hi";

        public Messages messages = new Messages();

        /**
         * Messages is an inner class, so it is filled through the instance held in the messages
         * field.
         */
        @Section(path = "messages")
        public class Messages {
            @Key(path = "prefix")
            public String prefix = "[Server]";
        }

        @Section(path = "database")
        public static class Database {
            @Key(path = "port")
            public static int port = 6379;
        }
    }

    @Test
    public void persistableLocationSurvivesAYamlFile() throws Exception {
        TestHost.server();
        // The fractional x and z and the non-zero yaw and pitch check that doubles and floats come
        // back unchanged.
        Location location = new Location(Bukkit.getWorld("world"), 1.5, 64, -3.25, 90F, 10F);
        YamlConfiguration config = new YamlConfiguration();
        config.set("spawn", new PersistableLocation(location));

        // The location is saved to a temporary file and loaded back as a PersistableLocation,
        // which toLocation turns back into a Location.
        Location read = ((PersistableLocation) YamlConfiguration.loadConfiguration(save(config)).get("spawn")).toLocation();
        assertEquals("world", read.getWorld().getName());
        assertEquals(-3.25, read.getZ(), 0);
        assertEquals(90F, read.getYaw(), 0);
    }

    @Test
    public void messageUtilSendsHoverAndClickEvents() throws Exception {
        StubPlayer steve = TestHost.join("Steve");
        // The hover and click events are attached to the part added last, "there".
        new MessageUtil("&aHello ").add("&bthere").addHover("&eTip").addCommand("/timer").sendTo(steve);

        BaseComponent[] components = steve.getComponents().get(0);
        assertEquals("Hello there", ChatColor.stripColor(BaseComponent.toPlainText(components)));
        // The last component is the "there" part, which carries both events.
        BaseComponent there = components[components.length - 1];
        assertEquals(HoverEvent.Action.SHOW_TEXT, there.getHoverEvent().getAction());
        // ClickEvent equality compares both the action and the command.
        assertEquals(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/timer"), there.getClickEvent());
    }

    @Test
    public void tpsComesFromTheServer() throws Exception {
        TestHost.server();
        // The pause gives the running server time to tick before the rates are read.
        Thread.sleep(500);
        for (double tps : TpsUtil.getRecentTps()) {
            // Each recent rate must lie above 0 and at most 20.
            assertTrue(String.valueOf(tps), tps > 0 && tps <= 20);
        }
    }

    @Test
    public void yamlConfigWritesDefaultsAndReadsTheFile() throws Exception {
        TestHost.server();
        Settings settings = new Settings();
        new YamlConfig(Library.getInstance(), "settings.yml").addValues(settings);
        // The bundled settings.yml replaces the field defaults "hi" and "[Server]".
        assertEquals("from the bundled file", settings.greeting);
        assertEquals("from the bundled file", settings.messages.prefix);
        File file = new File(Library.getInstance().getDataFolder(), "settings.yml");
        YamlConfiguration written = YamlConfiguration.loadConfiguration(file);
        // The file written to the data folder then holds 6379 under database.port.
        assertEquals(6379, written.get("database.port"));

        // After the file is edited, a new YamlConfig reads 7000 into the static field.
        written.set("database.port", 7000);
        written.save(file);
        new YamlConfig(Library.getInstance(), "settings.yml").addValues(new Settings());
        assertEquals(7000, Settings.Database.port);
    }

    private static File save(YamlConfiguration config) throws Exception {
        // createTempFile gives a fresh file on each call, so tests do not share one.
        File file = File.createTempFile("location", ".yml");
        config.save(file);
        return file;
    }

}
