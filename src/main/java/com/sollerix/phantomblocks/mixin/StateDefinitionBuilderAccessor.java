package com.sollerix.phantomblocks.mixin;

import java.util.Map;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes the properties registered on a state definition builder, by name.
@Mixin(StateDefinition.Builder.class)
public interface StateDefinitionBuilderAccessor {

    /**
     * Returns the builder's own map, so properties added so far are visible before the definition
     * is built.
     */
    @Accessor("properties")
    Map<String, Property<?>> phantomBlocks$properties();
}
