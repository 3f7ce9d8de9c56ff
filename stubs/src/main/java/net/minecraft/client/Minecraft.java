// Stand-in for Minecraft's client: the world, the player, the crosshair target and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player = new LocalPlayer();
    public ClientLevel level = new ClientLevel();
    public HitResult hitResult;
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    public Screen screen;
    public boolean paused;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Opens the screen at a 427 x 240 GUI size; null returns to the game. */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
