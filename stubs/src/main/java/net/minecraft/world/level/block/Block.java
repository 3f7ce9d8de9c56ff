// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    public Block(Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        // New each call here; Minecraft reuses one cached state.
        return new BlockState(this, Map.of());
    }
}
