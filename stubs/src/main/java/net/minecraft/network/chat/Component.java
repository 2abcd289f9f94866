// Stand-in for Minecraft's Component (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

/** Text shown to a player: literal or translatable (rendered through the current {@link net.minecraft.locale.Language}). */
public interface Component extends Message {

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
