// Stand-in for Minecraft's BlockHitResult: a block face under the crosshair, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Type type;
    private final BlockPos blockPos;
    private final Direction direction;

    /**
     * Takes any type here, even ENTITY; Minecraft's block hits are only BLOCK or MISS.
     */
    public BlockHitResult(Type type, BlockPos blockPos, Direction direction) {
        this.type = type;
        this.blockPos = blockPos;
        this.direction = direction;
    }

    @Override
    public Type getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public Direction getDirection() {
        return direction;
    }
}
