// Stand-in game (not Minecraft code): one JVM holding the integrated server and the client, started
// as Fabric would start the mod, and driven by console verbs, one a line. What happens is printed.
package net.minecraft.client.main;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.StandInClient;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.GameLog;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.level.storage.WorldStorage;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class Game {
    private final MinecraftServer server;
    private final Minecraft client;
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private ServerPlayer player;

    private static boolean clientStarted;

    private Game() {
        Bootstrap.bootStrap();
        client = Minecraft.start();
        if (!clientStarted) {
            clientStarted = true;
            FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
        server = new MinecraftServer();
        connectClient(server.overworld());
        player = join("Player");
        // A world that has run: game time 0 would read as "never" to whatever stores a time.
        server.tickServer();
        GameLog.print("[game] ready: a flat world from -32 to 31 on x and z, ground at y " + ServerLevel.GROUND + "; "
                + player.getPlainName() + " at " + player.blockPosition());
    }

    /**
     * Starts the game: the mod's main entrypoint, the client and its entrypoints, the server and one player.
     * Started again in the same JVM, it makes a fresh server, world and player; the entrypoints ran once.
     */
    public static Game start() {
        return new Game();
    }

    public ServerLevel level() {
        return server.overworld();
    }

    public ServerPlayer player() {
        return player;
    }

    private void connectClient(ServerLevel level) {
        ClientLevel copy = new ClientLevel(level);
        client.setLevel(copy);
        level.connect(copy);
    }

    private ServerPlayer join(String name) {
        ServerPlayer joined = new ServerPlayer(level(), name);
        joined.setPos(0.5, ServerLevel.GROUND + 1, 0.5);
        level().players().add(joined);
        level().addFreshEntity(joined);
        server.getPlayerList().getPlayers().add(joined);
        players.put(name, joined);
        return joined;
    }

    /** Runs one console line and answers what it printed. */
    public List<String> run(String line) {
        GameLog.drain();
        try {
            perform(line.trim());
        } catch (RuntimeException failed) {
            GameLog.print("[error] " + failed);
        }
        return GameLog.drain();
    }

    private void perform(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] words = line.split("\\s+");
        ServerLevel level = level();
        switch (words[0]) {
            case "/setblock" -> {
                BlockPos pos = pos(words, 1);
                BlockState state = parseState(words[4]);
                level.setBlock(pos, state, Block.UPDATE_ALL);
                say("[setblock] " + pos + " is now " + level.getBlockState(pos));
            }
            case "/give" -> {
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(words[1]));
                ItemStack stack = new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
                // Unlike vanilla /give, which adds the stack to the inventory and drops what does
                // not fit, this replaces whatever the main hand held.
                player.setItemInHand(MAIN_HAND, stack);
                say("[give] " + player.getPlainName() + " holds " + stack.getCount() + " x " + stack.getHoverName().getString());
            }
            case "/summon" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(words[1]));
                Entity entity = type == null ? null : type.create(level);
                if (entity == null) throw new IllegalArgumentException("Cannot summon " + words[1]);
                // Coordinates must be given here; vanilla /summon defaults them to the command
                // source's position and, when no data is given, also runs a mob's finalizeSpawn.
                entity.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                level.addFreshEntity(entity);
                say("[summon] " + entity.getName().getString() + " is entity " + entity.getId());
            }
            case "/gamemode" -> {
                // Any word other than creative gives survival, while vanilla /gamemode also takes
                // adventure and spectator and rejects unknown names.
                player.setGameMode(words[1].equals("creative") ? GameType.CREATIVE : GameType.SURVIVAL);
                say("[gamemode] " + player.getPlainName() + " is in " + player.gameMode().name().toLowerCase() + " mode");
            }
            case "/tp" -> {
                player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                say("[tp] " + player.getPlainName() + " at " + player.blockPosition());
            }
            case "player" -> {
                player = players.containsKey(words[1]) ? players.get(words[1]) : join(words[1]);
                say("[player] acting as " + player.getPlainName());
            }
            case "sneak" -> {
                player.setShiftKeyDown(words[1].equals("on"));
                say("[sneak] " + player.getPlainName() + (player.isShiftKeyDown() ? " is sneaking" : " stands up"));
            }
            case "lookat" -> {
                player.lookAt(new Vec3(Double.parseDouble(words[1]) + 0.5, Double.parseDouble(words[2]) + 0.5, Double.parseDouble(words[3]) + 0.5));
                say("[look] " + player.getPlainName() + " looks at " + words[1] + " " + words[2] + " " + words[3]);
            }
            case "use" -> use(pos(words, 1), face(words[4]));
            case "attack" -> attack(pos(words, 1), face(words[4]));
            case "break" -> breakBlock(pos(words, 1));
            case "interact" -> {
                Entity entity = entity(words[1]);
                say("[interact] " + player.interactOn(entity, MAIN_HAND, entity.position()));
            }
            case "hit" -> hit(entity(words[1]), words.length > 2 ? Float.parseFloat(words[2]) : 1.0f);
            case "power" -> {
                BlockPos pos = pos(words, 1);
                boolean on = words.length < 5 || !words[4].equals("off");
                level.setExternalPower(pos, on);
                say("[power] " + pos + (on ? " is powered" : " is no longer powered"));
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) server.tickServer();
                say("[tick] " + ticks + " tick(s), game time " + level().getGameTime());
            }
            case "show" -> show(pos(words, 1));
            case "render" -> StandInClient.render(pos(words, 1)).forEach(this::say);
            case "entity" -> showEntity(entity(words[1]));
            case "pathtype" -> {
                if (!(entity(words[1]) instanceof Mob mob)) throw new IllegalArgumentException("Not a mob: " + words[1]);
                BlockPos pos = pos(words, 2);
                say("[pathtype] " + new WalkNodeEvaluator().getPathType(new PathfindingContext(level, mob), pos.getX(), pos.getY(), pos.getZ())
                        + " for " + mob.getName().getString() + " at " + pos);
            }
            case "hand" -> hand();
            case "tab" -> tabs();
            case "jade" -> say("[jade] " + StandInClient.jade(pos(words, 1)));
            case "save" -> save();
            case "load" -> load();
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown verb: " + words[0]);
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(player), line);
            }
        }
    }

    private void use(BlockPos pos, Direction face) {
        ServerLevel level = level();
        BlockHitResult hit = new BlockHitResult(pos.getCenter().add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5),
                face, pos, false);
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, hit);
        if (result == InteractionResult.PASS) {
            // The game's server asks the block first (useItemOn, then useWithoutItem for the main
            // hand) and skips the block while the player sneaks holding an item, and only then
            // falls back to the held item's useOn; here the item goes first, useItemOn is never
            // called and sneaking is not checked.
            ItemStack stack = player.getItemInHand(MAIN_HAND);
            if (!stack.isEmpty()) result = stack.useOn(new UseOnContext(player, MAIN_HAND, hit));
            if (!result.consumesAction() && result != InteractionResult.FAIL) result = level.getBlockState(pos).useWithoutItem(level, player, hit);
        }
        say("[use] " + result);
    }

    private void attack(BlockPos pos, Direction face) {
        ServerLevel level = level();
        InteractionResult result = AttackBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, pos, face);
        // Only the block's attack reaction runs here; the game's server also starts breaking
        // progress on a left click, or breaks the block at once in creative.
        if (result == InteractionResult.PASS) level.getBlockState(pos).attack(level, pos, player);
        say("[attack] " + result);
    }

    private void breakBlock(BlockPos pos) {
        ServerLevel level = level();
        BlockState state = level.getBlockState(pos);
        ItemStack tool = player.getItemInHand(MAIN_HAND);
        // The game's server break also fires PlayerBlockBreakEvents.BEFORE, refuses game-master
        // blocks to players without permission, damages the tool through mineBlock and calls
        // playerDestroy only when the tool is right for drops; none of that happens here.
        if (state.isAir() || !tool.getItem().canDestroyBlock(tool, state, level, pos, player)) {
            say("[break] nothing broken at " + pos);
            return;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        state = state.getBlock().playerWillDestroy(level, pos, state, player);
        boolean removed = level.setBlock(pos, level.getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
        if (removed && !player.isCreative()) state.getBlock().playerDestroy(level, player, pos, state, blockEntity, tool.copy());
        if (removed) PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
        client.level.addDestroyBlockEffect(pos, state);
        say("[break] " + state.getBlock().getName().getString() + " at " + pos + (removed ? " broken" : " stays"));
    }

    private void hit(Entity entity, float damage) {
        ServerLevel level = level();
        InteractionResult result = AttackEntityCallback.EVENT.invoker().interact(player, level, MAIN_HAND, entity,
                new EntityHitResult(entity));
        // Damage is the number given; the game's player attack derives it from the attack damage
        // attribute and cooldown and adds criticals, knockback and sweeps.
        if (result == InteractionResult.PASS) entity.hurtServer(level, level.damageSources().playerAttack(player), damage);
        say("[hit] " + result);
    }

    private void show(BlockPos pos) {
        ServerLevel level = level();
        BlockState state = level.getBlockState(pos);
        say("[show] " + pos + " " + state);
        say("[show] light: block " + level.getBrightness(LightLayer.BLOCK, pos) + ", sky " + level.getBrightness(LightLayer.SKY, pos)
                + "; client sees " + client.level.getBlockState(pos).getBlock().getName().getString()
                + ", block light " + client.level.getBrightness(LightLayer.BLOCK, pos));
        for (var entry : level.getChunk(pos).fabric$attachments().entrySet()) {
            if (entry.getValue() instanceof Map<?, ?> map && map.containsKey(pos)) {
                Object client = this.client.level.getChunk(pos).fabric$attachments().get(entry.getKey());
                say("[show] " + entry.getKey().identifier() + ": " + describe(map.get(pos))
                        + (entry.getKey().isSynced() ? "; client has " + (client instanceof Map<?, ?> seen && seen.containsKey(pos) ? describe(seen.get(pos)) : "nothing") : ""));
            }
        }
    }

    private String describe(Object value) {
        for (ServerPlayer known : players.values()) {
            if (known.getUUID().equals(value)) return known.getPlainName() + " (" + value + ")";
        }
        return String.valueOf(value);
    }

    private void showEntity(Entity entity) {
        say("[entity] " + entity.getId() + " " + entity.getName().getString() + String.format(" at %.2f %.2f %.2f", entity.getX(), entity.getY(), entity.getZ())
                + (entity instanceof LivingEntity living ? ", health " + living.getHealth() : "") + (entity.isRemoved() ? ", removed" : ""));
        entity.fabric$attachments().forEach((type, value) -> say("[entity] " + type.identifier() + ": " + describe(value)));
        StandInClient.entity(entity).forEach(this::say);
    }

    private void hand() {
        ItemStack stack = player.getItemInHand(MAIN_HAND);
        if (stack.isEmpty()) {
            say("[hand] empty");
            return;
        }
        say("[hand] " + stack.getCount() + " x " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.isDamageableItem()
                ? ", damage " + stack.getDamageValue() + " of " + stack.getMaxDamage() : ""));
        for (var entry : stack.getComponentsPatch().entrySet()) {
            say("[hand] component " + entry.getKey() + " = " + entry.getValue().map(value -> value instanceof Component text ? text.getString()
                    : String.valueOf(value)).orElse("(removed)"));
        }
        for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)) say("[tooltip] " + line.getString());
    }

    private void tabs() {
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            say("[tab] " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\", icon "
                    + tab.getIconItem().getHoverName().getString());
            List<ItemStack> items = tab.buildContents();
            for (int i = 0; i < items.size(); i++) say("[tab] " + (i + 1) + ". " + items.get(i).getHoverName().getString());
        }
    }

    private Path worldFolder() {
        return Path.of(System.getProperty("standin.world", "world"));
    }

    private void save() {
        try {
            Files.createDirectories(worldFolder());
            WorldStorage.save(level(), worldFolder());
            say("[save] world written to " + worldFolder().toAbsolutePath());
        } catch (java.io.IOException failed) {
            throw new IllegalStateException(failed);
        }
    }

    private void load() {
        try {
            ServerLevel fresh = WorldStorage.load(server, worldFolder());
            for (ServerPlayer joined : players.values()) {
                joined.setLevel(fresh);
                fresh.players().add(joined);
                fresh.getAllEntities().add(joined);
            }
            server.setLevel(fresh);
            connectClient(fresh);
            say("[load] world read back from " + worldFolder().toAbsolutePath() + " into a fresh world");
        } catch (java.io.IOException failed) {
            throw new IllegalStateException(failed);
        }
    }

    private Entity entity(String id) {
        Entity entity = level().getEntity(Integer.parseInt(id));
        if (entity == null) throw new IllegalArgumentException("No entity " + id);
        return entity;
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static Direction face(String name) {
        Direction face = Direction.byName(name);
        if (face == null) throw new IllegalArgumentException("Not a face: " + name);
        return face;
    }

    /** {@code id[prop=value,...]} as a block state. */
    static BlockState parseState(String text) {
        int open = text.indexOf('[');
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(open < 0 ? text : text.substring(0, open)));
        BlockState state = block.defaultBlockState();
        if (open >= 0) {
            for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
                String[] parts = pair.split("=");
                Property<?> property = block.getStateDefinition().getProperty(parts[0]);
                if (property == null) throw new IllegalArgumentException(block + " has no property " + parts[0]);
                state = with(state, property, parts[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value).orElseThrow(() -> new IllegalArgumentException("Bad value " + value)));
    }

    private void say(String line) {
        GameLog.print(line);
    }
}
