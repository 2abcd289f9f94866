/*
 * Creates and registers seven items, each under a key built from its id string via Constants.id,
 * and keeps each in a public static field. register() builds every item through the private
 * register helper. That helper sets the key on the properties and hands them to a factory, so item
 * constructors receive properties that already carry their id. The guard on GHOSTIFIER turns later
 * calls into no-ops.
 */
package com.sollerix.phantomblocks.registry;

import com.sollerix.phantomblocks.Constants;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.item.GhostifierItem;
import com.sollerix.phantomblocks.item.LightLensItem;
import com.sollerix.phantomblocks.item.MobChargeItem;
import com.sollerix.phantomblocks.item.OwnerSealItem;
import com.sollerix.phantomblocks.item.PaintBrushItem;
import com.sollerix.phantomblocks.item.VeilLensItem;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * All items, registered through {@link #register()}. The item fields stay
 * null until then.
 */
public final class ModItems {

    /**
     * These strings, not the field names, form the registry keys, so OWNER_SEAL is registered as
     * anchor and MOB_CHARGE as charge.
     */
    public static final String GHOSTIFIER_ID = "ghostifier";
    public static final String VEIL_LENS_ID = "veil_lens";
    public static final String VEIL_LENS_OP_ID = "veil_lens_op";
    public static final String LIGHT_LENS_ID = "light_lens";
    public static final String MOB_CHARGE_ID = "charge";
    public static final String PAINT_BRUSH_ID = "brush";
    public static final String OWNER_SEAL_ID = "anchor";

    // Tuning (one place per item value)
    public static final int GHOSTIFIER_USES = 64;
    public static final int VEIL_LENS_USES = 128;
    public static final int LIGHT_LENS_USES = 512;
    public static final int SEAL_USES = 64;

    public static Item GHOSTIFIER;
    public static Item VEIL_LENS;
    public static Item VEIL_LENS_OP;
    public static Item LIGHT_LENS;
    public static Item MOB_CHARGE;
    public static Item PAINT_BRUSH;
    public static Item OWNER_SEAL;

    private ModItems() {
    }

    public static void register() {
        // Guarded so repeated calls register only once.
        if (GHOSTIFIER != null) {
            return;
        }
        GHOSTIFIER = register(GHOSTIFIER_ID, GhostifierItem::new,
                new Item.Properties().durability(GHOSTIFIER_USES).rarity(Rarity.RARE));
        // The plain lens passes Veil.MAX_WITHOUT_OP to VeilLensItem and wears out. The OP lens
        // passes Veil.MAX, has no durability and stacks to one.
        VEIL_LENS = register(VEIL_LENS_ID, p -> new VeilLensItem(p, Veil.MAX_WITHOUT_OP),
                new Item.Properties().durability(VEIL_LENS_USES).rarity(Rarity.RARE));
        // This lens has no durability, so stacksTo(1) is set by hand. durability() on the other
        // lenses already limits their stacks to one.
        VEIL_LENS_OP = register(VEIL_LENS_OP_ID, p -> new VeilLensItem(p, Veil.MAX),
                new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        LIGHT_LENS = register(LIGHT_LENS_ID, LightLensItem::new,
                new Item.Properties().durability(LIGHT_LENS_USES).rarity(Rarity.RARE));
        MOB_CHARGE = register(MOB_CHARGE_ID, MobChargeItem::new,
                new Item.Properties().stacksTo(16).rarity(Rarity.RARE));
        PAINT_BRUSH = register(PAINT_BRUSH_ID, PaintBrushItem::new,
                new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
        OWNER_SEAL = register(OWNER_SEAL_ID, OwnerSealItem::new,
                new Item.Properties().durability(SEAL_USES).rarity(Rarity.RARE));
        Constants.LOG.info("Registered 8 items");
    }

    /**
     * factory takes the finished properties, which lets constructor references and lambdas with an
     * extra argument, such as the Veil limit, share one path.
     */
    private static Item register(String name, Function<Item.Properties, Item> factory,
                                 Item.Properties props) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Constants.id(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(props.setId(key)));
    }
}
