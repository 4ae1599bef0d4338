// Stand-in for REI's CategoryIdentifier: the id of a display category.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.resources.Identifier;

/**
 * Equal namespace and path make equal records, so equal map keys.
 */
public record CategoryIdentifier<D extends Display>(Identifier identifier) {
    public static <D extends Display> CategoryIdentifier<D> of(String namespace, String path) {
        return new CategoryIdentifier<>(Identifier.fromNamespaceAndPath(namespace, path));
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
