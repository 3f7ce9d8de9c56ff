package com.mivonix.ghosttorch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/**
 * The stand-in game in a folder of its own, with the mod loaded from its fabric.mod.json as Fabric
 * loads it. What the game prints is captured and returned.
 */
final class Game {
    static final String TORCH = "professors-toolkit-ghost-torch:ghost_torch";
    /** A 5 x 5 stone floor, the player on it facing north, sneaking with the ghost torch. */
    static final String[] SNEAKING_WITH_TORCH = {
            "fill -2 63 -2 2 63 2 stone", "player 0 64 0 north", "hold main " + TORCH, "sneak on"};
    /** A scan on every tick and no fade, so one tick shows the result. */
    static final String FAST = "\"scanIntervalTicks\": 1, \"fadeDurationMs\": 0";

    final Path dir;
    final String startOutput;

    /** Starts with the given config fields written to the config file first; null for no file. */
    Game(Path dir, String configFields) throws Exception {
        this.dir = dir;
        if (configFields != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), "{" + configFields + "}");
        }
        startOutput = capture(() -> FabricLoader.launch(dir));
    }

    Path configFile() {
        return dir.resolve("config").resolve(ProfessorsGhostTorch.MOD_ID + ".json");
    }

    String play(String... commands) throws Exception {
        return capture(() -> {
            for (String command : commands) {
                Main.command(command);
            }
        });
    }

    private static String capture(Action action) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private interface Action {
        void run() throws Exception;
    }
}
