/*
 * Counts the particles printed over blocks of ticks near ghost torches, with and without the torch
 * in hand.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParticleTest {
    @Test
    void aHeldTorchLightsEveryGhostTorchFlameInRange(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        game.play("block 3 64 0 " + Game.TORCH, "block 0 65 -2 professors-toolkit-ghost-torch:ghost_wall_torch north",
                "block 33 64 0 " + Game.TORCH, "player 0 64 0 north", "hold main " + Game.TORCH);

        String flames = "particle minecraft:white_ash 0.5 65.92 -1.23\nparticle minecraft:white_ash 3.5 64.68 0.5\n";
        // Each ten ticks give white ash at both flames, and the torch at x 33 never does. The
        // second ten ticks add an end rod 0.06 higher, and the third add one more particle by the
        // wall torch, which is happy_villager in normal mode.
        assertEquals(flames, game.play("tick 10"));
        assertEquals("particle minecraft:white_ash 0.5 65.92 -1.23\nparticle minecraft:end_rod 0.5 65.98 -1.23\n"
                + "particle minecraft:white_ash 3.5 64.68 0.5\nparticle minecraft:end_rod 3.5 64.74 0.5\n", game.play("tick 10"));
        assertEquals(flames + "particle minecraft:happy_villager 0.5 65.34 -0.05\n", game.play("tick 10"));

        // Sneaking and scrolling switch to spawn mode, which stays after the sneak is released and
        // swaps that particle for crimson_spore.
        game.play("sneak on", "scroll 1", "sneak off");
        String spawnMode = game.play("tick 30");
        assertTrue(spawnMode.endsWith("particle minecraft:crimson_spore 0.5 65.34 -0.05\n"), spawnMode);
        assertFalse(spawnMode.contains("happy_villager"));
    }

    @Test
    void withoutTheTorchOnlyTorchesWithinTenBlocksMayGiveAsh(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        game.play("block 12 64 0 " + Game.TORCH, "player 0 64 0 north");

        // The torch is 12 blocks away and none is held, so forty ticks give no particle at all.
        assertFalse(game.play("tick 40").contains("particle"));
    }
}
