// Stand-in for Minecraft's SubmitNodeCollector: prints each submitted text with its style colour,
// the world position where the pose puts its centre, and its ARGB colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.main.Main;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    private final Vec3 camera;

    public SubmitNodeCollector(Vec3 camera) {
        this.camera = camera;
    }

    /**
     * Prints at once instead of queueing a text node; dropShadow, displayMode, light, background
     * and outline are ignored.
     */
    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
            Font.DisplayMode displayMode, int light, int color, int background, int outline) {
        Font font = Minecraft.getInstance().font;
        Vector3f centre = poseStack.last().transformPosition(x + font.width(text) / 2.0F, y + font.lineHeight / 2.0F, 0.0F, new Vector3f());
        Integer styleColor = text.style().color();
        Main.print("text " + text.text()
                + " colour " + String.format("%06X", styleColor != null ? styleColor : color & 0xFFFFFF)
                + " at " + Main.num(camera.x + centre.x) + " " + Main.num(camera.y + centre.y) + " " + Main.num(camera.z + centre.z)
                + " argb " + String.format("%08X", color));
    }
}
