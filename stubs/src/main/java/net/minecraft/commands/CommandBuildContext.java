// Stand-in for Minecraft's CommandBuildContext (not the real code): what commands are built with.
package net.minecraft.commands;

public interface CommandBuildContext {
}
