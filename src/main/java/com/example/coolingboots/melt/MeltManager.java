/*
 * Schedules placed blocks to turn back into their earlier state after a fixed delay, separately
 * for each server level. queue() puts each placement into that level's priority queue, ordered by
 * due tick. The post-tick handler pops due entries, restores the original block and plays effects.
 * While entries wait, crack overlays grow toward the due time, and a bubble sound plays once
 * shortly before the end. Both maps are static, so every caller and every tick share them.
 */
package com.example.coolingboots.melt;

import com.example.coolingboots.registry.ModSounds;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class MeltManager {
    /**
     * This is 300 ticks, fifteen seconds at the standard 20 ticks per second.
     */
    public static final int MELT_TICKS = 20 * 15;

    /**
     * One min-heap per level. A heap that is empty after processing is removed and recreated by
     * the next queue().
     */
    private static final Map<ServerLevel, PriorityQueue<Entry>> QUEUES = new Object2ObjectOpenHashMap<>();
    /**
     * Holds packed positions whose bubble sound has already played, so it fires once per scheduled
     * melt. A position is removed when it is queued again, reverted, or found changed.
     */
    private static final Map<ServerLevel, Set<Long>> BUBBLE_PLAYED = new Object2ObjectOpenHashMap<>();

    public static void queue(ServerLevel level, BlockPos pos, BlockState original, BlockState placed) {
        // Any null argument makes the call do nothing.
        if (level == null || pos == null || original == null || placed == null) return;

        long now = level.getGameTime();
        long due = now + MELT_TICKS;

        // The position is made immutable so that later changes to a mutable BlockPos cannot move
        // the entry.
        Entry e = new Entry(pos.immutable(), original, placed, now, due);
        QUEUES.computeIfAbsent(level, w -> new PriorityQueue<>(Comparator.comparingLong(a -> a.dueTick))).add(e);

        // Clearing the flag lets a re-queued position play its bubble sound again. Duplicate
        // entries for the same position are not merged.
        BUBBLE_PLAYED.computeIfAbsent(level, w -> new HashSet<>()).remove(pos.asLong());
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        if (server == null) return;

        for (ServerLevel level : server.getAllLevels()) {
            PriorityQueue<Entry> q = QUEUES.get(level);
            if (q == null || q.isEmpty()) continue;

            long now = level.getGameTime();

            // At most 512 entries are polled per level per tick; the rest wait for later ticks.
            int budget = 512;
            while (budget-- > 0 && !q.isEmpty()) {
                Entry e = q.peek();
                // The head of the heap is the earliest due, so once it lies in the future nothing
                // else is due. Crack stages and bubble sounds are refreshed only on this branch.
                if (e.dueTick > now) {
                    updateCracks(level, q, now);
                    break;
                }

                q.poll();

                // Positions in unloaded chunks retry every 20 ticks, with their overlay cleared.
                if (!level.isLoaded(e.pos)) {
                    q.add(e.postpone(now + 20));
                    clearCrack(level, e);
                    continue;
                }

                BlockState current = level.getBlockState(e.pos);
                // If something else has replaced the placed block, the entry is dropped without
                // restoring anything.
                if (!current.is(e.placed.getBlock())) {
                    BUBBLE_PLAYED.computeIfAbsent(level, w -> new HashSet<>()).remove(e.pos.asLong());
                    clearCrack(level, e);
                    continue;
                }

                // プレイヤーが溶かされる場所の上にいたら延期
                if (!level.getEntitiesOfClass(Player.class, new AABB(e.pos.above())).isEmpty()) {
                    // Postponing keeps startTick, so the crack stage is then measured over the
                    // longer span up to the new due tick.
                    q.add(e.postpone(now + 20));
                    continue;
                }

                // UPDATE_ALL notifies neighbours and sends the change to clients.
                level.setBlock(e.pos, e.original, Block.UPDATE_ALL);

                BUBBLE_PLAYED.computeIfAbsent(level, w -> new HashSet<>()).remove(e.pos.asLong());
                clearCrack(level, e);
                meltFx(level, e.pos, e.original);
            }

            if (q.isEmpty()) {
                QUEUES.remove(level);
            }
        }
    }

    /**
     * Refreshes up to 64 waiting entries. Iteration follows the heap's internal array order, not
     * strict due order.
     */
    private static void updateCracks(ServerLevel level, PriorityQueue<Entry> q, long now) {
        final int MAX_CRACKS = 64;
        int shown = 0;

        for (Entry e : q) {
            if (shown++ >= MAX_CRACKS) break;

            long remaining = e.dueTick - now;

            // This matches only on the tick exactly 20 before due. The set stops repeats when a
            // postponed entry reaches 20 again.
            if (remaining == 20) {
                long key = e.pos.asLong();
                Set<Long> done = BUBBLE_PLAYED.computeIfAbsent(level, w -> new HashSet<>());
                if (!done.contains(key)) {
                    level.playSound(null, e.pos, ModSounds.BUBBLE.get(), SoundSource.BLOCKS, 0.6f, 1.0f);
                    done.add(key);
                }
            }

            if (!level.isLoaded(e.pos)) continue;

            long total = (e.dueTick - e.startTick);
            long elapsed = (now - e.startTick);
            if (total <= 0) continue;

            // Example: total 300 and elapsed 150 give 1500 / 300 = 5. The result is clamped to the
            // overlay range 0 to 9.
            int stage = (int) Math.min(9, Math.max(0, (elapsed * 10) / total));
            int id = crackId(e.pos);
            level.destroyBlockProgress(id, e.pos, stage);
        }
    }

    /**
     * Stage -1 removes the overlay for this id.
     */
    private static void clearCrack(ServerLevel level, Entry e) {
        level.destroyBlockProgress(crackId(e.pos), e.pos, -1);
    }

    /**
     * The same position always gives the same id, so clearCrack removes the overlay that
     * updateCracks set. The int products wrap on overflow.
     */
    private static int crackId(BlockPos pos) {
        return (pos.getX() * 7340033) ^ (pos.getY() * 19349663) ^ (pos.getZ() * 83492791);
    }

    private static void meltFx(ServerLevel level, BlockPos pos, BlockState toState) {
        // atCenterOf adds 0.5, so the extra 0.55 puts the particles at y + 1.05, just above the
        // block's top face.
        Vec3 c = Vec3.atCenterOf(pos).add(0, 0.55, 0);

        // A lava original gets cloud particles and the extinguish sound; any other state gets
        // water drips and a high-pitched glass break.
        boolean lava = toState.getFluidState().getType() == Fluids.LAVA
                || toState.is(Blocks.LAVA);

        if (lava) {
            level.sendParticles(ParticleTypes.CLOUD, c.x, c.y, c.z, 10, 0.25, 0.15, 0.25, 0.01);
            level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.6f, 1.0f);
        } else {
            level.sendParticles(ParticleTypes.DRIPPING_WATER, c.x, c.y, c.z, 10, 0.25, 0.15, 0.25, 0.01);
            level.playSound(null, pos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 0.5f, 1.4f);
        }
    }

    /**
     * startTick is fixed at queue time, while dueTick is the value the heap orders on.
     */
    private record Entry(BlockPos pos, BlockState original, BlockState placed, long startTick, long dueTick) {
        Entry postpone(long newDue) {
            return new Entry(pos, original, placed, startTick, newDue);
        }
    }
}
