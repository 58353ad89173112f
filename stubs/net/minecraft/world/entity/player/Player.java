// Stand-in for Minecraft's Player (not served here): position, rotation, motion, worn items, effects, fire,
// fall distance and movement speed of one player, 0.6 wide and 1.8 tall.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public double fallDistance;

    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final AttributeInstance movementSpeed = new AttributeInstance(Attributes.MOVEMENT_SPEED.value().defaultValue());
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private boolean sprinting;
    private int fireTicks;

    protected Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * The box is always 0.6 by 1.8 here, while Minecraft's player box shrinks with pose, as when
     * crouching or swimming.
     */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Yaw 0 looks south (+z), 90 west (-x); pitch 90 looks straight down. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.motion = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Never a spectator here, whatever the game mode; Minecraft answers from the player's game
     * mode.
     */
    public boolean isSpectator() {
        return false;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /**
     * A new instance replaces any of the same effect and true is returned; Minecraft merges it
     * into the existing one, keeping the stronger or longer.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public void setRemainingFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public boolean isOnFire() {
        return fireTicks > 0;
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    /**
     * Only movement speed exists here and other attributes give null; a Minecraft player has its
     * full attribute set.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attribute == Attributes.MOVEMENT_SPEED ? movementSpeed : null;
    }

    /** Burning and effects count down one tick. */
    public void baseTick() {
        if (fireTicks > 0) fireTicks--;
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    public String toString() {
        return "position " + new Vec3(x, y, z) + ", motion " + motion + ", movement speed "
                + String.format("%.4f", movementSpeed.getValue()) + ", effects " + effects.values()
                + ", fire ticks " + fireTicks + ", fall distance " + fallDistance + ", sprinting " + sprinting;
    }
}
