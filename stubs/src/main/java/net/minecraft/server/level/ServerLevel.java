// Stand-in for Minecraft's ServerLevel (not the real code): the world where the rules run. Every
// change it makes is copied to the client's level: blocks as they are, synced attachments through
// their own sync codec.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.GameLog;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level {
    public static final int GROUND = 63;

    private final MinecraftServer server;
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    private final List<ServerPlayer> players = new ArrayList<>();
    private @Nullable ClientLevel client;

    public ServerLevel(MinecraftServer server, RegistryAccess registryAccess) {
        super(false);
        this.server = server;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
    }

    /** Bedrock, stone, dirt, and grass on top at y 63. */
    public void generateFlat() {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (LevelChunk chunk : chunks.values()) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = MIN_Y; y <= GROUND; y++) {
                        BlockState state = y == MIN_Y ? Blocks.BEDROCK.defaultBlockState() : y < GROUND - 2 ? Blocks.STONE.defaultBlockState()
                                : y < GROUND ? Blocks.DIRT.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState();
                        chunk.setBlockStateRaw(pos.set(chunk.getChunkX() * 16 + x, y, chunk.getChunkZ() * 16 + z), state);
                    }
                }
            }
        }
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public DamageSources damageSources() {
        return damageSources;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    @Override
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints the line, and the except player is ignored; Minecraft sends the sound to the
        // nearby players other than that one.
        GameLog.print(String.format("[sound] %s at %s (%s, volume %.2f, pitch %.2f)", sound, pos, source.name().toLowerCase(), volume, pitch));
    }

    /** Hands every block and synced attachment to a fresh client level, chunk by chunk. */
    public void connect(ClientLevel level) {
        this.client = level;
        for (LevelChunk chunk : chunks.values()) {
            LevelChunk copy = level.getChunk(chunk.getChunkX(), chunk.getChunkZ());
            for (int i = 0; i < chunk.getSections().length; i++) {
                for (int y = 0; y < 16; y++) {
                    for (int z = 0; z < 16; z++) {
                        for (int x = 0; x < 16; x++) {
                            // Blocks are copied straight into the client level's sections, where
                            // Minecraft sends chunk packets over the network.
                            copy.getSections()[i].setBlockState(x, y, z, chunk.getSections()[i].getBlockState(x, y, z));
                        }
                    }
                }
            }
            for (Map.Entry<AttachmentType<?>, Object> entry : chunk.fabric$attachments().entrySet()) {
                onChunkAttachmentChanged(chunk, entry.getKey(), entry.getValue());
            }
            ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, copy);
        }
        level.markLightDirty();
    }

    @Override
    protected void blockChanged(BlockPos pos, BlockState old, BlockState state, int flags) {
        if (client != null) client.setServerVerifiedBlockState(pos, state, flags);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChunkAttachmentChanged(LevelChunk chunk, AttachmentType<?> type, @Nullable Object value) {
        // Unsynced types never leave the server; a synced change goes to the one connected client
        // level at once, encoded and decoded in memory, where Fabric sends a packet to the players
        // tracking the chunk.
        if (client == null || !type.isSynced()) return;
        LevelChunk copy = client.getChunk(chunk.getChunkX(), chunk.getChunkZ());
        if (value == null) {
            copy.fabric$attachments().remove(type);
            return;
        }
        StreamCodec<RegistryFriendlyByteBuf, Object> codec = (StreamCodec<RegistryFriendlyByteBuf, Object>) type.syncCodec();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, value);
        copy.fabric$attachments().put(type, codec.decode(buffer));
    }
}
