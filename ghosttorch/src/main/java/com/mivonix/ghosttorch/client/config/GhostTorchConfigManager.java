package com.mivonix.ghosttorch.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mivonix.ghosttorch.ProfessorsGhostTorch;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the one shared config, stored as JSON in the game's config folder. A missing or unreadable
 * file gives the defaults; what was loaded is sanitized and written back. An unreadable file is left
 * as it is, so a mistyped edit can be corrected instead of being lost.
 */
public final class GhostTorchConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static GhostTorchConfig config = new GhostTorchConfig();

    private GhostTorchConfigManager() {
    }

    public static void load() {
        Path path = path();
        GhostTorchConfig loaded = null;
        boolean unreadable = false;
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                JsonElement json = GSON.fromJson(reader, JsonElement.class);
                loaded = GSON.fromJson(json, GhostTorchConfig.class);
                // An older file stored only the hex color: no preset lets sanitize pick it from that color.
                if (loaded != null && !json.getAsJsonObject().has("colorPreset")) {
                    loaded.colorPreset = null;
                }
            } catch (IOException | JsonParseException e) {
                ProfessorsGhostTorch.LOGGER.warn("Could not read {}, using the defaults: {}", path, e.getMessage());
                unreadable = true;
            }
        }

        // An unknown enum name is read as null, which sanitize replaces with the default.
        config = loaded != null ? loaded : new GhostTorchConfig();
        config.sanitize();
        if (!unreadable) {
            save();
        }
    }

    public static GhostTorchConfig get() {
        return config;
    }

    public static void save() {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            ProfessorsGhostTorch.LOGGER.error("Could not save {}: {}", path, e.getMessage());
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(ProfessorsGhostTorch.MOD_ID + ".json");
    }
}
