// Stand-in for Brigadier's CommandContext (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.Map;

/** One parsed command: who runs it, the parsed arguments by name, and what runs. */
public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;
	private final Command<S> command;

	public CommandContext(S source, Map<String, Object> arguments, Command<S> command) {
		this.source = source;
		this.arguments = arguments;
		this.command = command;
	}

	public S getSource() {
		return source;
	}

	public Command<S> getCommand() {
		return command;
	}

	/** The parsed value of the named argument, which must be of the given class. */
	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		return clazz.cast(value);
	}
}
