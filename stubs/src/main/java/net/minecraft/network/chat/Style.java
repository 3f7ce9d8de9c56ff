// Stand-in for Minecraft's Style: a text colour (null for none) and boldness.
package net.minecraft.network.chat;

public record Style(Integer color, Boolean bold) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(int rgb) {
        return new Style(rgb, bold);
    }

    public Style withBold(Boolean isBold) {
        return new Style(color, isBold);
    }
}
