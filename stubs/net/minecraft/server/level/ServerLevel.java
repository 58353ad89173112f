// Stand-in for Minecraft's ServerLevel (not served here): keeps its blocks (air where none is set), its game
// time and the crack stages asked for, and prints each block change, sound and particle burst. A block is loaded
// while a player in this level is within the view distance, 10 chunks.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.Game;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> cracks = new HashMap<>();
    private final Random random = new Random();
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(server);
        server.getAllLevels().add(this);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are ignored and true is always returned, where Minecraft returns false for an
     * unchanged state.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        Game.print("block " + pos + ": " + getBlockState(pos) + " -> " + state);
        blocks.put(pos, state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /**
     * Loaded here means within 10 chunks of a player in this level; Minecraft asks its chunk
     * source.
     */
    public boolean isLoaded(BlockPos pos) {
        return getServer().getPlayerList().getPlayers().stream().anyMatch(p -> p.level() == this
                && Math.abs((p.blockPosition().getX() >> 4) - (pos.getX() >> 4)) <= 10
                && Math.abs((p.blockPosition().getZ() >> 4) - (pos.getZ() >> 4)) <= 10);
    }

    public long getGameTime() {
        return gameTime;
    }

    public void advanceTime() {
        gameTime++;
    }

    public Random getRandom() {
        return random;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Game.print("sound " + sound.location() + " at " + pos);
    }

    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        Game.print(String.format("particles %s x%d at %.2f %.2f %.2f", type.name(), count, x, y, z));
    }

    /** Crack stage 0-9 shown on a block; -1 takes it away. */
    public void destroyBlockProgress(int breakerId, BlockPos pos, int stage) {
        if (stage < 0) cracks.remove(pos);
        else cracks.put(pos, stage);
    }

    public int getCrackStage(BlockPos pos) {
        return cracks.getOrDefault(pos, -1);
    }

    /**
     * Only players are searched here, unlike Minecraft, which checks every entity.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getServer().getPlayerList().getPlayers().stream()
                .filter(p -> p.level() == this && type.isInstance(p) && p.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }
}
