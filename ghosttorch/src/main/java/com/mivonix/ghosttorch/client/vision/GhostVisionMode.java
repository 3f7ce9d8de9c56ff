package com.mivonix.ghosttorch.client.vision;

/**
 * Enumerates the overlay rendering modes shown by Spawn Vision.
 *
 * NORMAL shows light-level labels on the floor around the player, while SPAWN shows
 * simplified markers for dark valid spawn blocks.
 */
public enum GhostVisionMode {
    NORMAL,
    SPAWN;

    /** Returns the next mode in the cycle, wrapping around at the end. */
    public GhostVisionMode next() {
        GhostVisionMode[] modes = values();
        return modes[(ordinal() + 1) % modes.length];
    }

    /** Returns the previous mode in the cycle, wrapping around at the start. */
    public GhostVisionMode previous() {
        GhostVisionMode[] modes = values();
        // Adding the length keeps the index non-negative, because Java's % of -1 is -1. Example:
        // ordinal 0 of 2 gives (0 - 1 + 2) % 2 = 1.
        return modes[(ordinal() - 1 + modes.length) % modes.length];
    }
}
