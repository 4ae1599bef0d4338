// Stand-in for Minecraft's BlockBehaviour: a block's properties and the behaviour a BlockState asks it for.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        ResourceKey<Block> id;
        float destroyTime;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;

        public static Properties of() {
            return new Properties();
        }

        /** Copies every property of the template block; the id is set afterwards. */
        public static Properties ofFullCopy(BlockBehaviour block) {
            // Only these four fields are copied, while Minecraft's full copy also takes sound,
            // friction, map colour and more.
            Properties copy = new Properties();
            copy.destroyTime = block.properties.destroyTime;
            copy.lightEmission = block.properties.lightEmission;
            copy.requiresCorrectToolForDrops = block.properties.requiresCorrectToolForDrops;
            copy.canOcclude = block.properties.canOcclude;
            return copy;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties strength(float strength) {
            // Sets only the destroy time, while Minecraft's strength also sets the explosion
            // resistance to the same value.
            this.destroyTime = strength;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

    }
}
