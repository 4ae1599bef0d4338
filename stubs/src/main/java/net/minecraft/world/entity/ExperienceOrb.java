// Stand-in for Minecraft's ExperienceOrb: an orb worth some experience points.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, x, y, z);
        this.value = value;
    }

    public static void award(ServerLevel level, Vec3 position, int amount) {
        // One orb of the full amount, even zero; Minecraft splits the amount over several orbs.
        level.addFreshEntity(new ExperienceOrb(level, position.x, position.y, position.z, amount));
    }

    public int getValue() {
        return value;
    }
}
