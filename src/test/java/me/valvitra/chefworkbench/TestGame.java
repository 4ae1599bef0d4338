/*
 * Class initialisation boots the game and runs every main entrypoint's onInitialize, so calling
 * any static method here first does this once per JVM. The helpers then build servers, add recipes
 * from JSON, place the mod's blocks through their items, use a block as a player would, tick the
 * server, and turn containers, experience orbs and dropped items into strings the tests compare.
 */
package me.valvitra.chefworkbench;

import com.google.gson.JsonParser;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Starts the mod once through its Fabric entrypoint and sets up servers, blocks and players for the tests. */
public final class TestGame {
    static {
        // Runs before the entrypoints so the game's registries are set up before the mod's
        // initializers touch them.
        Bootstrap.bootStrap();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    private TestGame() {
    }

    /** Runs the one-time start above. */
    public static void start() {
    }

    /** A server with the mod's own recipe files loaded. */
    public static MinecraftServer server() {
        MinecraftServer server = new MinecraftServer();
        // Loads the recipe files found on the classpath, which is how tests see the mod's own
        // recipes.
        server.getRecipeManager().loadClassPathPacks();
        return server;
    }

    public static void recipe(MinecraftServer server, String id, String json) {
        // Test recipes go under the "test" namespace with the given path, so they cannot take a
        // chefworkbench id.
        server.getRecipeManager().add(Identifier.fromNamespaceAndPath("test", id), JsonParser.parseString(json));
    }

    public static Player player(Level level) {
        return new Player(level, 0.5D, 0.0D, -1.5D);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> T place(Level level, String block, BlockPos pos) {
        ((BlockItem) ModRegistry.BLOCK_ITEMS.get(block)).place(new BlockPlaceContext(level, player(level), pos));
        return (T) level.getBlockEntity(pos);
    }

    public static void use(Player player, BlockPos pos) {
        Level level = player.level();
        // Uses the block with empty hands, as a click on the centre of its top face.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    public static String contents(Container container) {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            // Joins each slot's stack string with commas, for example "1 minecraft:beef, 0
            // minecraft:air" for a full first slot and an empty second.
            text.append(slot == 0 ? "" : ", ").append(container.getItem(slot));
        }
        return text.toString();
    }

    public static int orbs(Level level) {
        // Sums orb values rather than counting orbs, so one orb worth 2 and two orbs worth 1 read
        // the same.
        return level.getAllEntities().stream().filter(ExperienceOrb.class::isInstance).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
    }

    public static String drops(Level level) {
        // Lists the stack of every dropped item entity, as "[3 minecraft:cod, 1 minecraft:coal]".
        return level.getAllEntities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem().toString()).toList().toString();
    }
}
