/*
 * Turns short duration text into milliseconds by first checking the whole string and then summing
 * each number-and-unit pair.
 */
package dev.sollerex.library.utility;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaUtil {

    private static final Pattern DURATION = Pattern.compile("(\\d+)([dhms])", Pattern.CASE_INSENSITIVE);

    /**
     * Reads durations such as 30s, 10m or 1h30m into milliseconds; -1 for anything else.
     */
    public static long parse(String input) {
        // The full check keeps find() below from skipping junk; without it, "1h30x" would read as
        // one hour.
        if (!input.matches("(?i)(\\d+[dhms])+")) {
            return -1L;
        }

        long millis = 0L;
        Matcher matcher = DURATION.matcher(input);

        while (matcher.find()) {
            long amount = Long.parseLong(matcher.group(1));

            // For example, "1h30m" sums 3,600,000 and 1,800,000 to 5,400,000. Repeated units add
            // up, so "1m1m" gives 120,000.
            switch (Character.toLowerCase(matcher.group(2).charAt(0))) {
                case 'd': millis += TimeUnit.DAYS.toMillis(amount); break;
                case 'h': millis += TimeUnit.HOURS.toMillis(amount); break;
                case 'm': millis += TimeUnit.MINUTES.toMillis(amount); break;
                // Only s is left after the check.
                default: millis += TimeUnit.SECONDS.toMillis(amount);
            }
        }

        return millis;
    }

}
