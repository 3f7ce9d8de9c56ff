// Stand-in for Minecraft's BlockPos: a block's integer coordinates.
package net.minecraft.core;

import java.util.Iterator;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos immutable() {
        return this;
    }

    /** Every position in the box, x fastest, then y, then z; one mutable position is reused throughout. */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int minX = Math.min(a.x, b.x);
        int minY = Math.min(a.y, b.y);
        int minZ = Math.min(a.z, b.z);
        int sizeX = Math.abs(a.x - b.x) + 1;
        int sizeY = Math.abs(a.y - b.y) + 1;
        long total = (long) sizeX * sizeY * (Math.abs(a.z - b.z) + 1);
        return () -> new Iterator<>() {
            private final MutableBlockPos cursor = new MutableBlockPos();
            private long index;

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public BlockPos next() {
                cursor.x = minX + (int) (index % sizeX);
                cursor.y = minY + (int) (index / sizeX % sizeY);
                cursor.z = minZ + (int) (index / sizeX / sizeY);
                index++;
                return cursor;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Gives the three numbers separated by spaces, unlike Minecraft, whose BlockPos prints
        // each coordinate with its name.
        return x + " " + y + " " + z;
    }

    /**
     * Has no set or move methods, unlike Minecraft's; code here changes the coordinate fields
     * directly.
     */
    public static final class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(x, y, z);
        }
    }
}
