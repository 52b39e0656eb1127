/*
 * An immutable value for one module-list row, compared and hashed by all four of its fields.
 */
package model;

import java.util.Objects;

import modules.ModuleType;

/** One row of the settings screen's module list: the module's title, description, image URL and type. */
public class FunctionModel {
    public final String name;
    public final String description;
    public final String imageUrl;
    public final ModuleType moduleType;

    public FunctionModel(String name, String description, String imageUrl, ModuleType moduleType) {
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.moduleType = moduleType;
    }

    /**
     * Strings are compared with Objects.equals, so null matches null. moduleType is compared by
     * identity, which is enough for enum constants.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, since the class is not final.
        if (!(other instanceof FunctionModel)) {
            return false;
        }
        FunctionModel that = (FunctionModel) other;
        return Objects.equals(name, that.name) && Objects.equals(description, that.description)
                && Objects.equals(imageUrl, that.imageUrl) && moduleType == that.moduleType;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal rows get equal hash codes, as
        // hash-based collections require.
        return Objects.hash(name, description, imageUrl, moduleType);
    }

    @Override
    public String toString() {
        return "FunctionModel(name=" + name + ", description=" + description + ", imageUrl=" + imageUrl + ", moduleType=" + moduleType + ')';
    }
}
