// Stand-in for Minecraft's BossEvent: a boss bar's name, progress and visibility.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final Component name;
    private float progress = 1.0f;
    private boolean visible = true;

    /**
     * Color and overlay are dropped in this stub, while Minecraft's BossEvent keeps both.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    public Component getName() {
        return name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public enum BossBarColor {
        RED,
        BLUE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
