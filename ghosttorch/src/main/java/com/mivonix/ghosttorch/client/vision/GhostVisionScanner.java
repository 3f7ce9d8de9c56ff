package com.mivonix.ghosttorch.client.vision;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Scans the local client world for candidate spawn positions around the player.
 * 
 * A position qualifies when it and the cell above are free of collision and fluid,
 * and the block below is a full collision cube.
 */
public final class GhostVisionScanner {
    private GhostVisionScanner() {
    }

    /**
     * Collects spawnable blocks near the player using the client's current light data.
     *
     * The method walks a box around the player, filters out blocks that do not satisfy
     * the coarse spawn heuristic, and returns immutable snapshots that the renderer can
     * consume without holding onto mutable Minecraft position objects.
     */
    public static List<GhostLightInfo> scan(Minecraft client, int horizontalRadius, int verticalRadius, GhostVisionMode mode) {
        // An empty list is returned when there is no player or level.
        if (client.player == null || client.level == null) {
            return List.of();
        }

        BlockPos center = client.player.blockPosition();
        List<GhostLightInfo> results = new ArrayList<>();

        // The box holds (2h+1)^2 * (2v+1) positions, each reading three block states. Example:
        // h=16 and v=8 give 33 * 33 * 17 = 18,513.
        BlockPos min = center.offset(-horizontalRadius, -verticalRadius, -horizontalRadius);
        BlockPos max = center.offset(horizontalRadius, verticalRadius, horizontalRadius);
        for (BlockPos mutablePos : BlockPos.betweenClosed(min, max)) {
            // betweenClosed reuses one mutable position, so the stored copy must be immutable or
            // every result would share the last coordinates.
            BlockPos pos = mutablePos.immutable();
            BlockState state = client.level.getBlockState(pos);
            BlockState stateAbove = client.level.getBlockState(pos.above());
            BlockState stateBelow = client.level.getBlockState(pos.below());

            // Require this position and the one above it to be free of collision.
            if (!state.getCollisionShape(client.level, pos).isEmpty()) {
                continue;
            }

            if (!stateAbove.getCollisionShape(client.level, pos.above()).isEmpty()) {
                continue;
            }

            if (!state.getFluidState().isEmpty() || !stateAbove.getFluidState().isEmpty()) {
                continue;
            }

            // Require a full-height support block below so fences, panes, and similar surfaces are ignored.
            if (!stateBelow.isCollisionShapeFullBlock(client.level, pos.below())) {
                continue;
            }

            int blockLight = client.level.getBrightness(LightLayer.BLOCK, pos);
            int skyLight = client.level.getBrightness(LightLayer.SKY, pos);
            // This is the value the SPAWN filter and the label colours use. The block and sky
            // values are only carried along.
            int effectiveLight = client.level.getMaxLocalRawBrightness(pos);

            // SPAWN mode keeps only fully dark positions; NORMAL mode keeps every candidate.
            if (mode == GhostVisionMode.SPAWN && effectiveLight != 0) {
                continue;
            }

            results.add(new GhostLightInfo(pos, blockLight, skyLight, effectiveLight));
        }

        // The returned list is unmodifiable.
        return List.copyOf(results);
    }
}
