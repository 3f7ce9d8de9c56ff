/*
 * Fixed color choices, each pairing a display name shown in the options screen with a 24-bit RGB
 * value.
 */
package com.mivonix.ghosttorch.client.config;

public enum GhostVisionColorPreset {
    GREEN("Green", 0x55FF55),
    CYAN("Cyan", 0x55FFFF),
    ORANGE("Orange", 0xFFAA00),
    PURPLE("Purple", 0xAA55FF),
    WHITE("White", 0xFFFFFF);

    private final String displayName;
    /**
     * Packed as 0xRRGGBB; the config compares it against hex strings it parses.
     */
    private final int rgb;

    GhostVisionColorPreset(String displayName, int rgb) {
        this.displayName = displayName;
        this.rgb = rgb;
    }

    public String displayName() {
        return displayName;
    }

    public int rgb() {
        return rgb;
    }
}
