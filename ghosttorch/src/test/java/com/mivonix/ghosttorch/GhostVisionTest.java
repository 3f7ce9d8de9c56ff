/*
 * Drives the ghost vision scan with tick and render commands and reads the drawn labels, printed
 * as lines starting with "text ", from the output. The tests cover the scan interval and the fade,
 * which torches and key states turn vision on, which cells the scan keeps, the spawn mode's light
 * filter, pausing, and leaving the world.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GhostVisionTest {
    /**
     * Captures the three coordinates after "at" in a printed label line, ignoring the label's text
     * and colour.
     */
    private static final Pattern LABEL_AT = Pattern.compile("text \\S+ colour \\S+ at (\\S+ \\S+ \\S+)");

    /** Whether one tick with the item in the off hand, sneaking or not, turns vision on. */
    private static boolean visionOn(Path dir, String config, String item, boolean sneak) throws Exception {
        // config is joined to FAST with a comma, so it must hold at least one field; every case
        // then scans on its own tick with no fade.
        Game game = new Game(dir, config + ", " + Game.FAST);
        String out = game.play("fill -2 63 -2 2 63 2 stone", "player 0 64 0 north", "hold off " + item,
                "sneak " + (sneak ? "on" : "off"), "tick 1", "render");
        return out.contains("text ");
    }

    private static Set<String> labelPositions(String out) {
        Matcher matcher = LABEL_AT.matcher(out);
        return matcher.results().map(result -> result.group(1)).collect(Collectors.toSet());
    }

    @Test
    void sneakingWithTheTorchScansEveryIntervalThenFadesOut(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        game.play(Game.SNEAKING_WITH_TORCH);

        // With the default ten-tick interval nothing is drawn after nine ticks; the tenth tick
        // runs the first scan.
        assertFalse(game.play("tick 9", "render").contains("text "));
        assertTrue(game.play("tick 1", "render").contains("text 0 colour FF5555 at 0.5 64.0125 0.5"));
        // Released: the labels stay while the 300 ms fade runs, and are gone once it has ended.
        assertTrue(game.play("sneak off", "tick 1", "render").contains("text 0 "));
        assertFalse(game.play("tick 7", "render").contains("text "));
    }

    @Test
    void theTorchModeDecidesWhichTorchesCount(@TempDir Path dir) throws Exception {
        assertFalse(visionOn(dir.resolve("1"), "\"ghostTorchMode\": \"CUSTOM\"", "minecraft:torch", true));
        // VANILLA counts the game's torches, the soul torch included, but not the ghost torch;
        // BOTH counts both kinds.
        assertFalse(visionOn(dir.resolve("2"), "\"ghostTorchMode\": \"VANILLA\"", Game.TORCH, true));
        assertTrue(visionOn(dir.resolve("3"), "\"ghostTorchMode\": \"VANILLA\"", "minecraft:soul_torch", true));
        assertTrue(visionOn(dir.resolve("4"), "\"ghostTorchMode\": \"BOTH\"", "minecraft:torch", true));
        assertTrue(visionOn(dir.resolve("5"), "\"ghostTorchMode\": \"BOTH\"", Game.TORCH, true));
        assertFalse(visionOn(dir.resolve("6"), "\"ghostTorchMode\": \"DISABLED\"", Game.TORCH, true));
    }

    @Test
    void theActivationModeDecidesWhetherSneakOrTorchIsNeeded(@TempDir Path dir) throws Exception {
        assertFalse(visionOn(dir.resolve("1"), "\"activationMode\": \"HOLD_ITEM_SHIFT\"", Game.TORCH, false));
        assertTrue(visionOn(dir.resolve("2"), "\"activationMode\": \"HOLD_ITEM\"", Game.TORCH, false));
        assertFalse(visionOn(dir.resolve("3"), "\"activationMode\": \"HOLD_ITEM\"", "empty", true));
        // TOGGLE turns vision on with an empty hand and no sneaking, but a DISABLED torch mode
        // still keeps it off.
        assertTrue(visionOn(dir.resolve("4"), "\"activationMode\": \"TOGGLE\"", "empty", false));
        assertFalse(visionOn(dir.resolve("5"), "\"activationMode\": \"TOGGLE\", \"ghostTorchMode\": \"DISABLED\"", "empty", false));
    }

    @Test
    void theScanKeepsOpenTwoHighCellsWithoutFluidOverFullBlocks(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, Game.FAST);
        String out = game.play("fill -3 63 0 3 63 0 stone", "player 0 64 5 north", "hold main " + Game.TORCH, "sneak on",
                "block -2 63 0 stone_slab", // a slab underneath
                "block -1 64 0 water", // water in the cell
                "block 0 65 0 water", // water above the cell
                "block 1 65 0 stone", // no headroom, but a floor for the cell on top of it
                "block 2 64 0 stone_slab", // a slab in the cell
                "tick 1", "render");

        // Of the seven floor columns only x -3, x 3 and the cell on the stone at x 1, y 66 remain.
        // x -2 stands on a slab, x -1 and x 0 have water, x 1 at y 64 lacks headroom and x 2 holds
        // a slab.
        assertEquals(Set.of("-2.5 64.0125 0.5", "1.5 66.0125 0.5", "3.5 64.0125 0.5"), labelPositions(out));
    }

    @Test
    void spawnModeKeepsOnlyTheCellsAtLightZero(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, Game.FAST);
        game.play("fill 0 63 0 20 63 0 stone", "block 0 64 0 " + Game.TORCH, "player 10 64 3 north",
                "hold main " + Game.TORCH, "sneak on", "scroll 1");

        Set<String> markers = labelPositions(game.play("tick 1", "render"));
        // The torch at x 0 gives light 14 - x, which reaches 0 from x 14 on, so the seven cells
        // from 14 to 20 remain.
        assertEquals(7, markers.size());
        for (int x = 14; x <= 20; x++) {
            assertTrue(markers.contains(x + ".5 64.0125 0.5"), markers::toString);
        }
        // Sky light 1 lifts every cell above 0, so no marker is left.
        assertTrue(labelPositions(game.play("sky 1", "tick 1", "render")).isEmpty());
    }

    @Test
    void pausingFreezesTheTickCount(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, null);
        game.play(Game.SNEAKING_WITH_TORCH);

        // The ten paused ticks do not count toward the interval, so nine more ticks still leave
        // the first scan undone, and the one after that runs it.
        assertFalse(game.play("pause on", "tick 10", "pause off", "tick 9", "render").contains("text "));
        assertTrue(game.play("tick 1", "render").contains("text "));
    }

    @Test
    void leavingTheWorldClearsTheCache(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, Game.FAST);
        game.play(Game.SNEAKING_WITH_TORCH);
        assertTrue(game.play("tick 1", "render").contains("text "));

        // After leave, labels from the scan before it must not be drawn, even with a player put
        // back at the same place.
        assertFalse(game.play("leave", "tick 1", "player 0 64 0 north", "render").contains("text "));
    }
}
