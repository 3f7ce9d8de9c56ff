// Stand-in for Minecraft's SoundEvents: the sound the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("minecraft:block.amethyst_block.chime");

    private SoundEvents() {
    }
}
