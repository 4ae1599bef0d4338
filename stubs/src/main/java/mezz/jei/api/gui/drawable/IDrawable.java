// Stand-in for JEI's IDrawable: something the viewer draws, such as a category's icon.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
