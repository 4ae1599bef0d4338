// Stand-in for Minecraft's MutableComponent: the one Component implementation here.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Objects;

public final class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;

    MutableComponent(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        // Appends the arguments to the key; the game formats them into the translated text
        // instead.
        return args.length == 0 ? key : key + Arrays.toString(args);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && Objects.equals(component.key, key)
                && Objects.equals(component.literal, literal) && Arrays.equals(component.args, args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, literal, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return getString();
    }
}
