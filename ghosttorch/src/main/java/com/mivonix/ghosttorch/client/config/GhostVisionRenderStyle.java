/*
 * Render style choices, each carrying a display name for the options screen, a one-character glyph
 * and a scale factor.
 */
package com.mivonix.ghosttorch.client.config;

public enum GhostVisionRenderStyle {
    SOLID("Solid", "\u25A0", 0.06F),
    OUTLINE("Outline", "\u25A1", 0.06F),
    DOT("Dot", "\u2022", 0.05F),
    CROSS("Cross", "\u00D7", 0.06F);

    private final String displayName;
    private final String glyph;
    /**
     * Per-style scale; DOT uses 0.05 and the others use 0.06.
     */
    private final float scale;

    GhostVisionRenderStyle(String displayName, String glyph, float scale) {
        this.displayName = displayName;
        this.glyph = glyph;
        this.scale = scale;
    }

    public String displayName() {
        return displayName;
    }

    public String glyph() {
        return glyph;
    }

    public float scale() {
        return scale;
    }
}
