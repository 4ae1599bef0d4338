// Stand-in for REI's DisplaySerializer: how a display is saved; nothing saves displays here.
package me.shedaniel.rei.api.common.display;

public interface DisplaySerializer<D extends Display> {
}
