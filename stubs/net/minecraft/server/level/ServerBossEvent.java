// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players it is sent to.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
        player.bossEvents.add(this);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        player.bossEvents.remove(this);
    }

    public void removeAllPlayers() {
        List.copyOf(players).forEach(this::removePlayer);
    }
}
