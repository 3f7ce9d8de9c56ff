// Stand-in for Minecraft's MouseHandler: the mouse wheel, with the mods' HEAD injectors run first.
package net.minecraft.client;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

public class MouseHandler {
    public void onScroll(long window, double horizontal, double vertical) {
        if (FabricLoader.getInstance().injectHead(this, "onScroll", window, horizontal, vertical)) {
            return;
        }
        Main.print("scroll passed to the game");
    }
}
