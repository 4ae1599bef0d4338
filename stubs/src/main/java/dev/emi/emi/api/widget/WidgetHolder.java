// Stand-in for EMI's WidgetHolder: records the drawables, slots and tooltip areas a recipe adds, and draws them.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class WidgetHolder {
    private final List<Drawable> drawables = new ArrayList<>();
    private final List<SlotWidget> slots = new ArrayList<>();
    private final List<Tooltip> tooltips = new ArrayList<>();

    public void addDrawable(int x, int y, int width, int height, Drawer drawer) {
        drawables.add(new Drawable(x, y, drawer));
    }

    public SlotWidget addSlot(EmiIngredient stack, int x, int y) {
        SlotWidget slot = new SlotWidget(stack, x, y);
        slots.add(slot);
        return slot;
    }

    public void addTooltipText(List<Component> text, int x, int y, int width, int height) {
        tooltips.add(new Tooltip(List.copyOf(text), x, y, width, height));
    }

    public List<SlotWidget> slots() {
        return List.copyOf(slots);
    }

    public List<Tooltip> tooltips() {
        return List.copyOf(tooltips);
    }

    /** Draws each drawable moved to its position, then the background of each slot that keeps one. */
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (Drawable drawable : drawables) {
            graphics.pose().pushMatrix();
            graphics.pose().translate(drawable.x(), drawable.y());
            drawable.drawer().render(graphics, mouseX - drawable.x(), mouseY - drawable.y(), delta);
            graphics.pose().popMatrix();
        }
        slots.stream().filter(SlotWidget::drawsBack)
                .forEach(slot -> graphics.fill(slot.getX(), slot.getY(), slot.getX() + 18, slot.getY() + 18, 0xFF8B8B8B));
    }

    @FunctionalInterface
    public interface Drawer {
        void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
    }

    private record Drawable(int x, int y, Drawer drawer) {
    }

    /** A hover area and the lines it shows. */
    public record Tooltip(List<Component> lines, int x, int y, int width, int height) {
    }
}
