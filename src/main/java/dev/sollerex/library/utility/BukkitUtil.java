package dev.sollerex.library.utility;

import java.util.List;
import java.util.stream.Collectors;

public class BukkitUtil {

	/**
	 * The results that start with the last word typed, ignoring case.
	 */
	public static List<String> getCompletions(String[] args, List<String> results) {
		String last = args[args.length - 1].toLowerCase();
		return results.stream().filter(result -> result.toLowerCase().startsWith(last)).collect(Collectors.toList());
	}

}
