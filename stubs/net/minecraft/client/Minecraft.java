// Stand-in for Minecraft's client: here only its game renderer.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final GameRenderer gameRenderer = new GameRenderer();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
