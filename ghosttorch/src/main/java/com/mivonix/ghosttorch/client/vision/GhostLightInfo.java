/*
 * Holds one scanned air position and its light values.
 */
package com.mivonix.ghosttorch.client.vision;

import net.minecraft.core.BlockPos;

public record GhostLightInfo(
        BlockPos position,
        int blockLight,
        int skyLight,
        int effectiveLight
) {
}
