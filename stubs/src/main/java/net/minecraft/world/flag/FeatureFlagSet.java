// Stand-in for Minecraft's FeatureFlagSet: a set of enabled feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public FeatureFlagSet() {
    }
}
