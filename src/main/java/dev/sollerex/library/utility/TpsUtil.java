package dev.sollerex.library.utility;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;

/**
 * The TpsUtil is a set of methods that allow
 * to check the server TPS.
 */
public class TpsUtil {

    /**
     * The server's internal tick tasks run 20 times per second.
     * If the tick tasks are not running 20 times per second, the server is running slowly.
     */
    private static final double MAX_TICKS_PER_SECOND = 20;

    /**
     * This object will contain the Minecraft Server objects
     */
    private static Object MINECRAFT_SERVER_OBJECT;

    /**
     * This field will contain the recent TPS field
     */
    private static Field RECENT_TPS_FIELD;

    /**
     * Query the TPS from the Bukkit system
     *
     * @return the recent TPS values, or -1 for each when they can't be read
     */
    private static double[] getBukkitTps() {
        // Reads recentTps from the superclass of the server's private console object. Both
        // reflected handles are cached in static fields after the first successful lookup. Missing
        // or inaccessible fields yield {-1, -1, -1}. Other exceptions, such as a
        // ClassCastException, are not caught.
        try {
            // If server object is null
            if (MINECRAFT_SERVER_OBJECT == null) {
                // Fetch the server
                Server server = Bukkit.getServer();

                // Get field String console
                Field consoleField = server.getClass().getDeclaredField("console");

                // Set the consoleField to accessible
                consoleField.setAccessible(true);

                // Set minecraft server object to the consoleField
                MINECRAFT_SERVER_OBJECT = consoleField.get(server);
            }

            // If recent TPS field is null
            if (RECENT_TPS_FIELD == null) {
                // Set field String recentTps (TPS FROM BUKKIT)
                RECENT_TPS_FIELD = MINECRAFT_SERVER_OBJECT.getClass().getSuperclass().getDeclaredField("recentTps");

                // Set the recentTps to accessible
                RECENT_TPS_FIELD.setAccessible(true);
            }

            // Return the recentTps object
            return (double[]) RECENT_TPS_FIELD.get(MINECRAFT_SERVER_OBJECT);
        } catch (IllegalAccessException | NoSuchFieldException ignored) {
            // Fall back to -1 when the fields can't be accessed
            return new double[]{-1.0, -1.0, -1.0};
        }
    }

    /**
     * Get the recent TPS values, capped at 20 and rounded.
     *
     * @return An array of doubles containing the server's ticks.
     */
    public static double[] getRecentTps() {
        // The -1 fallback passes the cap unchanged and rounds to -1.
        double[] tps = getBukkitTps();

        if (tps[0] >= MAX_TICKS_PER_SECOND)
            tps[0] = MAX_TICKS_PER_SECOND;

        if (tps[1] >= MAX_TICKS_PER_SECOND)
            tps[1] = MAX_TICKS_PER_SECOND;

        if (tps[2] >= MAX_TICKS_PER_SECOND)
            tps[2] = MAX_TICKS_PER_SECOND;

        // The cap applies before rounding, so every result is a whole number no higher than 20.
        // For example, 19.6 gives 20.0 and 17.4 gives 17.0.
        return new double[]{Math.round(tps[0]), Math.round(tps[1]), Math.round(tps[2])};

    }

    /**
     * Get the responsive TPS data and get the color based on the data
     *
     * @param tps the TPS value
     * @return colored String data
     */
    public static String getColoredContextTps(double tps) {


        // Bands are: 20 and up dark green with a leading '*', 18 to below 20 green, 10 to below 18
        // yellow, 5 to below 10 red. Anything lower, including -1 and NaN, is dark red.
        if (tps >= MAX_TICKS_PER_SECOND) {
            return ChatColor.DARK_GREEN + "*" + tps;

        } else if (tps < MAX_TICKS_PER_SECOND && tps >= 18) {

            return ChatColor.GREEN + String.valueOf(tps);

        } else if (tps < 18 && tps >= 10) {

            return ChatColor.YELLOW + String.valueOf(tps);

        } else if (tps < 10 && tps >= 5) {

            return ChatColor.RED + String.valueOf(tps);

        } else {

            return ChatColor.DARK_RED + String.valueOf(tps);

        }

    }

    /**
     * Get the responsive TPS data
     *
     * @param tps the TPS value
     * @return String data
     */
    public static String getContextTps(double tps) {


        // Only values of 20 and above differ, gaining a '*' prefix. Every other branch returns the
        // plain number.
        if (tps >= MAX_TICKS_PER_SECOND) {
            return "*" + tps;

        } else if (tps < MAX_TICKS_PER_SECOND && tps > 18) {

            return String.valueOf(tps);

        } else if (tps < 18 && tps > 10) {

            return String.valueOf(tps);

        } else if (tps < 10 && tps > 5) {

            return String.valueOf(tps);

        } else {

            return String.valueOf(tps);

        }

    }

    /**
     * Get Status Health TPS Response data.
     *
     * @param tps the TPS value
     * @return String data
     */
    public static String getStatusTps(double tps) {


        // Uses the same bands as getColoredContextTps. The -1 returned when TPS can't be read
        // lands in the lowest band.
        if (tps >= MAX_TICKS_PER_SECOND) {
            return ChatColor.DARK_GREEN + "Excellent";

        } else if (tps < MAX_TICKS_PER_SECOND && tps >= 18) {

            return ChatColor.GREEN + "High";

        } else if (tps < 18 && tps >= 10) {

            return ChatColor.YELLOW + "Medium";

        } else if (tps < 10 && tps >= 5) {

            return ChatColor.RED + "Low";

        } else {

            return ChatColor.DARK_RED + "Risky, lower than 5!!";

        }

    }

}
