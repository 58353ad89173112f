package com.example.coolingboots.event;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.item.ModItems;
import com.example.coolingboots.melt.MeltManager;
import com.example.coolingboots.registry.ModSounds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side boot behaviour. Per-player state is kept in static maps keyed by UUID.
 */
public final class ModEvents {

    // Track last feet Y so we can detect Y-crossing during fast descent
    private static final Map<UUID, Double> PREV_FEET_Y = new HashMap<>();
    // Avoid converting front the same game tick twice
    private static final Map<UUID, Long> LAST_FRONT_TICK = new HashMap<>();

    // Movement speed bonus while wearing boots: +33%
    private static final double BOOTS_SPEED_MULTIPLIER = 1.33;
    /**
     * A fixed id makes addOrUpdate replace the modifier instead of stacking it, and lets
     * removeModifier find it.
     */
    private static final Identifier SPEED_MODIFIER_ID = Identifier.fromNamespaceAndPath("coolingboots", "movement_speed");

    // Limit how many blocks below the crossed Y we scan when a fast-falling player crosses a surface
    private static final int SWEEP_MAX_BLOCKS = 4;

    // Threshold for "falling fast" to trigger crossing sweep
    private static final double FAST_FALL_Y_VELOCITY = -0.55;

    // Jump boost: 1.33x vertical velocity while wearing boots
    private static final double JUMP_BOOST_MULTIPLIER = 1.33;
    // At most 66 degrees from horizontal only while sprint jumping
    private static final double SPRINT_JUMP_ANGLE_DEGREES = 66.0;
    private static final double SPRINT_HORIZONTAL_THRESHOLD = 0.10; // Horizontal speed above which a jump is treated as a sprint jump.

    @SubscribeEvent
    public void onPlayerTickPre(PlayerTickEvent.Pre event) {
        // Only server players are handled. Client-side copies are skipped.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isSpectator() || player.getInventory() == null) return;

        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        // Without boots, the speed bonus is removed and Y is still recorded. Putting boots on
        // later then starts from a current baseline instead of a stale one.
        if (boots.getItem() != ModItems.COOLING_BOOTS.get()) {
            resetMovementBonus(player);
            PREV_FEET_Y.put(player.getUUID(), player.getBoundingBox().minY);
            return;
        }
        // Reapplied every tick. The 10-tick fire resistance is renewed continuously while the
        // boots are worn.
        applyMovementBonus(player);
        applyProtectiveEffects(player);

        CoolingMode mode = CoolingMode.get(boots);
        // The mode is written back to the stack, so the demotion persists even if the rule is
        // later re-enabled.
        if (mode == CoolingMode.PERMANENT && !ServerRules.isPermanentAllowed(player.level().getServer())) {
            CoolingMode.set(boots, CoolingMode.MELT);
            mode = CoolingMode.MELT;
        }

        if (!(player.level() instanceof ServerLevel level)) return;

        // Pre-move conversions to avoid stepping on lava before it updates
        boolean convertedPre = mode != CoolingMode.OFF && convertStep(player, level, mode, /*fromPreMove*/ true);
        if (convertedPre) {
            nudgeUp(player);      // prevent first-frame sink
            player.fallDistance = 0f;
        }

        // Failsafe: prevent sinking into fluids and negative falling velocity
        if (mode != CoolingMode.OFF && preventSinkIntoFluids(player, level)) {
            player.fallDistance = 0f;
        }

        // Record at start of tick (pre state)
        PREV_FEET_Y.put(player.getUUID(), player.getBoundingBox().minY);
    }

    @SubscribeEvent
    public void onPlayerTickPost(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isSpectator()) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        if (boots.getItem() != ModItems.COOLING_BOOTS.get()) {
            resetMovementBonus(player);
            PREV_FEET_Y.put(player.getUUID(), player.getBoundingBox().minY); // keep track
            return;
        }
        applyMovementBonus(player);
        applyProtectiveEffects(player);

        CoolingMode mode = CoolingMode.get(boots);
        if (mode == CoolingMode.PERMANENT && !ServerRules.isPermanentAllowed(player.level().getServer())) {
            CoolingMode.set(boots, CoolingMode.MELT);
            mode = CoolingMode.MELT;
        }

        // The default equals curY when no entry exists. The first tick then has no range to sweep.
        double prevY = PREV_FEET_Y.getOrDefault(player.getUUID(), player.getBoundingBox().minY);
        double curY  = player.getBoundingBox().minY;
        PREV_FEET_Y.put(player.getUUID(), curY);

