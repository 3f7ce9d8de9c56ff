/*
 * Checks the action-bar message shown while the player sneaks with the ghost torch and looks at a
 * block face, in the normal and spawn modes.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrosshairTest {
    /** The overlay messages of four ticks with the crosshair on the given block face. */
    private static List<String> messages(Game game, String look) throws Exception {
        return game.play(look, "tick 4").lines().filter(line -> line.startsWith("overlay")).toList();
    }

    @Test
    void normalModeReadsTheLightInFrontOfTheLookedAtFace(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        game.play(Game.SNEAKING_WITH_TORCH);
        game.play("block 2 64 0 " + Game.TORCH, "sky 3");

        // The torch two blocks away leaves 14 - 2 = 12 block light in the cell above the looked-at
        // top face. No message comes in the first three ticks, only on the fourth.
        assertEquals("", game.play("look 0 63 0 up", "tick 3"));
        assertEquals("overlay Ghost Vision  \u2022  Effective: 12  \u2022  Block: 12  \u2022  Sky: 3\n", game.play("tick 1"));
        assertEquals(List.of(), messages(game, "look none"));
    }

    @Test
    void spawnModeSaysPossibleOnlyOnAStandingCellAtLightZero(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        // The torch at x 0 lights the floor down to 0 from x 14 on, and scroll 1 switches to spawn
        // mode. x 16 is dark over stone, x 5 has 14 - 5 = 9, and the slab at x 18 is dark yet
        // still blocked.
        game.play("fill 0 63 0 20 63 0 stone", "block 18 63 0 stone_slab", "block 0 64 0 " + Game.TORCH,
                "player 10 64 3 north", "hold main " + Game.TORCH, "sneak on", "scroll 1");

        assertEquals(List.of("overlay Ghost Vision  \u2022  Hostile Spawn: POSSIBLE  \u2022  Light: 0"),
                messages(game, "look 16 63 0 up"));
        assertEquals(List.of("overlay Ghost Vision  \u2022  Hostile Spawn: BLOCKED  \u2022  Light: 9"),
                messages(game, "look 5 63 0 up"));
        assertEquals(List.of("overlay Ghost Vision  \u2022  Hostile Spawn: BLOCKED  \u2022  Light: 0"),
                messages(game, "look 18 63 0 up"));
    }
}
