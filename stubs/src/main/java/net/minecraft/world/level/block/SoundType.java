// Stand-in for Minecraft's SoundType: a block's footstep and break sounds (not played here).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType WOOD = new SoundType();

    private SoundType() {
    }
}
