// Stand-in for the Bukkit API (not the real Bukkit): only the members this project calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader classLoader;
	private volatile boolean enabled;

	public JavaPlugin() {
	}

	/** Stub only: called by the stand-in server before onLoad. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
	}

	public final Server getServer() { return server; }
	public final PluginDescriptionFile getDescription() { return description; }
	@Override public final String getName() { return description.getName(); }
	public final File getDataFolder() { return dataFolder; }
	@Override public final boolean isEnabled() { return enabled; }

	/** Stub only: public so the stand-in server can flip it; does not call onEnable/onDisable. */
	public final void setEnabled(boolean enabled) { this.enabled = enabled; }

	public InputStream getResource(String filename) {
		URL url = classLoader instanceof URLClassLoader
				? ((URLClassLoader) classLoader).findResource(filename)
				: classLoader.getResource(filename);
		if (url == null) {
			return null;
		}
		try {
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	public void saveResource(String resourcePath, boolean replace) {
		if (resourcePath == null || resourcePath.isEmpty()) {
			throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		}
		resourcePath = resourcePath.replace('\\', '/');
		InputStream in = getResource(resourcePath);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		}
		File out = new File(dataFolder, resourcePath);
		try (InputStream input = in) {
			// An existing file is kept here without a message, while Bukkit keeps it too but logs
			// a warning.
			if (out.exists() && !replace) {
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(input, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// Bukkit logs this failure through the plugin's logger, while this stub prints it to
			// standard error.
			System.err.println("Could not save " + out + ": " + e);
		}
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
