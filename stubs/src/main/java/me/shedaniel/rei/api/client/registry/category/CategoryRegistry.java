// Stand-in for REI's CategoryRegistry: records the categories plugins add and the workstations of each category id.
package me.shedaniel.rei.api.client.registry.category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;

/**
 * A second category with the same identifier replaces the first, and a category's workstations
 * keep every stack in call order, including duplicates.
 */
public final class CategoryRegistry {
    private final Map<CategoryIdentifier<?>, DisplayCategory<?>> categories = new LinkedHashMap<>();
    private final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();

    public <T extends Display> void add(DisplayCategory<T> category) {
        categories.put(category.getCategoryIdentifier(), category);
    }

    /** Workstations may name a category that another plugin adds. */
    public void addWorkstations(CategoryIdentifier<?> category, EntryStack<?>... stations) {
        workstations.computeIfAbsent(category, id -> new ArrayList<>()).addAll(Arrays.asList(stations));
    }

    public Map<CategoryIdentifier<?>, DisplayCategory<?>> categories() {
        return Collections.unmodifiableMap(categories);
    }

    public List<EntryStack<?>> workstations(CategoryIdentifier<?> category) {
        return List.copyOf(workstations.getOrDefault(category, List.of()));
    }
}
