// The stand-in game's start (Minecraft and NeoForge are not served here): loads the mod as NeoForge does, starts a
// server with one level and one player, and plays the actions read from standard input, one a line.
package standin;

import com.example.coolingboots.CoolingBootsNeoForge;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
    private static final Set<Block> NOT_SOLID = Set.of(Blocks.AIR, Blocks.LAVA, Blocks.WATER, Blocks.FIRE, Blocks.SOUL_FIRE);
    /** What was printed while the mod loaded; a game process loads it once. */
    public static final List<String> LOADED = new ArrayList<>();
    private static List<ItemStack> combatTab;
    private static List<String> printed = LOADED;

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    /** Boots taken off: the next equip puts them back on, else takes a new pair from the Combat tab. */
    private ItemStack taken = ItemStack.EMPTY;

    public Game(boolean singleplayer) {
        loadMod();
        server = new MinecraftServer(singleplayer);
        level = new ServerLevel(server);
        player = new ServerPlayer(level);
        Minecraft.getInstance().player = player;
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        commands.getRootNames().forEach(name -> print("command /" + name));
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game(false);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) game.run(line);
    }

    public static void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    /** NeoForge's part: the mod bus, the mod's constructor, then the registration events on the mod bus. */
    private static synchronized void loadMod() {
        if (combatTab != null) return;
        IEventBus modBus = BusBuilder.builder().build();
        String modId = CoolingBootsNeoForge.class.getAnnotation(Mod.class).value();
        Component.loadLanguage(modId);
        new CoolingBootsNeoForge(modBus, new ModContainer());
        // Only items and sound events get a RegisterEvent here, and only the Combat tab is built
        // below; NeoForge posts the event for every registry and builds each creative tab.
        for (var registry : List.of(Registries.ITEM, Registries.SOUND_EVENT)) {
            RegisterEvent event = modBus.post(new RegisterEvent(registry));
            event.entries.keySet().forEach(id -> print("registered " + registry.location().path() + " " + id));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        PayloadRegistrar.TO_SERVER.forEach((type, to) -> print("payload " + type.id() + " version " + to.version() + ", client to server"));
        combatTab = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT)).contents;
        combatTab.forEach(stack -> print("combat tab: " + Component.translatable(stack.getItem().getDescriptionId()).getString()));
        modBus.post(new RegisterKeyMappingsEvent()).mappings.forEach(key -> print("key " + key.name + " "
                + key.getTranslatedKeyMessage().getString() + " (" + Component.translatable(key.name).getString() + ")"));
    }

    /** Plays one action and gives back what it printed. */
    public List<String> run(String line) {
        List<String> out = new ArrayList<>();
        printed = out;
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "set" -> level.setBlockAndUpdate(pos(a), Blocks.BY_NAME.get(a[4]).defaultBlockState());
            case "block" -> print("block " + pos(a) + ": " + level.getBlockState(pos(a)) + ", crack stage " + level.getCrackStage(pos(a)));
            case "tp" -> player.setPos(d(a[1]), d(a[2]), d(a[3]));
            case "motion" -> player.setDeltaMovement(d(a[1]), d(a[2]), d(a[3]));
            case "look" -> player.setRot((float) d(a[1]), (float) d(a[2]));
            case "sprint" -> player.setSprinting(Boolean.parseBoolean(a[1]));
            case "equip" -> {
                ItemStack boots = taken.isEmpty() ? new ItemStack(combatTab.get(0).getItem()) : taken;
                taken = ItemStack.EMPTY;
                player.setItemSlot(boots.getItem().properties.armorType.getSlot(), boots);
            }
            case "unequip" -> {
                taken = player.getItemBySlot(EquipmentSlot.FEET);
                player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
            }
            case "key" -> KeyMapping.click(InputConstants.KEY_V);
            case "jump" -> {
                Vec3 v = player.getDeltaMovement();
                // Jumping sets only the upward 0.42; Minecraft's jump also pushes a sprinting
                // player 0.2 further along its facing.
                player.setDeltaMovement(v.x, 0.42, v.z);
                NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "op" -> player.permissionLevel = Integer.parseInt(a[1]);
            case "tooltip" -> {
                ItemStack stack = player.getItemBySlot(EquipmentSlot.FEET);
                if (stack.isEmpty()) break;
                List<Component> lines = new ArrayList<>(List.of(Component.translatable(stack.getItem().getDescriptionId())));
                NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
                lines.forEach(l -> print("tooltip: " + l));
            }
            case "show" -> print(player.toString());
            default -> {
                if (!a[0].startsWith("/")) print("Unknown action: " + line);
                else try {
                    commands.execute(line.trim().substring(1), new CommandSourceStack(server, player));
                } catch (IllegalArgumentException e) {
                    print("[chat] " + e.getMessage());
                }
            }
        }
        return out;
    }

    /**
     * One game tick: the client's, the player's (Pre, moving by its motion, Post), then the server's.
     * Feet that end inside a solid block stand on its top; otherwise the player falls by 0.08 more a tick.
     */
    private void tick() {
        // Client, player and server ticks run here one after another on one thread; in Minecraft
        // the client and the server tick separately.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        player.baseTick();
        Vec3 v = player.getDeltaMovement();
        // The player moves the whole step with no collision on the way and only the block at the
        // feet afterwards is checked, where Minecraft's movement stops at each block along the
        // path.
        player.setPos(player.getX() + v.x, player.getY() + v.y, player.getZ() + v.z);
        if (v.y < 0) player.fallDistance -= v.y;
        BlockPos feet = player.blockPosition();
        BlockState in = level.getBlockState(feet);
        if (!NOT_SOLID.contains(in.getBlock())) {
            player.setPos(player.getX(), feet.getY() + 1, player.getZ());
            player.setDeltaMovement(v.x, 0, v.z);
            player.fallDistance = 0;
        } else {
            // Vertical motion gains 0.08 downward each tick with no drag and horizontal motion
            // never slows; Minecraft also scales vertical motion by 0.98 and slows horizontal
            // motion by friction or air resistance.
            player.setDeltaMovement(v.x, v.y - 0.08, v.z);
        }
        boolean burning = in.is(Blocks.FIRE) || in.is(Blocks.SOUL_FIRE) || in.is(Blocks.LAVA);
        if (burning && !player.hasEffect(MobEffects.FIRE_RESISTANCE)) player.setRemainingFireTicks(160);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        level.advanceTime();
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
