// Stand-in for Minecraft's Font: 6 pixels a character, 9 a line.
package net.minecraft.client.gui;

import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    public int width(FormattedCharSequence text) {
        return text.text().codePointCount(0, text.text().length()) * 6;
    }

    public enum DisplayMode {
        POLYGON_OFFSET
    }
}
