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
    public static final EntityType<Mob> PIG = register("pig", new EntityType<>(Mob::new, 0.9f, 0.9f, 10));
    public static final EntityType<Mob> COW = register("cow", new EntityType<>(Mob::new, 0.9f, 1.4f, 10));
    public static final EntityType<Mob> CHICKEN = register("chicken", new EntityType<>(Mob::new, 0.4f, 0.7f, 4));
    public static final EntityType<Mob> SHEEP = register("sheep", new EntityType<>(Mob::new, 0.9f, 1.3f, 8));
    public static final EntityType<Mob> VILLAGER = register("villager", new EntityType<>(Mob::new, 0.6f, 1.95f, 20));
    public static final EntityType<Mob> CREEPER = register("creeper", new EntityType<>(Mob::new, 0.6f, 1.7f, 20));
    public static final EntityType<Mob> ZOMBIE = register("zombie", new EntityType<>(Mob::new, 0.6f, 1.95f, 20));
    public static final EntityType<Mob> SKELETON = register("skeleton", new EntityType<>(Mob::new, 0.6f, 1.99f, 20));
    public static final EntityType<Mob> SPIDER = register("spider", new EntityType<>(Mob::new, 1.4f, 0.9f, 16));
    public static final EntityType<Mob> ENDERMAN = register("enderman", new EntityType<>(Mob::new, 0.6f, 2.9f, 40));
    public static final EntityType<Mob> SLIME = register("slime", new EntityType<>(Mob::new, 2.04f, 2.04f, 16));
    public static final EntityType<Mob> WITCH = register("witch", new EntityType<>(Mob::new, 0.6f, 1.95f, 26));
    public static final EntityType<Mob> HORSE = register("horse", new EntityType<>(Mob::new, 1.3965f, 1.6f, 30));
    public static final EntityType<Mob> DONKEY = register("donkey", new EntityType<>(Mob::new, 1.3965f, 1.5f, 30));
    public static final EntityType<Mob> WOLF = register("wolf", new EntityType<>(Mob::new, 0.6f, 0.85f, 8));
    public static final EntityType<Mob> CAT = register("cat", new EntityType<>(Mob::new, 0.6f, 0.7f, 10));
    public static final EntityType<Mob> OCELOT = register("ocelot", new EntityType<>(Mob::new, 0.6f, 0.7f, 10));
    public static final EntityType<Mob> FOX = register("fox", new EntityType<>(Mob::new, 0.6f, 0.7f, 10));
    public static final EntityType<Mob> RABBIT = register("rabbit", new EntityType<>(Mob::new, 0.4f, 0.5f, 3));
    public static final EntityType<Mob> LLAMA = register("llama", new EntityType<>(Mob::new, 0.9f, 1.87f, 30));
    public static final EntityType<Mob> GOAT = register("goat", new EntityType<>(Mob::new, 0.9f, 1.3f, 10));
    public static final EntityType<Mob> BEE = register("bee", new EntityType<>(Mob::new, 0.7f, 0.6f, 10));
    public static final EntityType<Mob> TURTLE = register("turtle", new EntityType<>(Mob::new, 1.2f, 0.4f, 30));
    public static final EntityType<Mob> PANDA = register("panda", new EntityType<>(Mob::new, 1.3f, 1.25f, 20));
    public static final EntityType<Mob> POLAR_BEAR = register("polar_bear", new EntityType<>(Mob::new, 1.4f, 1.4f, 30));
    public static final EntityType<Mob> MOOSHROOM = register("mooshroom", new EntityType<>(Mob::new, 0.9f, 1.4f, 10));
    public static final EntityType<Mob> SQUID = register("squid", new EntityType<>(Mob::new, 0.8f, 0.8f, 10));
    public static final EntityType<Mob> BAT = register("bat", new EntityType<>(Mob::new, 0.5f, 0.9f, 6));
    public static final EntityType<Mob> PARROT = register("parrot", new EntityType<>(Mob::new, 0.5f, 0.9f, 6));
    public static final EntityType<Mob> IRON_GOLEM = register("iron_golem", new EntityType<>(Mob::new, 1.4f, 2.7f, 100));
    public static final EntityType<Mob> SNOW_GOLEM = register("snow_golem", new EntityType<>(Mob::new, 0.7f, 1.9f, 4));
    public static final EntityType<Mob> PILLAGER = register("pillager", new EntityType<>(Mob::new, 0.6f, 1.95f, 24));
    public static final EntityType<Mob> ZOMBIE_VILLAGER = register("zombie_villager", new EntityType<>(Mob::new, 0.6f, 1.95f, 20));
    public static final EntityType<Mob> AXOLOTL = register("axolotl", new EntityType<>(Mob::new, 0.75f, 0.42f, 14));
    public static final EntityType<Mob> GIANT = register("giant", new EntityType<>(Mob::new, 3.6f, 12.0f, 100));

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), type);
    }
}
