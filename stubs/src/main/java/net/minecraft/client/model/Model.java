// Stand-in for Minecraft's Model (not the real code): only its name.
package net.minecraft.client.model;

public class Model {
    private final String name;

    public Model(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
