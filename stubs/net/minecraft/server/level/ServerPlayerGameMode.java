// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking and using blocks, through Forge's events.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockEvent.BreakEvent.BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), player));
        // Breaks the block despite a cancelled event, while Forge then keeps it.
        return level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * Right-clicks the block at pos with what the player holds.
     */
    public void useItemOn(BlockPos pos) {
        PlayerInteractEvent.RightClickBlock.BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
    }
}
