// Stand-in for Minecraft's SlotDisplay: what one slot of a recipe display shows (nothing, an item,
// a stack or several of them); CODEC picks the kind by "type".
package net.minecraft.world.item.crafting.display;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
    /**
     * Only four kinds are known here, while Minecraft also registers others such as minecraft:tag
     * and minecraft:any_fuel.
     */
    Codec<SlotDisplay> CODEC = Codec.STRING.dispatch("type", Kinds::name, type -> Kinds.CODECS.get(type));

    record Empty() implements SlotDisplay {
        public static final Empty INSTANCE = new Empty();
    }

    record ItemSlotDisplay(Item item) implements SlotDisplay {
    }

    record ItemStackSlotDisplay(ItemStack stack) implements SlotDisplay {
    }

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {
    }

    final class Kinds {
        private static final Map<String, MapCodec<? extends SlotDisplay>> CODECS = Map.of(
                "minecraft:empty", MapCodec.unit(Empty.INSTANCE),
                "minecraft:item", Item.CODEC.fieldOf("item").xmap(ItemSlotDisplay::new, ItemSlotDisplay::item),
                "minecraft:item_stack", ItemStack.CODEC.fieldOf("item").xmap(ItemStackSlotDisplay::new, ItemStackSlotDisplay::stack),
                "minecraft:composite", CODEC.listOf().fieldOf("contents").xmap(Composite::new, Composite::contents));

        private Kinds() {
        }

        private static String name(SlotDisplay display) {
            if (display instanceof ItemSlotDisplay) {
                return "minecraft:item";
            }
            if (display instanceof ItemStackSlotDisplay) {
                return "minecraft:item_stack";
            }
            // Anything not matched above encodes as empty in this stub.
            return display instanceof Composite ? "minecraft:composite" : "minecraft:empty";
        }
    }
}
