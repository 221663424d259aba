// Stand-in for Minecraft's DamageType: here only the type that damage type tags name.
package net.minecraft.world.damagesource;

public final class DamageType {
}
