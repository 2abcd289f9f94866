// Stand-in for Minecraft's BlockState (not the real code): one state of a block.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /** Saved as the block's id and its property values by name; unknown values keep the default. */
    public static final Codec<BlockState> CODEC = RecordCodecBuilder.create(i -> i.group(
            Identifier.CODEC.fieldOf("Name").forGetter(state -> BuiltInRegistries.BLOCK.getKey(state.getBlock())),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(BlockState::names)
    ).apply(i, BlockState::read));

    public BlockState(Block owner) {
        super(owner);
    }

    @Override
    protected BlockState asState() {
        return this;
    }

    private Map<String, String> names() {
        Map<String, String> names = new LinkedHashMap<>();
        getValues().forEach((property, value) -> names.put(property.getName(), property.getNameUnchecked(value)));
        return names;
    }

    private static BlockState read(Identifier id, Map<String, String> names) {
        BlockState state = BuiltInRegistries.BLOCK.getValue(id).defaultBlockState();
        for (Map.Entry<String, String> entry : names.entrySet()) {
            Property<?> property = state.getBlock().getStateDefinition().getProperty(entry.getKey());
            if (property != null) state = with(state, property, entry.getValue());
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String name) {
        return property.getValue(name).map(value -> state.setValue(property, value)).orElse(state);
    }
}
