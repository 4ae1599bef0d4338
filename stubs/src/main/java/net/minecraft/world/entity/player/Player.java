// Stand-in for Minecraft's Player: a player with an inventory who can open menus.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    private static final double BLOCK_INTERACTION_RANGE = 4.5D;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Opens the provider's menu; nothing opens when it creates none. */
    public OptionalInt openMenu(MenuProvider provider) {
        // The previous menu is not closed first here, unlike Minecraft's server player.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    public boolean canInteractWithBlock(BlockPos pos, double extraRange) {
        // Feet to block center here; Minecraft measures eyes to the block's box.
        Vec3 center = Vec3.atCenterOf(pos);
        double range = BLOCK_INTERACTION_RANGE + extraRange;
        return position().distanceToSqr(center) < range * range;
    }
}
