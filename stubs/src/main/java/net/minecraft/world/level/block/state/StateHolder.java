// Stand-in for Minecraft's StateHolder (not the real code): one combination of property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    StateDefinition<O, ?> definition;
    int index;
    int[] valueIndices;

    protected StateHolder(O owner) {
        this.owner = owner;
    }

    public boolean hasProperty(Property<?> property) {
        return definition.indexOf(property) >= 0;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        int at = definition.indexOf(property);
        if (at < 0) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) definition.properties.get(at).getPossibleValues().get(valueIndices[at]);
    }

    public <T extends Comparable<T>> T getValueOrElse(Property<T> property, T fallback) {
        return hasProperty(property) ? getValue(property) : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        int at = definition.indexOf(property);
        if (at < 0) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        int wanted = definition.properties.get(at).getPossibleValues().indexOf(value);
        if (wanted < 0) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        return (S) definition.states.get(index + (wanted - valueIndices[at]) * definition.strides[at]);
    }

    public <T extends Comparable<T>> S cycle(Property<T> property) {
        List<T> values = property.getPossibleValues();
        T next = values.get((values.indexOf(getValue(property)) + 1) % values.size());
        return setValue(property, next);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (int i = 0; i < valueIndices.length; i++) {
            Property<?> property = definition.properties.get(i);
            values.put(property, property.getPossibleValues().get(valueIndices[i]));
        }
        return values;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(String.valueOf(owner));
        if (valueIndices.length > 0) {
            text.append('[');
            int i = 0;
            for (Map.Entry<Property<?>, Comparable<?>> entry : getValues().entrySet()) {
                if (i++ > 0) text.append(',');
                text.append(entry.getKey().getName()).append('=').append(entry.getKey().getNameUnchecked(entry.getValue()));
            }
            text.append(']');
        }
        return text.toString();
    }
}
