// Stand-in for Brigadier's CommandNode (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A node of the command tree: its children, and what runs when the input ends here. */
public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private Command<S> command;

	protected CommandNode(Command<S> command) {
		this.command = command;
	}

	public abstract String getName();

	/** Reads this node's part of the input, putting any parsed value into arguments; false if it is not here. */
	public abstract boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

	public Command<S> getCommand() {
		return command;
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	/** Adds a child; one of the same name already here takes on its command and children instead. */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> existing = children.putIfAbsent(node.getName(), node);
		if (existing == null) return;
		if (node.getCommand() != null) existing.command = node.getCommand();
		for (CommandNode<S> grandchild : node.getChildren()) existing.addChild(grandchild);
	}
}
