// Stand-in for Minecraft's Commands (not the real code): the server's Brigadier dispatcher, filled by
// whoever registers commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Unlike Minecraft, which registers its vanilla commands here, this stub only fires the Fabric
     * callback, always with INTEGRATED and an empty build context.
     */
    public Commands() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() {
        }, CommandSelection.INTEGRATED);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException failed) {
            source.sendFailure(Component.literal(failed.getMessage()));
        }
    }

    public enum CommandSelection {
        INTEGRATED
    }
}
