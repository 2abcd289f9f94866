// Stand-in for Minecraft's ServerPlayer (not the real code): a player on the server; what it is
// told is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.GameLog;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityTypes.PLAYER, level, name);
    }

    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType mode) {
        gameMode = mode;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Only creative counts here, for every source; Minecraft also protects spectators and lets
        // damage that bypasses invulnerability through.
        return isCreative();
    }

    @Override
    public void sendOverlayMessage(Component message) {
        GameLog.print("[overlay " + getPlainName() + "] " + message.getString());
    }
}
