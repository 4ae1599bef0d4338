// Stand-in for REI's Slot: a slot widget at a position, with its role, the stacks it cycles through
// and whether it draws its own background.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class Slot implements Widget {
    private enum Role { NONE, INPUT, OUTPUT }

    private final Point point;
    private final List<EntryStack<?>> entries = new ArrayList<>();
    private Role role = Role.NONE;
    private boolean background = true;

    Slot(Point point) {
        this.point = point;
    }

    public Slot entries(List<? extends EntryStack<?>> stacks) {
        entries.addAll(stacks);
        return this;
    }

    public Slot disableBackground() {
        background = false;
        return this;
    }

    public Slot markInput() {
        role = Role.INPUT;
        return this;
    }

    public Slot markOutput() {
        role = Role.OUTPUT;
        return this;
    }

    /** The 18x18 slot frame, unless disabled; stacks are not drawn here. */
    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        if (background) {
            graphics.fill(point.x(), point.y(), point.x() + 18, point.y() + 18, 0xFF8B8B8B);
        }
    }

    @Override
    public String toString() {
        return role + " " + point.x() + "," + point.y() + " " + entries;
    }
}
