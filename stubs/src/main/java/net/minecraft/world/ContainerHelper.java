// Stand-in for Minecraft's ContainerHelper: slot list helpers, and saving slots as an "Items" list of {Slot, Item}.
package net.minecraft.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    /**
     * Each entry nests the stack under "Item" with an int "Slot"; the game stores Slot as a byte
     * beside the stack's own fields.
     */
    private static final Codec<List<SlotEntry>> ITEMS_CODEC = RecordCodecBuilder.<SlotEntry>create(instance -> instance.group(
            Codec.INT.fieldOf("Slot").forGetter(SlotEntry::slot),
            ItemStack.CODEC.fieldOf("Item").forGetter(SlotEntry::stack)
    ).apply(instance, SlotEntry::new)).listOf();

    private ContainerHelper() {
    }

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0
                ? items.get(slot).split(amount)
                : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        List<SlotEntry> entries = new ArrayList<>();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                entries.add(new SlotEntry(slot, items.get(slot)));
            }
        }
        output.store("Items", ITEMS_CODEC, entries);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (SlotEntry entry : input.read("Items", ITEMS_CODEC).orElse(List.of())) {
            if (entry.slot() >= 0 && entry.slot() < items.size()) {
                items.set(entry.slot(), entry.stack());
            }
        }
    }

    private record SlotEntry(int slot, ItemStack stack) {
    }
}
