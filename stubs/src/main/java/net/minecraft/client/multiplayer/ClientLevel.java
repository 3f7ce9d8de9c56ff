// Stand-in for Minecraft's ClientLevel: a small world held in memory. Block light is the highest
// (emission - Manhattan distance) over the light-emitting blocks; sky light is one level for the
// whole world.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> emitters = new HashMap<>();
    public int skyLight;

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        BlockPos key = pos.immutable();
        int emission = state.getLightEmission();
        blocks.put(key, state);
        emitters.remove(key);
        if (emission > 0) {
            emitters.put(key, emission);
        }
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            return skyLight;
        }
        int light = 0;
        for (Map.Entry<BlockPos, Integer> emitter : emitters.entrySet()) {
            BlockPos at = emitter.getKey();
            int distance = Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY()) + Math.abs(at.getZ() - pos.getZ());
            light = Math.max(light, emitter.getValue() - distance);
        }
        return light;
    }

    /**
     * Unlike Minecraft, sky light is not reduced by the sky darken amount before the comparison.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return Math.max(getBrightness(LightLayer.BLOCK, pos), getBrightness(LightLayer.SKY, pos));
    }

    /**
     * Prints instead of spawning a particle, and the three velocity arguments are ignored.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Main.print("particle " + particle + " " + Main.num(x) + " " + Main.num(y) + " " + Main.num(z));
    }
}
