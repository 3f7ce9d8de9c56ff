// Stand-in for Minecraft's ChatFormatting: the colours and the bold format the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555),
    GOLD(0xFFAA00),
    GREEN(0x55FF55),
    BOLD(null);

    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
