/*
 * Checks when a scroll switches the ghost vision mode and when it goes on to the game, using the
 * printed message, the sound and the pass-through line.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScrollTest {
    private static final String PASSED = "scroll passed to the game\n";
    /**
     * What the first switch prints: the mode message, then the chime sound line.
     */
    private static final String TO_SPAWN = "overlay Professor's Toolkit  \u2022  Ghost Torch  \u2022  Mode: Spawn\n"
            + "sound minecraft:block.amethyst_block.chime 0.35 0.85\n";

    /** What one scroll prints, with the given config fields, hand item and sneaking. */
    private static String scroll(Path dir, String config, String item, String sneak) throws Exception {
        Game game = new Game(dir, config);
        return game.play("player 0 64 0 north", "hold main " + item, "sneak " + sneak, "scroll 1");
    }

    @Test
    void shiftScrollWithTheTorchSwitchesModeOncePerQuarterSecond(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, Game.FAST);
        game.play(Game.SNEAKING_WITH_TORCH);
        assertTrue(game.play("tick 1", "render").contains("text "));

        assertEquals(TO_SPAWN, game.play("scroll 1"));
        // Right after the switch, no label is drawn.
        assertEquals("", game.play("render"));
        // A second scroll inside the quarter second is dropped, yet it still does not reach the
        // game, since PASSED is not printed.
        assertEquals("", game.play("scroll -1"));
        // Six ticks later the switch is allowed again, and the chime for Normal has 1.25 where the
        // one for Spawn had 0.85.
        assertEquals("overlay Professor's Toolkit  \u2022  Ghost Torch  \u2022  Mode: Normal\n"
                + "sound minecraft:block.amethyst_block.chime 0.35 1.25\n", game.play("tick 6", "scroll -1"));
    }

    @Test
    void theScrollGoesOnToTheGameUnlessTheModeMayBeSwitched(@TempDir Path dir) throws Exception {
        assertEquals(PASSED, scroll(dir.resolve("1"), null, Game.TORCH, "off"));
        assertEquals(PASSED, scroll(dir.resolve("2"), null, "empty", "on"));
        assertEquals(PASSED, scroll(dir.resolve("3"), "\"ghostTorchMode\": \"DISABLED\"", Game.TORCH, "on"));
        // With TOGGLE, sneaking with an empty hand is enough to switch.
        assertEquals(TO_SPAWN, scroll(dir.resolve("4"), "\"activationMode\": \"TOGGLE\"", "empty", "on"));
    }
}
