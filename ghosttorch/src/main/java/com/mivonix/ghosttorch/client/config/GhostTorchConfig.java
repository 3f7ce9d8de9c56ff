/*
 * Holds every Ghost Torch setting as public mutable fields with defaults, and repairs them in
 * place through sanitize. Other code reads and writes the fields directly. sanitize replaces null
 * enums, clamps each number into its allowed range, and leaves spawnMarkerColor equal to the hex
 * form of the chosen color preset. A null colorPreset is first recovered from the stored hex
 * string, so a config that only holds a color string maps onto a matching preset.
 */
package com.mivonix.ghosttorch.client.config;

public final class GhostTorchConfig {
    public int configVersion = 2;

    public GhostTorchMode ghostTorchMode = GhostTorchMode.CUSTOM;

    public ActivationMode activationMode = ActivationMode.HOLD_ITEM_SHIFT;

    public int ghostVisionRange = 32;
    public int normalHorizontalRadius = 16;
    public int normalVerticalRadius = 8;
    public int spawnHorizontalRadius = 32;
    public int spawnVerticalRadius = 16;
    public int scanIntervalTicks = 10;

    public float overlayOpacity = 1.0F;
    public String spawnMarkerColor = "#FF5555";
    public GhostVisionColorPreset colorPreset = GhostVisionColorPreset.GREEN;
    public GhostVisionRenderStyle renderStyle = GhostVisionRenderStyle.SOLID;

    public boolean particlesEnabled = true;
    public float particleDensity = 1.0F;

    public boolean crosshairInspectionEnabled = true;

    public int fadeDurationMs = 300;

    public void sanitize() {
        if (ghostTorchMode == null) {
            ghostTorchMode = GhostTorchMode.CUSTOM;
        }

        if (activationMode == null) {
            activationMode = ActivationMode.HOLD_ITEM_SHIFT;
        }

        if (colorPreset == null) {
            // This must run before the color string is overwritten at the end, because the
            // recovery reads the old string.
            colorPreset = colorPresetFromLegacyColor();
        }
        if (renderStyle == null) {
            renderStyle = GhostVisionRenderStyle.SOLID;
        }

        ghostVisionRange = clamp(ghostVisionRange, 16, 128);
        normalHorizontalRadius = clamp(normalHorizontalRadius, 4, 64);
        normalVerticalRadius = clamp(normalVerticalRadius, 2, 32);
        spawnHorizontalRadius = clamp(spawnHorizontalRadius, 4, 64);
        spawnVerticalRadius = clamp(spawnVerticalRadius, 2, 32);
        scanIntervalTicks = clamp(scanIntervalTicks, 1, 40);
        overlayOpacity = clamp(overlayOpacity, 0.05F, 1.0F);
        particleDensity = clamp(particleDensity, 0.0F, 2.0F);
        fadeDurationMs = clamp(fadeDurationMs, 0, 2000);

        if (spawnMarkerColor == null || !spawnMarkerColor.matches("#[0-9a-fA-F]{6}")) {
            spawnMarkerColor = "#FF5555";
        }

        // The string is always rebuilt from the preset, so it mirrors colorPreset; for example,
        // CYAN yields "#55FFFF".
        spawnMarkerColor = String.format("#%06X", colorPreset.rgb());
    }

    public int spawnMarkerRgb() {
        return colorPreset.rgb();
    }

    /**
     * Drops the leading character and parses the rest as hex, then returns the preset with the
     * same RGB. "#FFAA00" becomes ORANGE, while an unmatched value or a parse error falls back to
     * GREEN.
     */
    private GhostVisionColorPreset colorPresetFromLegacyColor() {
        if (spawnMarkerColor != null) {
            try {
                int legacyRgb = Integer.parseInt(spawnMarkerColor.substring(1), 16);
                for (GhostVisionColorPreset preset : GhostVisionColorPreset.values()) {
                    if (preset.rgb() == legacyRgb) {
                        return preset;
                    }
                }
            } catch (RuntimeException ignored) {}
        }
        return GhostVisionColorPreset.GREEN;
    }

    /**
     * Pins value into min..max; a ghostVisionRange of 200 becomes 128, and 4 becomes 16.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
