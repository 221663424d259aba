// Stand-in for Minecraft's Player: hands, item cooldowns, game mode; its tick ends with Forge's PlayerTickEvent.Post.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns;
    /**
     * The hands are two plain fields in this stub, unlike Minecraft, where the main hand is the
     * player's selected inventory slot.
     */
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        this.cooldowns = new ItemCooldowns(level);
    }

    public abstract boolean isCreative();

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public void tick() {
        super.tick();
        TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(this));
    }
}
