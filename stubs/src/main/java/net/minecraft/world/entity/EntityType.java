// Stand-in for Minecraft's EntityType (not the real code): a kind of entity, its size and maker.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class EntityType<T extends Entity> {
    private final @Nullable EntityFactory<T> factory;
    private final float width;
    private final float height;
    /**
     * Minecraft's EntityType has no health; there a mob's maximum health comes from its
     * attributes.
     */
    private final float maxHealth;

    public EntityType(@Nullable EntityFactory<T> factory, float width, float height, float maxHealth) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    public @Nullable T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float maxHealth() {
        return maxHealth;
    }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : id.toLanguageKey("entity");
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return String.valueOf(id);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
