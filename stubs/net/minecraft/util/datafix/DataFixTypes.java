// Stand-in for Minecraft's DataFixTypes: the data fixers a save passes through (none here).
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
