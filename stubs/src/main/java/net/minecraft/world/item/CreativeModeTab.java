// Stand-in for Minecraft's CreativeModeTab (not the real code): a titled list of items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.icon = icon;
        this.generator = generator;
    }

    public static Builder builder(Row row, int column) {
        // Row and column are ignored in this stub; Minecraft's builder keeps them as the tab's
        // place in the creative menu.
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    public List<ItemStack> buildContents() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public enum Row {
        TOP
    }

    /**
     * Empty in this stub; Minecraft's parameters carry the enabled feature flags, the operator
     * setting and registry lookups.
     */
    public record ItemDisplayParameters() {
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (parameters, output) -> {
        };

        public Builder title(Component title) {
            displayName = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayName, icon, generator);
        }
    }
}
