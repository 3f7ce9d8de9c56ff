// Stand-in for Minecraft's StandingAndWallBlockItem: one item that places a standing or a wall block.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends Item {
    public final Block block;
    public final Block wallBlock;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) {
        super(properties);
        this.block = block;
        this.wallBlock = wallBlock;
    }
}
