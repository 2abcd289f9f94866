// Stand-in for Brigadier's Command (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** What a command node does when the input ends on it; returns a result count. */
@FunctionalInterface
public interface Command<S> {
	int run(CommandContext<S> context) throws CommandSyntaxException;
}
