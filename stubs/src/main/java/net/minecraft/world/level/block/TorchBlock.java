// Stand-in for Minecraft's TorchBlock: a standing torch.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.SimpleParticleType;

public class TorchBlock extends Block {
    public TorchBlock(SimpleParticleType flameParticle, Properties properties) {
        super(properties);
    }
}
