package me.valvitra.chefworkbench.api.cooking;

/**
 * Marker for block entities that draw heat from a stove below them.
 */
public interface StoveTopHeatConsumer {
}
