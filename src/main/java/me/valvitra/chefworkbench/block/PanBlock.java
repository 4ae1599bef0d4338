/*
 * Places a facing pan block that holds a PanBlockEntity at each position. Using the block opens
 * that entity's menu when the entity provides one.
 */
package me.valvitra.chefworkbench.block;

import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PanBlock extends HorizontalBlock implements EntityBlock {
    public PanBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PanBlockEntity(pos, state);
    }

    /**
     * Only a server level asking for the pan's registered type gets PanBlockEntity.serverTick;
     * every other case returns null, so the client never ticks it.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return serverTicker(level, type, ModRegistry.panBlockEntityType(), PanBlockEntity::serverTick);
    }
}
