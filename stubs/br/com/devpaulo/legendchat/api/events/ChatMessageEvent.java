// Stand-in for Legendchat's ChatMessageEvent, from a chat format that has the tag "mito".
package br.com.devpaulo.legendchat.api.events;

import java.util.*;
import org.bukkit.entity.Player;

public class ChatMessageEvent {
	final Player sender;
	public final Map<String, String> tags = new HashMap<>();

	public ChatMessageEvent(Player sender) {
		this.sender = sender;
		tags.put("mito", "");
	}

	public Player getSender() {
		return sender;
	}

	public Set<String> getTags() {
		return tags.keySet();
	}

	public void setTagValue(String tag, String value) {
		tags.put(tag, value);
	}
}
