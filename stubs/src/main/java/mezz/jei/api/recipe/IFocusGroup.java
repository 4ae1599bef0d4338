// Stand-in for JEI's IFocusGroup: what the player looked up, handed to a category's layout.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
