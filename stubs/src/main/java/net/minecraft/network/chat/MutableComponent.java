// Stand-in for Minecraft's MutableComponent: a text whose style can be changed.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    /**
     * Besides BOLD, every format here sets a colour; Minecraft also applies italic, underline and
     * the other modifiers.
     */
    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            style = format == ChatFormatting.BOLD ? style.withBold(true) : style.withColor(format.color);
        }
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(text, style);
    }
}
