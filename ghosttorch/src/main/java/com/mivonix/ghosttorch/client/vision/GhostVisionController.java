package com.mivonix.ghosttorch.client.vision;

import com.mivonix.ghosttorch.client.config.GhostTorchConfigManager;

/**
 * Holds the mutable client-side state for Normal Vision and Spawn Vision.
 *
 * This class centralises mode switching, a short cooldown to reduce accidental
 * double-inputs, a fade alpha for showing and hiding the vision, and a smoothstep
 * transition alpha that starts whenever the mode changes.
 */
public final class GhostVisionController {
    /** Minimum delay between two accepted mode switches. */
    private static final long MODE_SWITCH_DEBOUNCE_MS = 250L;
    /**
     * All state is static and shared by every caller; a timestamp of 0 throughout this class means
     * "not started", so a real clock value of 0 would be read as unset.
     */
    private static GhostVisionMode currentMode = GhostVisionMode.NORMAL;
    private static long lastModeSwitchTimeMs;
    private static long transitionStartTimeMs;
    private static boolean visionTargetVisible;
    private static float visionAlpha;
    private static float fadeStartAlpha;
    private static long fadeStartTimeMs;

    private GhostVisionController() {
    }

    /** Returns the currently selected Spawn Vision overlay mode. */
    public static GhostVisionMode getCurrentMode() {
        return currentMode;
    }

    /** Stores the provided mode as the currently active Spawn Vision overlay mode. */
    public static void setCurrentMode(GhostVisionMode mode) {
        // A null mode is ignored. This setter starts neither the debounce window nor the mode
        // transition; only tryCycleMode does.
        if (mode != null) {
            currentMode = mode;
        }
    }

    /** Sets the target visibility state used to drive the vision fade-in and fade-out. */
    public static void setVisionTargetVisible(boolean visible, long nowMs) {
        // Settle the alpha first, so a reversal mid-fade restarts from the current value instead
        // of jumping to 0 or 1.
        updateVisionAlpha(nowMs);
        if (visionTargetVisible == visible) {
            return;
        }

        visionTargetVisible = visible;
        fadeStartAlpha = visionAlpha;
        fadeStartTimeMs = nowMs;
    }

    /** Returns whether the Spawn Vision target state is currently on. */
    public static boolean isVisionTargetVisible() {
        return visionTargetVisible;
    }

    /** Returns the current 0..1 alpha for the active vision fade state. */
    public static float getVisionAlpha(long nowMs) {
        updateVisionAlpha(nowMs);
        return visionAlpha;
    }

    /** Returns whether Spawn Vision rendering should currently draw overlays. */
    public static boolean isVisionVisible(long nowMs) {
        // Treat a tiny residual alpha as fully hidden so render modules do not keep drawing invisible geometry.
        return getVisionAlpha(nowMs) > 0.001F;
    }

    /** Advances the smooth fade animation between hidden and visible Spawn Vision states. */
    private static void updateVisionAlpha(long nowMs) {
        // No active fade means the alpha has already settled on the current target state.
        if (fadeStartTimeMs == 0L) {
            visionAlpha = visionTargetVisible ? 1.0F : 0.0F;
            return;
        }

        // The duration is read on every update, so a config change during a fade rescales the
        // remaining progress.
        int durationMs = GhostTorchConfigManager.get().fadeDurationMs;
        if (durationMs <= 0) {
            visionAlpha = visionTargetVisible ? 1.0F : 0.0F;
            fadeStartTimeMs = 0L;
            return;
        }

        // Example: a 400 ms fade with 100 ms elapsed gives progress 0.25, which smoothstep eases
        // to 0.15625.
        float progress = (float) (nowMs - fadeStartTimeMs) / durationMs;
        if (progress >= 1.0F) {
            visionAlpha = visionTargetVisible ? 1.0F : 0.0F;
            fadeStartAlpha = visionAlpha;
            fadeStartTimeMs = 0L;
            return;
        }

        // A clock earlier than the fade start would give negative progress; clamping holds the
        // alpha at fadeStartAlpha.
        progress = Math.max(0.0F, progress);
        float eased = progress * progress * (3.0F - 2.0F * progress);
        float targetAlpha = visionTargetVisible ? 1.0F : 0.0F;
        visionAlpha = fadeStartAlpha + (targetAlpha - fadeStartAlpha) * eased;
    }

    /** Cycles to the next or previous mode, subject to the debounce window. */
    public static boolean tryCycleMode(int direction, long nowMs) {
        // A direction of zero requests no mode change.
        if (direction == 0) {
            return false;
        }

        // Drop rapid inputs so a quick burst does not skip multiple overlay modes.
        if (lastModeSwitchTimeMs != 0L && (nowMs - lastModeSwitchTimeMs) < MODE_SWITCH_DEBOUNCE_MS) {
            return false;
        }

        // Only accepted switches reset both timestamps, so rejected inputs neither extend the
        // debounce window nor restart the transition.
        lastModeSwitchTimeMs = nowMs;
        transitionStartTimeMs = nowMs;
        currentMode = direction > 0 ? currentMode.next() : currentMode.previous();
        return true;
    }

    // Normalise the transition time so UI code can use this directly as an alpha value.
    public static float getTransitionAlpha(long nowMs) {
        // No transition has started yet, so the current mode should be fully visible.
        if (transitionStartTimeMs == 0L) {
            return 1.0F;
        }

        // The transition length is a fixed 350 ms, separate from the configured fade. Example: 175
        // ms elapsed gives 0.5, which smoothstep leaves at 0.5.
        float progress = (nowMs - transitionStartTimeMs) / 350.0F;
        // Clamp to stable fully hidden and fully visible endpoints outside the animation window.
        if (progress <= 0.0F) {
            // At the moment of a switch the progress is 0, so the new mode always fades in from
            // fully transparent.
            return 0.0F;
        }
        if (progress >= 1.0F) {
            return 1.0F;
        }

        // Smoothstep removes the harsh linear start and stop of mode transitions.
        return progress * progress * (3.0F - 2.0F * progress);
    }

    /** Resets every runtime vision control back to its defaults. */
    public static void reset() {
        currentMode = GhostVisionMode.NORMAL;
        lastModeSwitchTimeMs = 0L;
        transitionStartTimeMs = 0L;
        visionTargetVisible = false;
        visionAlpha = 0.0F;
        fadeStartAlpha = 0.0F;
        fadeStartTimeMs = 0L;
    }
}
