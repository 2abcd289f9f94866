// Stand-in for Brigadier's ArgumentBuilder (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

/** Builds a command node: its children and its command. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	protected Command<S> command;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	public T then(ArgumentBuilder<S, ?> argument) {
		arguments.add(argument);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	/** Adds the children given so far, built, to the built node. */
	protected <N extends CommandNode<S>> N withChildren(N node) {
		for (ArgumentBuilder<S, ?> argument : arguments) node.addChild(argument.build());
		return node;
	}
}
