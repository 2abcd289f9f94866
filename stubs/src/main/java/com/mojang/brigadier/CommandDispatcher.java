// Stand-in for Brigadier's CommandDispatcher (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the command tree and runs input against it. Words are separated by single spaces; at
 * each node every child is tried in the order it was added, and the error that got furthest into
 * the input is kept. The input must end on a node that has a command.
 */
public class CommandDispatcher<S> {
	/** The root: a node whose own word is never read. */
	private final CommandNode<S> root = new LiteralCommandNode<>("", null);

	/** Adds a top-level command; one of the same name is merged with it. */
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/** Parses the input and runs its command; returns the command's result. */
	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = parse(root, new StringReader(input), source, new HashMap<>());
		return context.getCommand().run(context);
	}

	private CommandContext<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
			throws CommandSyntaxException {
		int start = reader.getCursor();
		CommandSyntaxException failure = null;
		for (CommandNode<S> child : node.getChildren()) {
			reader.setCursor(start);
			Map<String, Object> childArguments = new HashMap<>(arguments);
			try {
				if (!child.parse(reader, childArguments)) continue;
				if (!reader.canRead()) {
					if (child.getCommand() == null) throw reader.error("Unknown or incomplete command");
					return new CommandContext<>(source, childArguments, child.getCommand());
				}
				if (reader.peek() != ' ' || child.getChildren().isEmpty()) throw reader.error("Incorrect argument for command");
				reader.skip();
				return parse(child, reader, source, childArguments);
			} catch (CommandSyntaxException e) {
				if (failure == null || e.getCursor() > failure.getCursor()) failure = e;
			}
		}
		reader.setCursor(start);
		if (failure != null) throw failure;
		throw reader.error(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
	}
}
