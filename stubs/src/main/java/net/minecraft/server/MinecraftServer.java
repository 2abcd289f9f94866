// Stand-in for Minecraft's MinecraftServer (not the real code): the integrated server: one level,
// its players, its commands and tasks, the damage types read from data, and saving to a folder.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private static final Pattern DAMAGE_TYPE_FILE = Pattern.compile("data/([a-z0-9_.-]+)/damage_type/([a-z0-9_./-]+)\\.json");

    private final RegistryAccess registryAccess;
    private final PlayerList playerList = new PlayerList();
    private final List<TickTask> tasks = new ArrayList<>();
    private final Commands commands;
    private ServerLevel level;
    private int tickCount;

    public MinecraftServer() {
        this.registryAccess = RegistryAccess.of(Map.of(Registries.DAMAGE_TYPE, loadDamageTypes()));
        this.level = new ServerLevel(this, registryAccess);
        this.level.generateFlat();
        this.commands = new Commands();
    }

    /** The built-in damage types, then every data/<namespace>/damage_type/<name>.json on the class path. */
    private static Registry<DamageType> loadDamageTypes() {
        Registry<DamageType> types = new Registry<>(Registries.DAMAGE_TYPE, null);
        Registry.register(types, DamageTypes.EXPLOSION, new DamageType("explosion", "always", 0.1f));
        Registry.register(types, DamageTypes.PLAYER_EXPLOSION, new DamageType("explosion.player", "always", 0.1f));
        Registry.register(types, DamageTypes.LAVA, new DamageType("lava", "never", 0.1f));
        Registry.register(types, DamageTypes.IN_FIRE, new DamageType("inFire", "never", 0.1f));
        Registry.register(types, DamageTypes.PLAYER_ATTACK, new DamageType("player", "never", 0.1f));
        for (URL file : Language.findResources(DAMAGE_TYPE_FILE)) {
            Matcher name = DAMAGE_TYPE_FILE.matcher(file.toString().substring(file.toString().lastIndexOf("data/")));
            if (!name.matches()) continue;
            try (InputStream in = file.openStream()) {
                JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                DamageType type = DamageType.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
                Identifier id = Identifier.fromNamespaceAndPath(name.group(1), name.group(2));
                // A file that names an already registered damage type is skipped, so the built-in
                // entry wins; in Minecraft a data pack read later overrides an earlier entry with
                // the same id.
                if (!types.containsKey(id)) Registry.register(types, ResourceKey.create(Registries.DAMAGE_TYPE, id), type);
            } catch (Exception broken) {
                throw new IllegalStateException("Cannot read damage type " + file, broken);
            }
        }
        return types;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return level;
    }

    public void setLevel(ServerLevel level) {
        this.level = level;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void schedule(TickTask task) {
        tasks.add(task);
    }

    public CommandSourceStack createCommandSourceStack(@Nullable ServerPlayer player) {
        return new CommandSourceStack(this, player);
    }

    /** One tick: the tasks now due, then the level. */
    public void tickServer() {
        tickCount++;
        // A task runs only once the count reaches its tick; Minecraft's server runs queued tasks
        // whenever the tick leaves spare time, and forces a task through once its tick lies a few
        // ticks behind.
        List<TickTask> due = tasks.stream().filter(task -> task.getTick() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
        level.tick();
    }
}
