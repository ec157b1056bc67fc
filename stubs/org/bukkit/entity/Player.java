// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player killer;

	public Player(String name) {
		// Players are never op here, so every permission check fails.
		super(name, false);
	}

	public Player getKiller() {
		return killer;
	}
}
