// Stand-in for Minecraft's client: here only its game renderer, absent on a dedicated server.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final GameRenderer gameRenderer = new GameRenderer();

    public static Minecraft getInstance() {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            throw new NoClassDefFoundError("net/minecraft/client/Minecraft");
        }
        return INSTANCE;
    }
}
