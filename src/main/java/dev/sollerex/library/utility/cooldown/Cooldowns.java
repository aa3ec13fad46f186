package dev.sollerex.library.utility.cooldown;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Named cooldowns, each keeping the time at which a player's cooldown ends.
 */
public class Cooldowns {

    private static Map<String, Map<UUID, Long>> cooldowns = new ConcurrentHashMap<>();

    public static void create(String name) {
        cooldowns.put(name, new ConcurrentHashMap<>());
    }

    public static void put(String name, UUID uuid, long millis) {
        cooldowns.get(name).put(uuid, System.currentTimeMillis() + millis);
    }

    /**
     * Milliseconds left, 0 when none or run out.
     */
    public static long getRemaining(String name, UUID uuid) {
        Long end = cooldowns.get(name).get(uuid);
        return end == null ? 0L : Math.max(0L, end - System.currentTimeMillis());
    }

    /**
     * Words such as "1h 2m 3s" when words is true, else a clock such as "01:02:03" or "02:03".
     */
    public static String transform(long millis, boolean words) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis + 999L);
        long hours = seconds / 3600L, minutes = seconds / 60L % 60L;
        seconds %= 60L;

        if (!words) {
            return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
        }

        String text = (hours > 0 ? hours + "h " : "") + (minutes > 0 ? minutes + "m " : "") + (seconds > 0 ? seconds + "s" : "");
        return text.isEmpty() ? "0s" : text.trim();
    }

}
