// Stand-in for Minecraft's SoundEvents: the vanilla sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ITEM_BREAK = SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.item.break"));
    public static final SoundEvent TRIDENT_RETURN = SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", "item.trident.return"));
}
