// Stand-in for Brigadier's StringReader (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A command string with a cursor, and readers for the values arguments take. */
public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	/** An error with this message at the cursor. */
	CommandSyntaxException error(String message) {
		return new CommandSyntaxException(new LiteralMessage(message), string, cursor);
	}

	/** Reads up to the first character not allowed unquoted (possibly nothing). */
	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && (Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) skip();
		return string.substring(start, cursor);
	}

	/** Reads "true" or "false"; anything else is refused, with the cursor left at its start. */
	public boolean readBoolean() throws CommandSyntaxException {
		int start = cursor;
		String value = readUnquotedString();
		if (value.isEmpty()) throw error("Expected bool");
		if (value.equals("true")) return true;
		if (value.equals("false")) return false;
		cursor = start;
		throw error("Invalid bool, expected true or false but found '" + value + "'");
	}
}
