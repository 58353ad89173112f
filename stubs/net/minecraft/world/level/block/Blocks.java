// Stand-in for Minecraft's Blocks (not served here): the blocks in use, also by name.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    /**
     * Unlike Minecraft, which puts blocks in its block registry, this stub keeps them only in this
     * name map.
     */
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();
    public static final Block AIR = register("air", Fluids.EMPTY);
    public static final Block STONE = register("stone", Fluids.EMPTY);
    public static final Block LAVA = register("lava", Fluids.LAVA);
    public static final Block WATER = register("water", Fluids.WATER);
    public static final Block FIRE = register("fire", Fluids.EMPTY);
    public static final Block SOUL_FIRE = register("soul_fire", Fluids.EMPTY);
    public static final Block OBSIDIAN = register("obsidian", Fluids.EMPTY);
    public static final Block BLUE_ICE = register("blue_ice", Fluids.EMPTY);

    private Blocks() {}

    private static Block register(String name, Fluid fluid) {
        Block block = new Block(name, fluid);
        BY_NAME.put(name, block);
        return block;
    }
}
