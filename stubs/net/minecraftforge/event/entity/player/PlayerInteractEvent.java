// Stand-in for Forge's PlayerInteractEvent: here the event posted when a player right-clicks a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class PlayerInteractEvent {
    /**
     * This event cannot be cancelled in this stub, unlike Forge, where cancelling it stops the
     * click.
     */
    public static class RightClickBlock {
        public static final EventBus<RightClickBlock> BUS = EventBus.create(RightClickBlock.class);
        private final Player player;
        private final BlockPos pos;

        public RightClickBlock(Player player, BlockPos pos) {
            this.player = player;
            this.pos = pos;
        }

        public Player getEntity() {
            return player;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
