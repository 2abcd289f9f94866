// Stand-in for Brigadier's Message (not the real code): only what the mod and the stand-in game use.
package com.mojang.brigadier;

/** Text shown to whoever ran a command. */
public interface Message {
	String getString();
}
