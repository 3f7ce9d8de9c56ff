/*
 * Builds an immutable snapshot of light values for every position in a box around the player where
 * an air block rests on a block whose collision shape is a full cube. It returns an empty list
 * when there is no player or no level.
 */
package com.mivonix.ghosttorch.client.vision;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public final class GhostVisionScanner {
    private GhostVisionScanner() {
    }

    /**
     * The bounds are inclusive, so radii of 16 and 8 cover 33×17×33 positions, in the order that
     * betweenClosed yields them.
     */
    public static List<GhostLightInfo> scan(Minecraft minecraft, int horizontalRadius, int verticalRadius) {
        if (minecraft.player == null || minecraft.level == null) {
            return List.of();
        }

        BlockPos playerPos = minecraft.player.blockPosition();
        List<GhostLightInfo> results = new ArrayList<>();

        BlockPos min = playerPos.offset(-horizontalRadius, -verticalRadius, -horizontalRadius);
        BlockPos max = playerPos.offset(horizontalRadius, verticalRadius, horizontalRadius);

        for (BlockPos mutablePos : BlockPos.betweenClosed(min, max)) {
            BlockPos pos = mutablePos.immutable();

            BlockState airState = minecraft.level.getBlockState(pos);
            BlockState floorState = minecraft.level.getBlockState(pos.below());

            boolean air = airState.isAir();
            // Requiring a full collision cube excludes partial floors such as slabs.
            boolean validFloor = floorState.isCollisionShapeFullBlock(minecraft.level, pos.below());

            if (!air || !validFloor) {
                continue;
            }

            int blockLight = minecraft.level.getBrightness(LightLayer.BLOCK, pos);
            int skyLight = minecraft.level.getBrightness(LightLayer.SKY, pos);
            // This combined value is the one GhostVisionRenderer labels; the per-layer block and
            // sky values are read separately.
            int effectiveLight = minecraft.level.getMaxLocalRawBrightness(pos);

            results.add(new GhostLightInfo(
                    pos,
                    blockLight,
                    skyLight,
                    effectiveLight
            ));
        }

        return List.copyOf(results);
    }
}
