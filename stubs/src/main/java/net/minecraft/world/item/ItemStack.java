// Stand-in for Minecraft's ItemStack (not the real code): a count of an item with its own data
// laid over the item's defaults.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.GameLog;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

    private final @Nullable Item item;
    private final Map<DataComponentType<?>, Optional<Object>> patch = new HashMap<>();
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        Optional<Object> own = patch.get(type);
        if (own != null) return (T) own.orElse(null);
        return item == null ? null : (T) item.components().get(type);
    }

    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
        T old = get(type);
        patch.put(type, Optional.ofNullable(value));
        return old;
    }

    public <T> @Nullable T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        patch.put(type, Optional.empty());
        return old;
    }

    /** The data set on this stack beyond its item's defaults. */
    public Map<DataComponentType<?>, Optional<Object>> getComponentsPatch() {
        return patch;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        if (custom != null) return custom;
        Component named = get(DataComponents.ITEM_NAME);
        return named != null ? named : getItem().getName(this);
    }

    public boolean isDamageableItem() {
        return get(DataComponents.MAX_DAMAGE) != null;
    }

    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    public int getMaxDamage() {
        Integer max = get(DataComponents.MAX_DAMAGE);
        return max == null ? 0 : max;
    }

    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        hurtAndBreak(amount, entity, hand.asEquipmentSlot());
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The full amount is added here; Minecraft first lets enchantments such as Unbreaking
        // reduce the damage taken.
        if (!isDamageableItem() || entity instanceof Player player && player.isCreative()) return;
        set(DataComponents.DAMAGE, getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) {
            GameLog.print("[break] " + getHoverName().getString() + " broke");
            shrink(1);
        }
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // Only the name and the item's own hover text are listed here; Minecraft also adds lines
        // such as enchantments and attribute modifiers, and durability and the item id for
        // advanced tooltips.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }
}
