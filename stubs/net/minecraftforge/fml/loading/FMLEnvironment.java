// Stand-in for Forge's FMLEnvironment: the side the game runs on, a client unless the host says otherwise.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
