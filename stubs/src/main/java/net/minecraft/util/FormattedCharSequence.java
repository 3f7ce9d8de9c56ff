// Stand-in for Minecraft's FormattedCharSequence: a text ready to draw, with its style.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public record FormattedCharSequence(String text, Style style) {
}
