// Stand-in for Fabric API's LevelRenderContext: one frame seen from a camera position.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.phys.Vec3;

public final class LevelRenderContext {
    private final LevelState levelState;
    private final PoseStack poseStack = new PoseStack();
    private final SubmitNodeCollector submitNodeCollector;

    public LevelRenderContext(Vec3 cameraPosition) {
        levelState = new LevelState(new CameraState(cameraPosition));
        submitNodeCollector = new SubmitNodeCollector(cameraPosition);
    }

    public LevelState levelState() {
        return levelState;
    }

    public PoseStack poseStack() {
        return poseStack;
    }

    public SubmitNodeCollector submitNodeCollector() {
        return submitNodeCollector;
    }

    public static final class LevelState {
        public final CameraState cameraRenderState;

        LevelState(CameraState cameraRenderState) {
            this.cameraRenderState = cameraRenderState;
        }
    }

    public static final class CameraState {
        public final Vec3 pos;

        CameraState(Vec3 pos) {
            this.pos = pos;
        }
    }
}
