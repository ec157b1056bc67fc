// Stand-in for a Bukkit server with Legendchat, also its plug-in manager: runs soldevan.mito.Main on console lines.
package org.bukkit;

import br.com.devpaulo.legendchat.api.events.ChatMessageEvent;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import soldevan.mito.Main;

public class Bukkit {
	public static Bukkit server;
	public Map<String, Object> config;
	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final List<Listener> listeners = new ArrayList<>();
	final ConsoleCommandSender console = new ConsoleCommandSender();
	Main main;

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	/**
	 * Only an exact name, ignoring case, matches here; Bukkit also accepts a name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * Ignores the plugin argument, whereas Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Prints to standard output only; Bukkit also sends it to every online player.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	void call(Object event) throws Exception {
		for(Listener l : listeners) {
			for(Method m : l.getClass().getMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(l, event);
				}
			}
		}
	}

	void run(String line) throws Exception {
		String[] a = line.split(" ");
		Player p = a.length > 1 ? players.get(a[1]) : null;
		switch(a[0]) {
		case "join":
			Player joined = new Player(a[1]);
			players.put(a[1], joined);
			call((PlayerJoinEvent) () -> joined);
			break;
		case "quit":
			players.remove(a[1]);
			call((PlayerQuitEvent) () -> p);
			break;
		case "kill":
			p.killer = a.length > 2 ? players.get(a[2]) : null;
			call((PlayerDeathEvent) () -> p);
			break;
		case "chat":
			ChatMessageEvent e = new ChatMessageEvent(p);
			call(e);
			System.out.println(e.tags.get("mito") + p.getName() + ": " + line.split(" ", 3)[2]);
			break;
		case "reload":
			if(main != null) {
				main.onDisable();
			}
			listeners.clear();
			main = new Main();
			main.onEnable();
			break;
		default:
			Command c = commands.get(a[0]);
			c.executor.onCommand(console, c, a[0], Arrays.copyOfRange(a, 1, a.length));
		}
	}

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		server.run("reload");
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}
}
