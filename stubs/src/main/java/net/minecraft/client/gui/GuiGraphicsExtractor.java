// Stand-in for Minecraft's GuiGraphicsExtractor: prints each text a screen draws.
package net.minecraft.client.gui;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void centeredText(Font font, Component text, int x, int y, int argb) {
        Main.print("text " + text.getString() + " at " + x + " " + y + " argb " + String.format("%08X", argb));
    }
}
