/*
 * Fixed indices for a four-slot cooking machine inventory, plus its slot count and the number of
 * synced data values.
 */
package me.valvitra.chefworkbench.api.cooking;

/**
 * Slot layout for cooking machine inventories.
 */
public final class CookingMachineSlots {
    public static final int INPUT = 0;
    public static final int FUEL = 1;
    public static final int RESULT = 2;
    public static final int BYPRODUCT = 3;
    public static final int COUNT = 4;
    public static final int DATA_COUNT = 4;

    private CookingMachineSlots() {
    }
}
