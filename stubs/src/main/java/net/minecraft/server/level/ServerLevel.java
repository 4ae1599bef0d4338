// Stand-in for Minecraft's ServerLevel: the server side of a level, which can send particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;

public class ServerLevel extends Level {
    /** Particles sent from this level, in order. */
    public final List<ParticleOptions> sentParticles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public FuelValues fuelValues() {
        return server.fuelValues();
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Only records the particle and returns count; the game returns how many players it was
        // sent to.
        sentParticles.add(particle);
        return count;
    }
}
