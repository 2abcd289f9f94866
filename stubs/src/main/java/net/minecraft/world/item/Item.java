// Stand-in for Minecraft's Item (not the real code): a kind of item, its default data and what it
// does when used.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        this.components = properties.components;
        // Without an id, this stub names the item "unnamed"; Minecraft's constructor throws when
        // no id has been set.
        Identifier id = properties.id == null ? Identifier.withDefaultNamespace("unnamed") : properties.id.location();
        this.descriptionId = id.toLanguageKey(properties.blockPrefix ? "block" : "item");
    }

    Map<DataComponentType<?>, Object> components() {
        return components;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(descriptionId);
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity miner) {
        return true;
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private @Nullable ResourceKey<Item> id;
        private boolean blockPrefix;

        public Properties() {
            // Only stack size and rarity are defaults here; Minecraft's defaults hold more
            // components, such as lore, enchantments and attribute modifiers.
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        public Properties durability(int uses) {
            component(DataComponents.MAX_DAMAGE, uses);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        /** Nothing is crafted in the stand-in game. */
        public Properties craftRemainder(Item item) {
            return this;
        }

        public Properties setId(ResourceKey<Item> key) {
            id = key;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }
    }
}
