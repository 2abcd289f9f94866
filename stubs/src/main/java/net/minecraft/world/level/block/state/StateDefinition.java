// Stand-in for Minecraft's StateDefinition (not the real code): every state of one block.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

import org.jspecify.annotations.Nullable;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    final List<Property<?>> properties;
    final int[] strides;
    final List<S> states = new ArrayList<>();

    private StateDefinition(O owner, List<Property<?>> properties, Function<O, S> factory) {
        this.properties = properties;
        strides = new int[properties.size()];
        int stride = 1;
        for (int i = properties.size() - 1; i >= 0; i--) {
            strides[i] = stride;
            stride *= properties.get(i).getPossibleValues().size();
        }
        for (int index = 0; index < stride; index++) {
            S state = factory.apply(owner);
            state.definition = this;
            state.index = index;
            state.valueIndices = new int[properties.size()];
            for (int i = 0; i < properties.size(); i++) {
                state.valueIndices[i] = index / strides[i] % properties.get(i).getPossibleValues().size();
            }
            states.add(state);
        }
    }

    int indexOf(Property<?> property) {
        for (int i = 0; i < properties.size(); i++) {
            Property<?> own = properties.get(i);
            if (own == property || own.equals(property)) return i;
        }
        return -1;
    }

    public S any() {
        return states.get(0);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public @Nullable Property<?> getProperty(String name) {
        for (Property<?> property : properties) {
            if (property.getName().equals(name)) return property;
        }
        return null;
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are rejected; Minecraft's builder also throws for a property or
         * value name outside lowercase letters, digits and underscores, or for a property with
         * fewer than two values.
         */
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.containsKey(property.getName())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.getName());
                }
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Function<O, S> factory) {
            return new StateDefinition<>(owner, new ArrayList<>(properties.values()), factory);
        }
    }
}
