// Stand-in for Forge's BlockEvent: here the event posted before a player breaks a block.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class BlockEvent {
    public static class BreakEvent {
        public static final EventBus<BreakEvent> BUS = EventBus.create(BreakEvent.class);
        private final Level level;
        private final BlockPos pos;
        private final BlockState state;

        /**
         * The player is dropped in this stub, unlike Forge, which keeps it for getPlayer.
         */
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            this.level = level;
            this.pos = pos;
            this.state = state;
        }

        public Level getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockState getState() {
            return state;
        }
    }
}
