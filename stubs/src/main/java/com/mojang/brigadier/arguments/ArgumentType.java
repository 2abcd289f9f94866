// Stand-in for Brigadier's ArgumentType (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads one argument's value from the input. */
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
