// Stand-in for Minecraft's LocalPlayer: where the player stands and faces, their hands and sneaking.
package net.minecraft.client.player;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    private static final double EYE_HEIGHT = 1.62;

    public Vec3 position = new Vec3(0.5, 0.0, 0.5);
    public Direction facing = Direction.NORTH;
    public boolean sneaking;
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;

    public boolean isShiftKeyDown() {
        return sneaking;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    public Direction getDirection() {
        return facing;
    }

    /**
     * Always 1.62 above the feet, even while sneaking, unlike Minecraft, where the crouching eye
     * height is lower.
     */
    public Vec3 getEyePosition() {
        return position.add(0.0, EYE_HEIGHT, 0.0);
    }

    /** Level with the horizon, straight ahead. */
    public Vec3 getLookAngle() {
        return new Vec3(facing.getStepX(), 0.0, facing.getStepZ());
    }

    public void sendOverlayMessage(Component message) {
        Main.print("overlay " + message.getString());
    }

    /**
     * Prints instead of playing the sound.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        Main.print("sound " + sound + " " + volume + " " + pitch);
    }
}
