// Stand-in for Minecraft's WallTorchBlock: a torch on a wall, FACING away from it (north by default).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class WallTorchBlock extends TorchBlock {
    public static final Property<Direction> FACING = new Property<>("facing");

    public WallTorchBlock(SimpleParticleType flameParticle, Properties properties) {
        super(flameParticle, properties);
    }

    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().setValue(FACING, Direction.NORTH);
    }
}