        // If player is clearly falling, assume we might have crossed a surface this tick (sweep)
        boolean fastFalling = player.getDeltaMovement().y <= FAST_FALL_Y_VELOCITY;

        // Example: a vertical speed of -0.6 is at or below -0.55, so the sweep runs instead of
        // convertStep. The sweep path never calls nudgeUp.
        boolean didConvert = mode != CoolingMode.OFF && (
                fastFalling
                        ? sweepAndConvert(player, level, mode, prevY, curY) // checks all blocks between prev/current Y, including forward
                        : convertStep(player, level, mode, /*fromPreMove*/ false) // normal checks
        );
        if (didConvert) player.fallDistance = 0f;

        // Fire at the feet is cleared in every mode, including OFF, but only where the player may
        // modify blocks.
        BlockPos feet = player.blockPosition();
        if (player.mayInteract(level, feet)) {
            BlockState inFeet = level.getBlockState(feet);
            if (inFeet.is(Blocks.FIRE) || inFeet.is(Blocks.SOUL_FIRE)) {
                level.setBlockAndUpdate(feet, Blocks.AIR.defaultBlockState());
            }
        }
    }

    /** Immediate conversions: feet, below, and front (front may be skipped if already done this tick). */
    private static boolean convertStep(ServerPlayer player, ServerLevel level, CoolingMode mode, boolean fromPreMove) {
        // Converts the feet cell, the cell below, and the same two cells one step ahead. Only feet
        // or below conversions lift the player.
        BlockPos feet = getFeetPos(player);
        BlockPos below = feet.below();
        int fx = frontOffsetX(player);
        int fz = frontOffsetZ(player);

        // The front slot is claimed even if nothing ends up converting.
        boolean doFront = shouldConvertFront(player, level, fromPreMove);
        BlockPos frontFeet  = feet.offset(fx, 0, fz);
        BlockPos frontBelow = below.offset(fx, 0, fz);

        boolean convertedFeet  = convertAt(player, level, mode, feet);
        boolean convertedBelow = convertAt(player, level, mode, below);

        // Front results count toward the return value but not toward the nudge below.
        boolean converted = convertedFeet || convertedBelow;
        if (doFront) {
            converted |= convertAt(player, level, mode, frontFeet);
            converted |= convertAt(player, level, mode, frontBelow);
        }
        if (convertedFeet || convertedBelow) nudgeUp(player);
        return converted;
    }

    /** Fast-fall sweep:
     * Scan blocks at Y between prevY and curY, plus +1 below, all at current X/Z.
     * Stop when the first fluid is found.
     * Also do one forward column while falling fast.
     */
    private static boolean sweepAndConvert(ServerPlayer player, ServerLevel level, CoolingMode mode, double prevY, double curY) {
        // Rising or level movement returns at once, so equal Y values scan nothing.
        if (curY >= prevY) return false; // not falling
        BlockPos base = getFeetPos(player);      // current feet Y (approx)
        int x = base.getX(), z = base.getZ();
        int dx = frontOffsetX(player), dz = frontOffsetZ(player);

        // Example: prevY 70.3 and curY 68.9 give fromY 70 and toY 68. Layers 70, 69 and 68 are
        // checked, each with the block below it.
        int fromY = Mth.floor(prevY);
        int toY   = Mth.floor(curY);
        boolean converted = false;

        // Vertical search straight down first then forward, as fluids in it get precedence
        converted |= sweepFirstFluidLayer(player, level, mode, x, z, fromY, toY);

        // Forward column search
        boolean doFront = shouldConvertFront(player, level, /*fromPreMove*/ false);
        // Uses the same once-per-tick slot as the pre pass, so a front already done in pre is
        // skipped here.
        if (doFront) {
            converted |= sweepFirstFluidLayer(player, level, mode, x + dx, z + dz, fromY, toY);
        }

        return converted;
    }

    /** Scans from fromY down to toY-1 inclusive: checks feet Y and floor(Y)-1 at the same X/Z.
     * Stops at first fluid found. Caps iterations to SWEEP_MAX_BLOCKS to avoid long loops.
     */
    private static boolean sweepFirstFluidLayer(ServerPlayer player, ServerLevel level, CoolingMode mode, int x, int z, int fromY, int toY) {
        int steps = SWEEP_MAX_BLOCKS;
        // The post-decrement allows at most SWEEP_MAX_BLOCKS (4) layers. A longer drop only scans
        // fromY down to fromY-3.
        for (int y = fromY; y >= toY && steps-- > 0; y--) {
            BlockPos at = new BlockPos(x, y, z);
            // check "at" and "below" (gives us air/ground handling)
            if (convertAt(player, level, mode, at)) return true;
            BlockPos below = at.below();
            if (convertAt(player, level, mode, below)) return true;
        }
        return false;
    }

    /** Only perform "front" conversions once per game tick (either pre or post). */
    private static boolean shouldConvertFront(ServerPlayer player, ServerLevel level, boolean fromPreMove) {
        // Pre and post passes in one tick share the same game time. Whichever runs first claims
        // the front cells.
        long t = level.getGameTime();
        UUID id = player.getUUID();
        Long last = LAST_FRONT_TICK.get(id);
        if (last != null && last == t) return false; // already done this tick
        LAST_FRONT_TICK.put(id, t);
        return true;
    }

    /** Stable "feet" look-up: block containing the point 0.01 below the bounding box minY. */
    private static BlockPos getFeetPos(ServerPlayer player) {
        // Example: standing at minY 64.0 gives 63.99, so the lookup lands on block 63, the block
        // stood on, not the air at 64.
        final double EPS = 0.01;
        return BlockPos.containing(player.getX(), player.getBoundingBox().minY - EPS, player.getZ());
    }

    // Failsafe to prevent sinking into fluids
    private static boolean preventSinkIntoFluids(ServerPlayer player, ServerLevel level) {

        BlockPos feet = getFeetPos(player);
        BlockState inFeet = level.getBlockState(feet);

        // Checking the fluid state as well as the block also catches flowing fluid and waterlogged
        // blocks.
        boolean isLava  = inFeet.getFluidState().getType() == Fluids.LAVA || inFeet.is(Blocks.LAVA);
        boolean isWater = inFeet.getFluidState().getType() == Fluids.WATER || inFeet.is(Blocks.WATER);
        if (!isLava && !isWater) return false;

        // Example: a fluid at feet Y 63 lifts the player to 64.0001.
        double topY = feet.getY() + 1.0001; // minimal epsilon to clear tiny float error

        // If already at/above the surface, do nothing.
        if (player.getBoundingBox().minY >= topY - 1e-4) return false;

        // Clamp downward velocity so we don't accelerate into the block
        Vec3 v = player.getDeltaMovement();
        // Only downward speed is zeroed. Upward and horizontal speed are kept.
        if (v.y < 0.0) {
            player.setDeltaMovement(v.x, 0.0, v.z);
        }

        // Lift the player onto the fluid surface
        player.teleportTo(level, player.getX(), topY, player.getZ(), Collections.emptySet(), player.getYRot(), player.getXRot(), false);
        return true;
    }

    /**
     * Runs every tick while worn. Clearing fall distance here keeps it from building up at all.
     */
    private static void applyProtectiveEffects(ServerPlayer player) {
        // Non-ambient, no particles, no icon
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 10, 0, false, false, false));
        player.setRemainingFireTicks(0);
        if (player.isOnFire()) player.clearFire();
        player.fallDistance = 0f;
    }

    private static void nudgeUp(ServerPlayer player) {
        Vec3 v = player.getDeltaMovement();
        // Raises vertical speed to at least 0.2 and never reduces a faster rise.
        double newY = Math.max(v.y, 0.2);
        player.setDeltaMovement(v.x, newY, v.z);
    }

    private static boolean convertAt(ServerPlayer player, ServerLevel level, CoolingMode mode, BlockPos pos) {
        // Skips any position the player may not modify.
        if (!player.mayInteract(level, pos)) return false;

        BlockState state = level.getBlockState(pos);
        boolean isLava  = state.getFluidState().getType() == Fluids.LAVA  || state.is(Blocks.LAVA);
        // Lava becomes obsidian and water becomes blue ice. Lava is tested first.
        if (isLava) {
            BlockState placed = Blocks.OBSIDIAN.defaultBlockState();
            level.setBlockAndUpdate(pos, placed);
            level.playSound(null, pos, ModSounds.ICECRACK.get(), SoundSource.BLOCKS, 0.6f, 1.0f);
            // Only Melt queues the original state for restoration. Permanent leaves the placed
            // block in place.
            if (mode == CoolingMode.MELT) MeltManager.queue(level, pos, state, placed);
            steamFx(level, pos);
            return true;
        }
        boolean isWater = state.getFluidState().getType() == Fluids.WATER || state.is(Blocks.WATER);
        if (isWater) {
            BlockState placed = Blocks.BLUE_ICE.defaultBlockState();
            level.setBlockAndUpdate(pos, placed);
            level.playSound(null, pos, ModSounds.ICECRACK.get(), SoundSource.BLOCKS, 0.6f, 1.0f);
            if (mode == CoolingMode.MELT) MeltManager.queue(level, pos, state, placed);
            frostFx(level, pos);
            return true;
        }
        return false;
    }

    private static void steamFx(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atCenterOf(pos).add(0, 0.55, 0);
        level.sendParticles(ParticleTypes.CLOUD, center.x, center.y, center.z, 12, 0.25, 0.15, 0.25, 0.01);
        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.7f, 1.0f + level.getRandom().nextFloat() * 0.2f);
    }

    private static void frostFx(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atCenterOf(pos).add(0, 0.55, 0);
        level.sendParticles(ParticleTypes.SNOWFLAKE, center.x, center.y, center.z, 10, 0.25, 0.15, 0.25, 0.01);
        level.playSound(null, pos, SoundEvents.GLASS_PLACE, SoundSource.BLOCKS, 0.55f, 1.2f + level.getRandom().nextFloat() * 0.2f);
    }

    private static int frontOffsetX(ServerPlayer player) {
        Vec3 look = player.getLookAngle();
        // Look components under 0.25 in size give 0. Diagonal looks give both offsets, such as (1,
        // 1). Looking steeply up or down can give (0, 0), making the front cell the feet cell.
        if (Math.abs(look.x) < 0.25) return 0;
        return look.x > 0 ? +1 : -1;
    }

    private static int frontOffsetZ(ServerPlayer player) {
        Vec3 look = player.getLookAngle();
        if (Math.abs(look.z) < 0.25) return 0;
        return look.z > 0 ? +1 : -1;
    }

    // Jump boost while wearing cooling boots. 33% direct boost, sprint jumps at or below 66 degrees from horizontal.
    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player jumper)) return;
        if (jumper.isSpectator()) return;
        ItemStack boots = jumper.getItemBySlot(EquipmentSlot.FEET);
        if (boots.getItem() != ModItems.COOLING_BOOTS.get()) return;

        Vec3 motion = jumper.getDeltaMovement();
        // Only upward jump motion is boosted.
        if (motion.y <= 0.0) return;

        double boostedY = motion.y * JUMP_BOOST_MULTIPLIER;
        double horizontalSpeed = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        // Either sprinting or horizontal speed above 0.10 counts as a sprint jump.
        boolean isSprintJump = jumper.isSprinting() || horizontalSpeed > SPRINT_HORIZONTAL_THRESHOLD;

        Vec3 newVelocity;
        if (!isSprintJump) {
            newVelocity = new Vec3(motion.x, boostedY, motion.z);
        } else {
            Vec3 horizontalDir;
            // Normalises existing horizontal motion. When almost still, the direction comes from
            // yaw instead.
            if (horizontalSpeed > 1e-6) {
                horizontalDir = new Vec3(motion.x / horizontalSpeed, 0.0, motion.z / horizontalSpeed);
            } else {
                float yawRad = (float) Math.toRadians(jumper.getYRot());
                horizontalDir = new Vec3(-Math.sin(yawRad), 0.0, Math.cos(yawRad));
            }

            // Example: jump Y 0.42 boosts to 0.5586. Dividing by tan 66° (about 2.246) gives about
            // 0.249. Taking the max keeps faster existing speed, so the angle only drops below
            // 66°.
            double desiredHorizontal = boostedY / Math.tan(Math.toRadians(SPRINT_JUMP_ANGLE_DEGREES));
            double finalHorizontal = Math.max(horizontalSpeed, desiredHorizontal);
            newVelocity = new Vec3(horizontalDir.x * finalHorizontal, boostedY, horizontalDir.z * finalHorizontal);
        }

        jumper.setDeltaMovement(newVelocity);
        if (jumper instanceof ServerPlayer serverPlayer) {
            serverPlayer.connection.send(new ClientboundSetEntityMotionPacket(serverPlayer)); // ensure client updates yspeed (for player physics handling)
        }
    }

    private static void applyMovementBonus(ServerPlayer player) {
        AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attribute == null) return;
        // Example: 0.33 with ADD_MULTIPLIED_TOTAL turns a base speed of 0.1 into 0.133.
        double amount = BOOTS_SPEED_MULTIPLIER - 1.0; // ADD_MULTIPLIED_TOTAL scales total movement speed
        AttributeModifier modifier = new AttributeModifier(SPEED_MODIFIER_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        attribute.addOrUpdateTransientModifier(modifier); // transient = doesn't persist in attributes, we just add it back for as long as activated
    }

    private static void resetMovementBonus(ServerPlayer player) {
        if (player == null) return;
        AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
        // Runs every tick for non-wearers, whether or not the modifier is present.
        if (attribute != null) attribute.removeModifier(SPEED_MODIFIER_ID);
    }
}
