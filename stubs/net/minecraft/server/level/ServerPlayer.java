// Stand-in for Minecraft's ServerPlayer: a player on the server, with the boss bars it is shown.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /**
     * The boss events this player was added to; its client shows those that are visible.
     */
    public final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public boolean setGameMode(GameType gameType) {
        // Always true, while Minecraft returns false when the mode is unchanged.
        this.gameType = gameType;
        return true;
    }

    @Override
    public boolean isCreative() {
        return gameType == GameType.CREATIVE;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }
}
