// Stand-in for Minecraft's Block (not served here): a block kind with one state and the fluid it holds.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    public static final int UPDATE_ALL = 3;

    private final BlockState defaultState;

    public Block(String name, Fluid fluid) {
        this.defaultState = new BlockState(this, name, fluid);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
