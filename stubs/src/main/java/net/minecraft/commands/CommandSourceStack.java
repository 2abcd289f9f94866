// Stand-in for Minecraft's CommandSourceStack (not the real code): who runs a command; answers are printed.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.GameLog;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.Nullable;

public class CommandSourceStack {
    private static final SimpleCommandExceptionType NOT_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    private final @Nullable ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, @Nullable ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }

    /**
     * Ignores the broadcast flag and prints to the log, whereas Minecraft sends the message to the
     * source and, when broadcast is set, to operators too.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        GameLog.print("[command] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        GameLog.print("[command error] " + message.getString());
    }
}
