// Stand-in for Brigadier's LiteralCommandNode (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

import java.util.Map;

/** A node matched by a fixed word, ending at the end of the input or at a space. */
public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command) {
		super(command);
		this.literal = literal;
	}

	@Override
	public String getName() {
		return literal;
	}

	@Override
	public boolean parse(StringReader reader, Map<String, Object> arguments) {
		int end = reader.getCursor() + literal.length();
		String input = reader.getString();
		if (!input.startsWith(literal, reader.getCursor()) || end < input.length() && input.charAt(end) != ' ') return false;
		reader.setCursor(end);
		return true;
	}
}
