// Stand-in game's saves (not Minecraft code): a level written to a folder as one NBT file: each
// chunk's blocks (through BlockState.CODEC) and persistent attachments (through their own codecs),
// and the mobs with theirs; read back into a fresh level.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

/**
 * Writes the whole level into one NBT file, level.dat, and rebuilds a fresh level from it: the
 * game time, each chunk's blocks as a palette plus run lengths, persistent attachments, and the
 * live mobs. Minecraft instead keeps chunks and entities in region files and uses level.dat only
 * for level-wide data.
 */
public final class WorldStorage {
    private WorldStorage() {
    }

    public static void save(ServerLevel level, Path folder) throws IOException {
        CompoundTag root = new CompoundTag();
        root.putLong("time", level.getGameTime());
        ListTag chunks = new ListTag();
        for (LevelChunk chunk : level.getChunks()) {
            CompoundTag saved = new CompoundTag();
            saved.putInt("x", chunk.getChunkX());
            saved.putInt("z", chunk.getChunkZ());
            ListTag palette = new ListTag();
            ListTag runs = new ListTag();
            Map<BlockState, Integer> ids = new java.util.HashMap<>();
            BlockState last = null;
            int run = 0;
            for (LevelChunkSection section : chunk.getSections()) {
                for (int i = 0; i < 4096; i++) {
                    BlockState state = section.getBlockState(i & 15, i >> 8, (i >> 4) & 15);
                    if (state != last && run > 0) {
                        runs.add(IntTag.valueOf(ids.get(last)));
                        runs.add(IntTag.valueOf(run));
                        run = 0;
                    }
                    if (!ids.containsKey(state)) {
                        ids.put(state, palette.size());
                        palette.add(BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).getOrThrow());
                    }
                    last = state;
                    run++;
                }
            }
            runs.add(IntTag.valueOf(ids.get(last)));
            runs.add(IntTag.valueOf(run));
            saved.put("palette", palette);
            saved.put("runs", runs);
            saved.put("attachments", saveAttachments(chunk));
            chunks.add(saved);
        }
        root.put("chunks", chunks);
        ListTag mobs = new ListTag();
        for (Entity entity : level.getAllEntities()) {
            // Only mobs that are not removed are written, so items, projectiles and other non-mob
            // entities are gone after a reload, whereas Minecraft saves those entities too.
            if (!(entity instanceof Mob mob) || entity.isRemoved()) continue;
            CompoundTag saved = new CompoundTag();
            saved.putString("type", String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType())));
            saved.putString("uuid", mob.getUUID().toString());
            saved.putDouble("x", mob.getX());
            saved.putDouble("y", mob.getY());
            saved.putDouble("z", mob.getZ());
            saved.putFloat("health", mob.getHealth());
            saved.put("attachments", saveAttachments(mob));
            mobs.add(saved);
        }
        root.put("entities", mobs);
        NbtIo.write(root, folder.resolve("level.dat"));
    }

    @SuppressWarnings("unchecked")
    private static CompoundTag saveAttachments(AttachmentTarget target) {
        CompoundTag saved = new CompoundTag();
        for (Map.Entry<AttachmentType<?>, Object> entry : target.fabric$attachments().entrySet()) {
            AttachmentType<Object> type = (AttachmentType<Object>) entry.getKey();
            if (type.isPersistent()) {
                saved.put(type.identifier().toString(), type.persistenceCodec().encodeStart(NbtOps.INSTANCE, entry.getValue()).getOrThrow());
            }
        }
        return saved;
    }

    private static void loadAttachments(AttachmentTarget target, CompoundTag saved) {
        for (String key : saved.keySet()) {
            AttachmentType<?> type = AttachmentRegistry.get(Identifier.parse(key));
            if (type == null || !type.isPersistent()) continue;
            target.fabric$attachments().put(type, type.persistenceCodec().parse(NbtOps.INSTANCE, saved.get(key)).getOrThrow());
        }
    }

    public static ServerLevel load(MinecraftServer server, Path folder) throws IOException {
        CompoundTag root = NbtIo.read(folder.resolve("level.dat"));
        if (root == null) throw new IOException("No saved world in " + folder);
        ServerLevel level = new ServerLevel(server, server.registryAccess());
        level.setGameTime(root.getLongOr("time", 0));
        for (Tag tag : root.getListOrEmpty("chunks")) {
            CompoundTag saved = (CompoundTag) tag;
            LevelChunk chunk = level.getChunk(saved.getIntOr("x", 0), saved.getIntOr("z", 0));
            ListTag palette = saved.getListOrEmpty("palette");
            ListTag runs = saved.getListOrEmpty("runs");
            int at = 0;
            for (int i = 0; i + 1 < runs.size(); i += 2) {
                BlockState state = BlockState.CODEC.parse(NbtOps.INSTANCE, palette.get(runs.getIntOr(i, 0))).getOrThrow();
                for (int n = runs.getIntOr(i + 1, 0); n > 0; n--, at++) {
                    int local = at & 4095;
                    BlockPos pos = new BlockPos(chunk.getChunkX() * 16 + (local & 15), (at >> 12) * 16 + (local >> 8),
                            chunk.getChunkZ() * 16 + ((local >> 4) & 15));
                    if (!state.isAir()) level.restoreBlock(pos, state);
                }
            }
            loadAttachments(chunk, saved.getCompoundOrEmpty("attachments"));
        }
        for (Tag tag : root.getListOrEmpty("entities")) {
            CompoundTag saved = (CompoundTag) tag;
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(saved.getStringOr("type", "")));
            Entity entity = type == null ? null : type.create(level);
            if (entity == null) continue;
            entity.setUUID(UUID.fromString(saved.getStringOr("uuid", UUID.randomUUID().toString())));
            entity.setPos(saved.getDoubleOr("x", 0), saved.getDoubleOr("y", 0), saved.getDoubleOr("z", 0));
            if (entity instanceof LivingEntity living) living.setHealth(saved.getFloatOr("health", living.getMaxHealth()));
            loadAttachments(entity, saved.getCompoundOrEmpty("attachments"));
            level.getAllEntities().add(entity);
        }
        return level;
    }
}
