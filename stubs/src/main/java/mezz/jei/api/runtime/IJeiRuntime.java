// Stand-in for JEI's IJeiRuntime: the running viewer, handed to plugins once it exists.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();
}
