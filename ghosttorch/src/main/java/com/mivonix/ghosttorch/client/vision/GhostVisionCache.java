/*
 * Static state passed from tick-time scans to render-time reads. update stores a copy and marks
 * the cache active, while clear empties it and deactivates it.
 */
package com.mivonix.ghosttorch.client.vision;

import java.util.List;

public final class GhostVisionCache {
    private static List<GhostLightInfo> visibleLights = List.of();
    private static boolean active = false;

    private GhostVisionCache() {
    }

    public static void update(List<GhostLightInfo> lights) {
        // Copying keeps the caller's later list changes away from the renderer.
        visibleLights = List.copyOf(lights);
        active = true;
    }

    public static void clear() {
        visibleLights = List.of();
        active = false;
    }

    public static List<GhostLightInfo> getVisibleLights() {
        return visibleLights;
    }

    public static boolean isActive() {
        return active;
    }

    public static int size() {
        return visibleLights.size();
    }
}
