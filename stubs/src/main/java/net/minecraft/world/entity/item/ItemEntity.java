// Stand-in for Minecraft's ItemEntity (not the real code): a dropped item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.server.GameLog;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityTypes.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    /** A player standing by with an empty main hand picks it up. */
    @Override
    public void tick() {
        super.tick();
        for (Player player : level().players()) {
            // Minecraft waits out a pickup delay and adds the item to the inventory; here there is
            // no delay, and the item goes straight into the hand.
            if (!isRemoved() && player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty() && player.getBoundingBox().inflate(1.0).intersects(getBoundingBox())) {
                player.setItemInHand(InteractionHand.MAIN_HAND, item);
                discard();
                GameLog.print("[pickup] " + player.getPlainName() + " picked up " + item.getCount() + " x " + item.getHoverName().getString());
            }
        }
    }

    @Override
    public void onAddedToLevel() {
        GameLog.print("[drop] " + item.getCount() + " x " + item.getHoverName().getString() + " at " + blockPosition()
                + " (entity " + getId() + ")");
    }
}
