/*
 * Opens the options screen through the Mod Menu entrypoint and drives its seven widgets by index,
 * checking the labels they print and the config file. Changes are written to the file as they are
 * made, so a new Game in the same folder starts with the changed values. Escape and Done go back
 * to the screen the options were opened over.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsScreenTest {
    @Test
    void modMenuOpensTheScreenAndEveryChangeIsSavedForTheNextStart(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        assertEquals("text Ghost Torch Settings at 213 28 argb FFFFFFFF\n"
                + "text Ghost Vision behavior and appearance at 213 48 argb FFAAAAAA\n"
                + "widget 0 Ghost Torch Mode: Custom Torch\n"
                + "widget 1 Activation Mode: Hold Item + Shift\n"
                + "widget 2 Range: 32 blocks\n"
                + "widget 3 Opacity: 100%\n"
                + "widget 4 Color: Green\n"
                + "widget 5 Render Style: Solid\n"
                + "widget 6 Done\n", game.play("modmenu", "screen"));

        game.play("click 0");
        assertTrue(Files.readString(game.configFile()).contains("\"ghostTorchMode\": \"VANILLA\""));
        // The range slider maps 0..1 onto 16..128 blocks, so 0.5 gives 16 + 0.5 × 112 = 72; an
        // opacity of 0 stops at the 5% minimum.
        game.play("click 1", "slide 2 0.5", "slide 3 0", "click 4", "click 5");
        assertTrue(Files.readString(game.configFile()).contains("\"ghostVisionRange\": 72"));
        game.play("click 6");
        // Done with no screen under it leaves no screen open.
        assertNull(Minecraft.getInstance().screen);

        // A second start in the same folder reads the file the clicks saved, without writing a new
        // one first.
        Game restarted = new Game(dir, null);
        assertTrue(restarted.play("modmenu", "screen").endsWith("widget 0 Ghost Torch Mode: Vanilla Torches\n"
                + "widget 1 Activation Mode: Permanent Toggle\n"
                + "widget 2 Range: 72 blocks\n"
                + "widget 3 Opacity: 5%\n"
                + "widget 4 Color: Cyan\n"
                + "widget 5 Render Style: Outline\n"
                + "widget 6 Done\n"));
    }

    @Test
    void slidersReachBothEndsOfTheirRange(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);

        assertTrue(game.play("modmenu", "slide 2 0", "slide 3 0", "screen").contains("widget 2 Range: 16 blocks\n"
                + "widget 3 Opacity: 5%\n"));
        assertTrue(game.play("slide 2 1", "slide 3 1", "screen").contains("widget 2 Range: 128 blocks\n"
                + "widget 3 Opacity: 100%\n"));
    }

    @Test
    void escapeReturnsToTheScreenItWasOpenedFrom(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        game.play("modmenu");
        Screen first = Minecraft.getInstance().screen;
        assertNotNull(first);

        // Opening the options again puts them over the first copy, which escape then returns to as
        // the same instance.
        game.play("modmenu", "esc");
        assertSame(first, Minecraft.getInstance().screen);
        game.play("esc");
        assertNull(Minecraft.getInstance().screen);
    }
}
