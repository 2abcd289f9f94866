// Stand-in for Brigadier's CommandSyntaxException (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * A command that could not be parsed or run. The message names the place in the input when
 * there is one: {@code "<message> at position N: ...input<--[HERE]"}.
 */
@SuppressWarnings("serial")
public class CommandSyntaxException extends Exception {
	private final String input;
	private final int cursor;

	public CommandSyntaxException(Message message, String input, int cursor) {
		super(message.getString(), null, false, false);
		this.input = input;
		this.cursor = cursor;
	}

	/** The message, then up to ten characters of the input before the cursor and "<--[HERE]". */
	@Override
	public String getMessage() {
		if (input == null) return super.getMessage();
		return super.getMessage() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
				+ input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
	}

	public int getCursor() {
		return cursor;
	}
}
