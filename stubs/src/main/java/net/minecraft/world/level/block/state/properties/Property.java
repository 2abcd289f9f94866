// Stand-in for Minecraft's Property (not the real code): a named block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public abstract List<T> getPossibleValues();

    public abstract String getName(T value);

    public Optional<T> getValue(String text) {
        for (T value : getPossibleValues()) {
            if (getName(value).equals(text)) return Optional.of(value);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public String getNameUnchecked(Comparable<?> value) {
        return getName((T) value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Property<?> property && property.name.equals(name)
                && property.valueClass == valueClass && property.getPossibleValues().equals(getPossibleValues());
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + getPossibleValues().hashCode();
    }

    @Override
    public String toString() {
        // Gives only the name; Minecraft's toString also shows the value class and the possible
        // values.
        return name;
    }
}
