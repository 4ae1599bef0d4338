// Stand-in for REI's Renderer: anything the viewer shows, such as an icon; nothing calls it to draw.
package me.shedaniel.rei.api.client.gui;

public interface Renderer {
}
