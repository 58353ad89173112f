/*
 * Plays each feature of the Cooling Boots mod through text commands to a Game and checks what it
 * prints or the state it leaves. Each test feeds commands such as set, tp, equip, key and tick
 * through run and reads back the printed lines or the player's and blocks' state. The helpers
 * play, block and assertPrinted let a test batch commands, read one block's state and crack stage,
 * or look for printed lines in any order.
 */
package com.example.coolingboots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Each job of the mod, played in the stand-in game as a user would. */
class CoolingBootsTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with its own
     * dedicated-server game; only the singleplayer check builds a Game(true).
     */
    private final Game game = new Game(false);

    /**
     * Two tests turn Permanent mode off, so the rule is put back after every test.
     */
    @AfterEach
    void allowPermanentAgain() {
        ServerRules.setPermanentAllowed(game.server, true);
    }

    /**
     * Runs the commands in order and joins all their printed lines into one list.
     */
    private List<String> play(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(game.run(line));
        return out;
    }

    /**
     * Gives a line like block 100 64 0: obsidian, crack stage 5, where stage -1 means no crack is
     * shown.
     */
    private String block(String xyz) {
        return game.run("block " + xyz).get(0);
    }

    private void assertPrinted(List<String> out, String... expected) {
        // Order and extra lines are ignored, and a failure shows everything printed.
        for (String line : expected) assertTrue(out.contains(line), line + " not in " + out);
    }

    @Test
    void gameStartRegistersEverything() {
        assertPrinted(Game.LOADED, "registered item coolingboots:cooling_boots", "registered sound_event coolingboots:bubble",
                "registered sound_event coolingboots:icecrack", "payload coolingboots:toggle_mode version 1, client to server",
                "combat tab: Cooling Boots", "key key.coolingboots.toggle_mode V (Switch Cooling Boots Mode)", "command /coolingboots");
    }

    @Test
    void bootsAreRareFireResistantFeetArmor() {
        game.run("equip");
        Item.Properties boots = game.player.getItemBySlot(EquipmentSlot.FEET).getItem().properties;
        assertEquals(1, boots.maxStackSize);
        assertEquals(195, boots.maxDamage);
        assertTrue(boots.fireResistant);
        assertEquals(Rarity.RARE, boots.rarity);
    }

    @Test
    void meltModeFreezesFeetBelowAndAheadThenMeltsBack() {
        // With the player at y 65, block y 64 is under the feet, y 63 one lower and z 1 one ahead;
        // one tick in Melt mode turns all three, lava to obsidian and water to blue ice.
        List<String> out = play("set 100 64 0 lava", "set 100 63 0 water", "set 100 64 1 lava",
                "tp 100.5 65 0.5", "equip", "tick");
        assertPrinted(out, "block 100 64 0: lava -> obsidian", "block 100 63 0: water -> blue_ice", "block 100 64 1: lava -> obsidian",
                "sound coolingboots:icecrack at 100 64 0", "particles cloud x12 at 100.50 65.05 0.50",
                "particles snowflake x10 at 100.50 64.05 0.50");
        // Moving ten blocks onto stone leaves the frozen blocks unoccupied, which the melt needs,
        // as the next test shows.
        play("set 110 64 0 stone", "tp 110.5 65 0.5", "tick 150");
        assertEquals("block 100 64 0: obsidian, crack stage 5", block("100 64 0"));
        game.run("tick 129");
        // The bubble sound comes 280 ticks after leaving (150 + 129 + 1), before the blocks turn
        // back.
        assertPrinted(game.run("tick"), "sound coolingboots:bubble at 100 64 0");
        out = play("tick 20");
        assertPrinted(out, "block 100 64 0: obsidian -> lava", "block 100 63 0: blue_ice -> water", "block 100 64 1: obsidian -> lava");
        assertEquals("block 100 64 0: lava, crack stage -1", block("100 64 0"));
    }

    @Test
    void meltWaitsWhileAPlayerStandsOnTheBlock() {
        // After 310 ticks with the player on it the crack reaches stage 9 but the block holds;
        // stepping off lets it melt within 20 ticks.
        play("set 100 64 0 lava", "tp 100.5 65 0.5", "equip", "tick 310");
        assertEquals("block 100 64 0: obsidian, crack stage 9", block("100 64 0"));
        play("set 110 64 0 stone", "tp 110.5 65 0.5", "tick 20");
        assertEquals("block 100 64 0: lava, crack stage -1", block("100 64 0"));
    }

    @Test
    void meltWaitsUntilTheBlockIsLoadedAgain() {
        // x 1000 is chunk 62 and x 100 is chunk 6, more than 10 chunks apart, so the frozen block
        // is unloaded and neither cracks nor melts; back at x 110, chunk 6, it melts within 20
        // ticks.
        play("set 100 64 0 lava", "tp 100.5 65 0.5", "equip", "tick", "set 1000 64 0 stone", "tp 1000.5 65 0.5", "tick 310");
        assertEquals("block 100 64 0: obsidian, crack stage -1", block("100 64 0"));
        play("set 110 64 0 stone", "tp 110.5 65 0.5", "tick 20");
        assertEquals("block 100 64 0: lava, crack stage -1", block("100 64 0"));
    }

    @Test
    void meltIsDroppedWhenTheBlockWasChanged() {
        // The water freezes, the player rises off it and stone replaces the ice; the check below
        // shows the melt never rewrites a block that is no longer what it froze.
        play("set 100 64 0 water", "tp 100.5 65 0.5", "equip", "tick", "tp 100.5 80 0.5", "set 100 64 0 stone");
        assertTrue(play("tick 300").stream().noneMatch(line -> line.startsWith("block 100 64 0")));
        assertEquals("block 100 64 0: stone, crack stage -1", block("100 64 0"));
    }

    @Test
    void permanentModeNeverMelts() {
        // The first key press selects Permanent before any fluid is placed; 320 ticks away leave
        // obsidian with no crack.
        play("equip", "key", "tick", "set 100 64 0 lava", "tp 100.5 65 0.5", "tick", "tp 110.5 80 0.5", "tick 320");
        assertEquals("block 100 64 0: obsidian, crack stage -1", block("100 64 0"));
    }

    @Test
    void offModeConvertsNothingButKeepsSpeedAndProtection() {
        // Two presses reach Off: the lava stays, yet the speed bonus and a hidden ten-tick fire
        // resistance are still applied.
        play("equip", "key", "key", "tick", "set 100 64 0 lava", "tp 100.5 65 0.5", "tick");
        assertEquals("block 100 64 0: lava, crack stage -1", block("100 64 0"));
        assertTrue(game.run("show").get(0).contains("movement speed 0.1330, effects [fire_resistance 0 for 10 ticks (hidden)]"));
    }

    @Test
    void fastFallConvertsTheFirstFluidLayerCrossed() {
        // Falling from y 66 at 0.6 a tick, the player crosses the water at y 60 first; only that
        // layer freezes.
        play("set 200 60 0 water", "set 200 59 0 water", "set 200 60 1 water", "tp 200.5 66 0.5", "equip", "motion 0 -0.6 0", "tick 6");
        assertTrue(block("200 60 0").startsWith("block 200 60 0: blue_ice"));
        assertEquals("block 200 59 0: water, crack stage -1", block("200 59 0"));
        game.run("tick");
        assertTrue(block("200 60 1").startsWith("block 200 60 1: blue_ice"));
    }

    @Test
    void sinkGuardLiftsOntoFluidThatMayNotBeChanged() {
        // At the spawn of a dedicated server a non-operator may change no block, so the lava stays.
        play("set 0 64 0 lava", "tp 0.5 64.5 0.5", "motion 0 -0.3 0", "equip", "tick");
        // The player is set 0.0001 above the lava's top face at y 65 instead of sinking.
        assertEquals("block 0 64 0: lava, crack stage -1", block("0 64 0"));
        assertEquals(65.0001, game.player.getY(), 1e-9);
    }

    @Test
    void protectionPutsOutFireAndFallDistance() {
        play("set 300 64 0 stone", "set 300 65 0 fire", "tp 300.5 65 0.5", "tick");
        assertTrue(game.player.isOnFire());
        // One tick with boots on turns the fire to air and puts the player out.
        assertPrinted(play("equip", "tick"), "block 300 65 0: fire -> air");
        assertFalse(game.player.isOnFire());
        assertPrinted(play("set 300 65 0 soul_fire", "tick"), "block 300 65 0: soul_fire -> air");
        // Three ticks of falling from y 90 leave no fall distance.
        play("tp 300.5 90 0.5", "motion 0 -0.5 0", "tick 3");
        assertEquals(0.0, game.player.fallDistance);
    }

    @Test
    void speedBonusOnlyWhileWorn() {
        play("equip", "tick");
        assertEquals(0.133, game.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        play("unequip", "tick");
        assertEquals(0.1, game.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
    }

    @Test
    void jumpIsBoostedAndSprintJumpGoesFar() {
        play("equip", "tick");
        // 0.5586 is 0.42, the game's usual jump speed, times 1.33, the same ratio as 0.133 to 0.1
        // for walking.
        assertPrinted(play("jump"), "motion sent to client: 0.0000 0.5586 0.0000");
        play("motion 0 0 0", "sprint true", "look 90 0");
        assertPrinted(play("jump"), "motion sent to client: -0.2487 0.5586 -0.0000");
    }

    @Test
    void keyCyclesModesAndSkipsPermanentWhileNotAllowed() {
        assertPrinted(play("key", "tick"), "[action bar] You are not wearing Cooling Boots.");
        // Modes cycle Melt, Permanent, Off, Melt; the tick after each press prints the new mode.
        List<String> out = play("equip", "key", "tick", "key", "tick", "key", "tick");
        assertEquals(List.of("[action bar] Cooling Boots mode: Permanent", "[action bar] Cooling Boots mode: Off",
                "[action bar] Cooling Boots mode: Melt"), out);
        ServerRules.setPermanentAllowed(game.server, false);
        // With Permanent disallowed, a press from Melt skips to Off.
        assertEquals(List.of("[action bar] Cooling Boots mode: Off"), play("key", "tick"));
    }

    @Test
    void tooltipShowsModeAndKey() {
        assertEquals(List.of("tooltip: Cooling Boots", "tooltip: (aqua) Mode: Melt", "tooltip: (dark_aqua) Press V to switch mode"),
                play("equip", "tooltip"));
    }

    @Test
    void statusNeedsOperatorLevelTwoExceptInSingleplayer() {
        // Level 1 is refused and level 2 accepted on the dedicated server, while singleplayer
        // needs no op command.
        assertPrinted(play("op 1", "/coolingboots permanent status"), "[chat] Requires operator permission level 2.");
        assertEquals(List.of("[chat] Permanent mode is allowed on this server."), play("op 2", "/coolingboots permanent status"));
        assertEquals(List.of("[chat] Permanent mode is allowed on this server."),
                new Game(true).run("/coolingboots permanent status"));
    }

    @Test
    void disallowingPermanentTurnsWornAndLaterWornBootsToMelt() {
        play("op 2", "equip", "key", "tick");
        assertEquals(List.of("[chat] Permanent mode allowed: false",
                "[action bar] Permanent mode is no longer allowed: your Cooling Boots are back in Melt mode."),
                play("/coolingboots permanent allowed false"));
        assertEquals(List.of("[chat] Permanent mode is not allowed on this server."), play("/coolingboots permanent status"));
        // These boots are set to Permanent, taken off, and put back on after the rule was turned
        // off.
        play("/coolingboots permanent allowed true", "key", "tick", "unequip", "/coolingboots permanent allowed false", "equip");
        // Equipping alone keeps the mode; the next tick switches it to Melt.
        assertEquals(CoolingMode.PERMANENT, CoolingMode.get(game.player.getItemBySlot(EquipmentSlot.FEET)));
        game.run("tick");
        assertEquals(CoolingMode.MELT, CoolingMode.get(game.player.getItemBySlot(EquipmentSlot.FEET)));
        assertPrinted(play("op 0", "/coolingboots permanent allowed true"), "[chat] Requires operator permission level 2.");
    }
}
