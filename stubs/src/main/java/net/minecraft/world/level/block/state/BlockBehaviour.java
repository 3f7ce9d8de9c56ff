// Stand-in for Minecraft's BlockBehaviour: a block's collision, fluid and light, set through Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** A full cube, or nothing for a block without collision; a slab overrides it. */
    public VoxelShape getCollisionShape() {
        return properties.hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public static class Properties {
        public ResourceKey<Block> id;
        public boolean hasCollision = true;
        public boolean liquid;
        public ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        /**
         * Ignored here, as are instabreak and sound; Minecraft stops the block occluding, makes it
         * break instantly and sets its sounds.
         */
        public Properties noOcclusion() {
            return this;
        }

        public Properties instabreak() {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        /**
         * Unlike Minecraft, this alone makes the block's states report water as their fluid.
         */
        public Properties liquid() {
            liquid = true;
            return this;
        }
    }
}
