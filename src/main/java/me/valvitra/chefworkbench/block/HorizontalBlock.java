package me.valvitra.chefworkbench.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block that turns to face the player who places it. Using it opens the menu of its block
 * entity, when it has one.
 */
public class HorizontalBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public HorizontalBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces back toward the player.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!(level.getBlockEntity(pos) instanceof MenuProvider provider)) {
            return super.useWithoutItem(state, level, pos, player, hitResult);
        }
        // The menu opens on the server only; a provider that creates no menu opens nothing.
        if (!level.isClientSide()) {
            player.openMenu(provider);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Gives the ticker only on the server and only for the expected block entity type.
     */
    @SuppressWarnings("unchecked")
    protected static <A extends BlockEntity, E extends BlockEntity> BlockEntityTicker<A> serverTicker(
        Level level,
        BlockEntityType<A> type,
        BlockEntityType<E> expected,
        BlockEntityTicker<? super E> ticker
    ) {
        return level.isClientSide() || type != expected ? null : (BlockEntityTicker<A>) ticker;
    }
}
