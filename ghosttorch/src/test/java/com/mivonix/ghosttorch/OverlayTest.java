/*
 * Checks the labels drawn in world space, namely their text, colour, position and alpha, for both
 * the normal light numbers and the spawn markers.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OverlayTest {
    @Test
    void normalLabelsShowTheEffectiveLightInItsColourWithinRange(@TempDir Path dir) throws Exception {
        // The torch at x 0 gives light 14 - x along the floor. Labels turn from 55FF55 to FFAA00
        // between 8 and 7, and to FF5555 at 0.
        Game game = new Game(dir, Game.FAST);
        String out = game.play("fill 0 63 0 16 63 0 stone", "block 0 64 0 " + Game.TORCH,
                "block 30 63 30 stone", // scanned, but 37 blocks from the camera
                "player 8 64 0 north", "hold main " + Game.TORCH, "sneak on", "tick 1", "render");

        assertTrue(out.contains("text 14 colour 55FF55 at 0.5 64.0125 0.5 argb FFFFFFFF"), out);
        assertTrue(out.contains("text 8 colour 55FF55 at 6.5 64.0125 0.5"));
        assertTrue(out.contains("text 7 colour FFAA00 at 7.5 64.0125 0.5"));
        assertTrue(out.contains("text 1 colour FFAA00 at 13.5 64.0125 0.5"));
        assertTrue(out.contains("text 0 colour FF5555 at 14.5 64.0125 0.5"));
        // The stone at 30 63 30 lies past the default 32-block range, so no label is drawn for it.
        assertFalse(out.contains("at 30.5"));
    }

    @Test
    void spawnMarkersTakeTheStyleAndPresetAndFadeInAfterTheSwitch(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, Game.FAST
                + ", \"renderStyle\": \"CROSS\", \"colorPreset\": \"ORANGE\", \"overlayOpacity\": 0.5");
        game.play(Game.SNEAKING_WITH_TORCH);
        // Scrolling while sneaking with the torch switches to spawn mode.
        game.play("scroll 1");

        // The first render after the switch still fades the markers in, so the alpha is not yet
        // 80.
        String switching = game.play("tick 1", "render");
        assertTrue(switching.contains("text \u00D7 colour FFAA00 at 0.5 64.0125 0.5"), switching);
        assertFalse(switching.contains("argb 80FFFFFF"));
        // Once the 350 ms switch is over, the alpha is the opacity alone: 0.5 of 255.
        assertTrue(game.play("tick 8", "render").contains("text \u00D7 colour FFAA00 at 0.5 64.0125 0.5 argb 80FFFFFF"));
    }
}
