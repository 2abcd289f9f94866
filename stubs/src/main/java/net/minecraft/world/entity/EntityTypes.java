// Stand-in for Minecraft's EntityTypes (not the real code): the entity kinds of the stand-in game.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;

public final class EntityTypes {
    public static final EntityType<ServerPlayer> PLAYER = register("player", new EntityType<>(null, 0.6f, 1.8f, 20));
    public static final EntityType<PrimedTnt> TNT = register("tnt", new EntityType<>(PrimedTnt::new, 0.98f, 0.98f, 0));
    public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<>(ItemEntity::new, 0.25f, 0.25f, 0));
    public static final EntityType<Mob> PIG = mob("pig", 0.9f, 0.9f, 10);
    public static final EntityType<Mob> COW = mob("cow", 0.9f, 1.4f, 10);
    public static final EntityType<Mob> CHICKEN = mob("chicken", 0.4f, 0.7f, 4);
    public static final EntityType<Mob> SHEEP = mob("sheep", 0.9f, 1.3f, 8);
    public static final EntityType<Mob> VILLAGER = mob("villager", 0.6f, 1.95f, 20);
    public static final EntityType<Mob> CREEPER = mob("creeper", 0.6f, 1.7f, 20);
    public static final EntityType<Mob> ZOMBIE = mob("zombie", 0.6f, 1.95f, 20);
    public static final EntityType<Mob> SKELETON = mob("skeleton", 0.6f, 1.99f, 20);
    public static final EntityType<Mob> SPIDER = mob("spider", 1.4f, 0.9f, 16);
    public static final EntityType<Mob> ENDERMAN = mob("enderman", 0.6f, 2.9f, 40);
    /**
     * The slime has one fixed size and health, while Minecraft scales each slime's box and health
     * by its own size.
     */
    public static final EntityType<Mob> SLIME = mob("slime", 2.04f, 2.04f, 16);
    public static final EntityType<Mob> WITCH = mob("witch", 0.6f, 1.95f, 26);
    /**
     * Minecraft rolls each horse's, donkey's and llama's maximum health when it spawns; here every
     * one gets a fixed 30.
     */
    public static final EntityType<Mob> HORSE = mob("horse", 1.3965f, 1.6f, 30);
    public static final EntityType<Mob> DONKEY = mob("donkey", 1.3965f, 1.5f, 30);
    public static final EntityType<Mob> WOLF = mob("wolf", 0.6f, 0.85f, 8);
    public static final EntityType<Mob> CAT = mob("cat", 0.6f, 0.7f, 10);
    public static final EntityType<Mob> OCELOT = mob("ocelot", 0.6f, 0.7f, 10);
    public static final EntityType<Mob> FOX = mob("fox", 0.6f, 0.7f, 10);
    public static final EntityType<Mob> RABBIT = mob("rabbit", 0.4f, 0.5f, 3);
    public static final EntityType<Mob> LLAMA = mob("llama", 0.9f, 1.87f, 30);
    public static final EntityType<Mob> GOAT = mob("goat", 0.9f, 1.3f, 10);
    public static final EntityType<Mob> BEE = mob("bee", 0.7f, 0.6f, 10);
    public static final EntityType<Mob> TURTLE = mob("turtle", 1.2f, 0.4f, 30);
    public static final EntityType<Mob> PANDA = mob("panda", 1.3f, 1.25f, 20);
    public static final EntityType<Mob> POLAR_BEAR = mob("polar_bear", 1.4f, 1.4f, 30);
    public static final EntityType<Mob> MOOSHROOM = mob("mooshroom", 0.9f, 1.4f, 10);
    public static final EntityType<Mob> SQUID = mob("squid", 0.8f, 0.8f, 10);
    public static final EntityType<Mob> BAT = mob("bat", 0.5f, 0.9f, 6);
    public static final EntityType<Mob> PARROT = mob("parrot", 0.5f, 0.9f, 6);
    public static final EntityType<Mob> IRON_GOLEM = mob("iron_golem", 1.4f, 2.7f, 100);
    public static final EntityType<Mob> SNOW_GOLEM = mob("snow_golem", 0.7f, 1.9f, 4);
    public static final EntityType<Mob> PILLAGER = mob("pillager", 0.6f, 1.95f, 24);
    public static final EntityType<Mob> ZOMBIE_VILLAGER = mob("zombie_villager", 0.6f, 1.95f, 20);
    public static final EntityType<Mob> AXOLOTL = mob("axolotl", 0.75f, 0.42f, 14);
    public static final EntityType<Mob> GIANT = mob("giant", 3.6f, 12.0f, 100);

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), type);
    }

    /** A plain mob: its size and its health. */
    private static EntityType<Mob> mob(String name, float width, float height, float maxHealth) {
        return register(name, new EntityType<>(Mob::new, width, height, maxHealth));
    }
}
