package items;

import model.FunctionModel;
import modules.ModuleType;

/** The settings view model's name for a row of the module list (a FunctionModel). */
public final class ModuleItem extends FunctionModel {
    public ModuleItem(String title, String description, String imageUrl, ModuleType moduleType) {
        super(title, description, imageUrl, moduleType);
    }
}
