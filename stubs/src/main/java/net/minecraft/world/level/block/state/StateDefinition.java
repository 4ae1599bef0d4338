// Stand-in for Minecraft's StateDefinition: the state properties a block declares.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private StateDefinition() {
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            // Unlike Minecraft, which rejects a duplicate property, this stub appends it again.
            Collections.addAll(properties, added);
            return this;
        }

        public List<Property<?>> properties() {
            return properties;
        }
    }
}
