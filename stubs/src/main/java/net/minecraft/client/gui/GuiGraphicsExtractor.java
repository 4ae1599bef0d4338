// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call instead of rendering.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Draw> draws = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    public List<Draw> draws() {
        return draws;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", null, null, x1, y1, x2 - x1, y2 - y1));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        draws.add(new Draw("blit", texture, null, x, y, width, height));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        draws.add(new Draw("text", null, text.getString(), x, y, font.width(text), font.lineHeight));
    }

    /** One recorded call: its kind, texture or text, and its rectangle before the pose is applied. */
    public record Draw(String kind, Identifier texture, String text, int x, int y, int width, int height) {
    }
}
