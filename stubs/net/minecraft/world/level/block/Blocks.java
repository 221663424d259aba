// Stand-in for Minecraft's Blocks: the blocks that the mod reads and places.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block NETHERRACK = new Block(true);
    public static final Block SOUL_SAND = new Block(true);
    public static final Block CARVED_PUMPKIN = new Block(true);
    public static final Block NETHER_WART = new Block(false);
}
