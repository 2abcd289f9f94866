// Stand-in for Minecraft's PushReaction (not the real code): how a block takes a piston's push.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK
}
