/*
 * Stores a location as a world name and plain numbers so it can go through Bukkit configuration
 * serialization. serialize writes six keys, and the map constructor reads them back. toLocation
 * looks the world up again by its name.
 */
package dev.sollerex.library.utility.location;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * A location kept by its world's name, so configurations can store it.
 */
public class PersistableLocation implements ConfigurationSerializable {

    private String world;
    private double x, y, z;
    private float yaw, pitch;

    public PersistableLocation(Location location) {
        // The location must have a world; its name is what gets stored.
        this.world = location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
    }

    /**
     * Reads back what {@link #serialize()} wrote.
     */
    public PersistableLocation(Map<String, Object> map) {
        this.world = (String) map.get("world");
        // Reading through Number accepts whichever numeric type YAML loads, such as an Integer for
        // a hand-written 10, or a Double for a stored float yaw.
        this.x = ((Number) map.get("x")).doubleValue();
        this.y = ((Number) map.get("y")).doubleValue();
        this.z = ((Number) map.get("z")).doubleValue();
        this.yaw = ((Number) map.get("yaw")).floatValue();
        this.pitch = ((Number) map.get("pitch")).floatValue();
    }

    @Override
    public Map<String, Object> serialize() {
        // Insertion order keeps the keys in this order in saved files.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("world", this.world);
        map.put("x", this.x);
        map.put("y", this.y);
        map.put("z", this.z);
        map.put("yaw", this.yaw);
        map.put("pitch", this.pitch);
        return map;
    }

    public Location toLocation() {
        // When no loaded world has that name, Bukkit.getWorld returns null and the location
        // carries a null world.
        return new Location(Bukkit.getWorld(this.world), this.x, this.y, this.z, this.yaw, this.pitch);
    }

}
