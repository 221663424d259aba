// Stand-in for Forge's TickEvent: here the event that ends each player tick.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class TickEvent {
    public static class PlayerTickEvent {
        public record Post(Player player) {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }
}
