// Stand-in for Brigadier's SimpleCommandExceptionType (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** A command error with a fixed message. */
public class SimpleCommandExceptionType {
	private final Message message;

	public SimpleCommandExceptionType(Message message) {
		this.message = message;
	}

	public CommandSyntaxException create() {
		return new CommandSyntaxException(message, null, -1);
	}
}
