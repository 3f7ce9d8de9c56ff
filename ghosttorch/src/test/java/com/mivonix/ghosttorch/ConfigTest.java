/*
 * Starts the game in a temporary folder with a chosen config file, or with none, and checks the
 * JSON the mod leaves there after loading. Each test gets its own folder, so no file carries over
 * between tests. Together the cases cover the defaults, clamping to range, unknown enum names
 * falling back one field at a time, and a malformed file that keeps its text while the game runs
 * on the defaults.
 */
package com.mivonix.ghosttorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    /**
     * Reads the file back after startup, so it shows what load and its sanitize-and-save step
     * wrote, not what the test put in.
     */
    private static JsonObject written(Game game) throws Exception {
        return JsonParser.parseString(Files.readString(game.configFile())).getAsJsonObject();
    }

    @Test
    void withoutAFileTheDefaultsAreWritten(@TempDir Path dir) throws Exception {
        JsonObject config = written(new Game(dir, null));

        assertEquals("CUSTOM", config.get("ghostTorchMode").getAsString());
        assertEquals("HOLD_ITEM_SHIFT", config.get("activationMode").getAsString());
        assertEquals(32, config.get("ghostVisionRange").getAsInt());
        assertEquals(10, config.get("scanIntervalTicks").getAsInt());
        assertEquals(300, config.get("fadeDurationMs").getAsInt());
    }

    @Test
    void outOfRangeValuesAreClampedAndWrittenBack(@TempDir Path dir) throws Exception {
        // Both directions of clamping are covered: the range and the fade are cut down to their
        // maximums, and the interval and opacity are raised to their minimums.
        JsonObject config = written(new Game(dir,
                "\"ghostVisionRange\": 500, \"scanIntervalTicks\": 0, \"overlayOpacity\": 0.0, \"fadeDurationMs\": 5000"));

        assertEquals(128, config.get("ghostVisionRange").getAsInt());
        assertEquals(1, config.get("scanIntervalTicks").getAsInt());
        assertEquals(0.05F, config.get("overlayOpacity").getAsFloat());
        assertEquals(2000, config.get("fadeDurationMs").getAsInt());
    }

    @Test
    void unknownEnumNamesFallBackWhileTheRestIsKept(@TempDir Path dir) throws Exception {
        JsonObject config = written(new Game(dir, "\"ghostTorchMode\": \"LASER\", \"activationMode\": \"VANILLA\","
                + " \"renderStyle\": \"STAR\", \"spawnMarkerColor\": \"#FFAA00\", \"ghostVisionRange\": 40"));

        assertEquals("CUSTOM", config.get("ghostTorchMode").getAsString());
        assertEquals("HOLD_ITEM_SHIFT", config.get("activationMode").getAsString());
        assertEquals("SOLID", config.get("renderStyle").getAsString());
        // An older file stored no preset, only the colour, which picks the preset it matches.
        assertEquals("ORANGE", config.get("colorPreset").getAsString());
        assertEquals("#FFAA00", config.get("spawnMarkerColor").getAsString());
        assertEquals(40, config.get("ghostVisionRange").getAsInt());
    }

    @Test
    void aMalformedFileGivesTheDefaultsWithAWarningAndIsKept(@TempDir Path dir) throws Exception {
        Game game = new Game(dir, "\"ghostVisionRange\": 64,, oops");

        assertTrue(game.startOutput.contains("WARN professors-toolkit-ghost-torch - Could not read"), game.startOutput);
        // The screen shows the default 32 blocks, not the 64 in the broken file, so nothing of
        // that file was applied.
        assertTrue(game.play("modmenu", "screen").contains("widget 2 Range: 32 blocks\n"));
        // The text is still exactly what Game wrote, braces included, because an unreadable file
        // is not saved over.
        assertEquals("{\"ghostVisionRange\": 64,, oops}", Files.readString(game.configFile()));
    }
}
