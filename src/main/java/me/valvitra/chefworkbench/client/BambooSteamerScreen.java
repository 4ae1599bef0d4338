/*
 * Screen for the bamboo steamer menu, handing the shared slot-cooking screen its slot layout, a
 * visible fuel slot, and a 64x64 background drawn at (54, 4).
 */
package me.valvitra.chefworkbench.client;

import me.valvitra.chefworkbench.menu.BambooSteamerMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public final class BambooSteamerScreen extends SlotCookingScreen<BambooSteamerMenu> {
    private static final Identifier BACKGROUND =
        Identifier.fromNamespaceAndPath("chefworkbench", "textures/gui/bamboo_steamer_bg.png");

    public BambooSteamerScreen(BambooSteamerMenu menu, Inventory inventory, Component title) {
        // true turns on the fuel slot and bar.
        super(menu, inventory, title, BambooSteamerMenu.SLOT_X, BambooSteamerMenu.SLOT_Y, true,
            BACKGROUND, 64, 64, 54, 4);
    }
}
