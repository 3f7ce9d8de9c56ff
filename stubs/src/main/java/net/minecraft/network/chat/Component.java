// Stand-in for Minecraft's Component: a styled text.
package net.minecraft.network.chat;

import java.util.Map;
import net.minecraft.util.FormattedCharSequence;

public interface Component {
    /** The stand-in's language: the vanilla keys the mod uses. */
    Map<String, String> LANGUAGE = Map.of("gui.done", "Done");

    String getString();

    FormattedCharSequence getVisualOrderText();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        return literal(LANGUAGE.getOrDefault(key, key));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
