package me.valvitra.chefworkbench.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * A facing block with a LIT state, unlit by default. LIT is the shared vanilla property, so the
 * light level set up in ModRegistry reads it.
 */
public class HorizontalLitBlock extends HorizontalBlock {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public HorizontalLitBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }
}
