/*
 * Tracks one player name as the current mito title holder and keeps it in the plugin config under
 * MitoAtual. The name is loaded on enable, set by /setarmito or passed to whoever kills the
 * holder, and written back on each change and on disable. Join, quit, chat and death listeners
 * compare player names against it.
 */
package soldevan.mito;

import br.com.devpaulo.legendchat.api.events.ChatMessageEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Exact name of the holder, or null for none; checks call equals on the player's name, so null
	 * never matches anyone.
	 */
	String mito = null;
	
	
	@Override
	public void onEnable() {
		ConsoleCommandSender s = Bukkit.getConsoleSender();
		
		s.sendMessage("§b[MitoDoPvP] §aAtivando o plugin");
		saveDefaultConfig();
		// Reloading after saveDefaultConfig makes getConfig read the file that may have just been
		// written.
		reloadConfig();
		
		getCommand("mito").setExecutor(this);
		getCommand("setarmito").setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
		
		// Without the key the holder stays null.
		if(getConfig().contains("MitoAtual")) {
			mito = getConfig().getString("MitoAtual");
		}
	}
	
	@Override
	public void onDisable() {
		ConsoleCommandSender s = Bukkit.getConsoleSender();
		
		s.sendMessage("§b[MitoDoPvP] §aSalvando o mito atual");
		getConfig().set("MitoAtual", mito);
		saveConfig();
		s.sendMessage("§2[MitoDoPvP] §aDesativando o plugin");
		
	}
	
	@EventHandler
	public void entrou(PlayerJoinEvent e) {
		
		if(e.getPlayer().getName().equals(mito)) {
			if(getConfig().getBoolean("AtivarMsgJoin")) {
				String mensagem = getConfig().getString("MensagemJoin");
				
				// Turns & colour codes into § before filling $player, so "&aOi $player" with
				// holder Ana becomes "§aOi Ana".
				getServer().broadcastMessage(mensagem.replaceAll("&", "§").replace("$player", mito));
			}
		}
		
	}
	
	@EventHandler
	public void saiu(PlayerQuitEvent e) {
		if(e.getPlayer().getName().equals(mito)) {
			if(getConfig().getBoolean("AtivarMsgQuit")) {
				String mensagem = getConfig().getString("MensagemQuit");
				
				getServer().broadcastMessage(mensagem.replaceAll("&", "§").replace("$player", mito));
			}
		}
		
	}
	
	@EventHandler
	public void onChat(ChatMessageEvent e) {
		// Only formats that contain a mito tag are touched, and only the holder's messages get the
		// configured prefix.
		if(e.getTags().contains("mito")) {
			if(e.getSender().getName().equals(mito)) {
				String tag = getConfig().getString("PrefixoMito");
				e.setTagValue("mito", tag.replaceAll("&", "§"));
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(cmd.getName().equalsIgnoreCase("mito")) {
			// Console and ops pass even without mito.ver, unlike /setarmito, which checks only its
			// permission.
			if(!sender.hasPermission("mito.ver") && !sender.isOp() && !(sender instanceof ConsoleCommandSender)) {
				sender.sendMessage("§cVoce nao tem permissao para usar esse comando");
				return true;
				
			}
			if(mito != null) {
				sender.sendMessage("§c§lMito atual: §b§l"+mito);
				return true;
			}else {
				sender.sendMessage("§cNenhum mito no momento");
				return true;
			}
			
		}else if(cmd.getName().equalsIgnoreCase("setarmito")) {
			
			if(!sender.hasPermission("mito.setar")) {
				sender.sendMessage("§cVoce nao tem permissao para usar esse comando");
				return true;
				
			}
			
			if(args.length == 0) {
				sender.sendMessage("§cSintaxe incorreta. Use /setarmito <player>");
				return true;
			}
			
			// The lookup uses online players, and storing p.getName() keeps the exact case that
			// the later equals checks need.
			Player p = Bukkit.getPlayer(args[0]);
			
			if(p == null) {
				sender.sendMessage("§cJogador nao encontrado");
				return true;
			}else {
				
				mito = p.getName();
				
				getConfig().set("MitoAtual", mito);
				saveConfig();
				
				sender.sendMessage("§aMito setado com sucesso. §bNovo mito: §6"+mito);
				
				getServer().broadcastMessage("§c§lNovo mito do PvP: §a"+mito);
				
				return true;
			}

		}
		
		return false;
	}
	
	@EventHandler
	public void death(PlayerDeathEvent e) {
		Player killer = e.getEntity().getKiller();
		Player dead = e.getEntity();
		
		// getKiller is null for deaths not caused by a player, so the title moves only when a
		// player kills the holder.
		if(killer instanceof Player) {
			if(dead.getName().equals(mito)) {
				mito = killer.getName();
				
				getConfig().set("MitoAtual", mito);
				saveConfig();
				
				if(getConfig().getBoolean("AtivarBroadcast")) {
					String mensagem = getConfig().getString("MensagemBroadcast");
					// Fills $killer and $dead after converting colour codes.
					getServer().broadcastMessage(mensagem.replaceAll("&", "§").replace("$killer", killer.getName()).replace("$dead", dead.getName()));
				}
				
			}
		}
		
	}
	
}
