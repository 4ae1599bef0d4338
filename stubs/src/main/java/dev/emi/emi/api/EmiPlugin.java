// Stand-in for EMI's EmiPlugin: a plugin that the viewer hands its registry.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
