/*
 * Screen for the oven menu, handing the shared slot-cooking screen its slot layout, a visible fuel
 * slot, and a 64x64 background drawn at (56, 4).
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.OvenMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public final class OvenScreen extends SlotCookingScreen<OvenMenu> {
    private static final Identifier BACKGROUND =
            Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/oven_bg.png");

    public OvenScreen(OvenMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, OvenMenu.SLOT_X, OvenMenu.SLOT_Y, true,
                BACKGROUND, 64, 64, 56, 4);
    }
}
