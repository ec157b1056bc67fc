// Stand-in for Bukkit's JavaPlugin, which is its own configuration, saved in the server's memory.
package org.bukkit.plugin.java;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	final Map<String, Object> config = new HashMap<>();

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Bukkit getServer() {
		return Bukkit.server;
	}

	public Command getCommand(String name) {
		return Bukkit.server.commands.computeIfAbsent(name, Command::new);
	}

	public JavaPlugin getConfig() {
		return this;
	}

	public boolean contains(String key) {
		return config.containsKey(key);
	}

	public String getString(String key) {
		return (String) config.get(key);
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(config.get(key));
	}

	public void set(String key, Object value) {
		config.put(key, value);
	}

	/**
	 * Loads into server memory only; Bukkit copies config.yml into the plugin's data folder.
	 */
	public void saveDefaultConfig() {
		if(Bukkit.server.config == null) {
			Bukkit.server.config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		}
	}

	public void reloadConfig() {
		config.putAll(Bukkit.server.config);
	}

	/**
	 * Nothing is written to disk, unlike Bukkit.
	 */
	public void saveConfig() {
		Bukkit.server.config.putAll(config);
	}
}
