// Stand-in for Minecraft's BlockEntityType: the registered kind of a block entity, compared by identity.
package net.minecraft.world.level.block.entity;

public final class BlockEntityType<T extends BlockEntity> {
}
