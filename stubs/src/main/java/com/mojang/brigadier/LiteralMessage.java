// Stand-in for Brigadier's LiteralMessage (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier;

/** A message that is plain text. */
public final class LiteralMessage implements Message {
	private final String text;

	public LiteralMessage(String text) {
		this.text = text;
	}

	@Override
	public String getString() {
		return text;
	}
}
