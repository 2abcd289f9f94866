// Stand-in for Minecraft's EnumProperty (not the real code): one of an enum's named values.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public final class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    /**
     * Takes any list without checks, empty or with repeated names, whereas Minecraft's
     * EnumProperty rejects both.
     */
    private EnumProperty(String name, Class<T> type, List<T> values) {
        super(name, type);
        this.values = values;
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type) {
        return new EnumProperty<>(name, type, List.of(type.getEnumConstants()));
    }

    @SafeVarargs
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type, T... values) {
        return new EnumProperty<>(name, type, Arrays.asList(values));
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value.getSerializedName();
    }
}
