// Stand-in for Minecraft's EquipmentSlot (not the real code): where an item is held.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
