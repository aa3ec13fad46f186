// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
	public InvalidDescriptionException(String message) { super(message); }
	public InvalidDescriptionException(Throwable cause, String message) { super(message, cause); }
}
