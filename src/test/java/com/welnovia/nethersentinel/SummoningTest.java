/*
 * Checks the ritual that summons the sentinel. build places a top block over a column of
 * netherrack at CENTRE, with netherrack on one side and soul sand under a nether wart on the
 * other, and click uses a fresh one-item stack on CENTRE. A working ritual spends the wart, puts a
 * sentinel two blocks under CENTRE and turns the structure to air; a wrong piece or item leaves
 * everything in place. A separate rule summons on the first nether wart broken in a level, once
 * per level.
 */
package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitItems;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SummoningTest {
    private static final BlockPos CENTRE = new BlockPos(0, 64, 0);

    @Test
    void theRitualUsesOneWartSummonsTwoBlocksBelowAndClearsTheStructure() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(5, 5);
        List<BlockPos> structure = build(world, BlockPos::west, BlockPos::east, Blocks.CARVED_PUMPKIN);
        ItemStack wart = click(world, player, InitItems.INFECTED_WART.get());

        assertTrue(wart.isEmpty());
        NetherSentinelEntity sentinel = world.sentinel();
        // x and z sit at the block's centre, 0.5, and y is 62, two below CENTRE's 64.
        assertEquals(List.of(0.5, 62.0, 0.5), List.of(sentinel.getX(), sentinel.getY(), sentinel.getZ()));
        structure.forEach(pos -> assertSame(Blocks.AIR, world.level.getBlockState(pos).getBlock(), pos.toString()));
    }

    @Test
    void theRitualTakesEitherAxisAndOrderButNoWrongPieceOrItem() throws Exception {
        record Case(Function<BlockPos, BlockPos> netherrackSide, Function<BlockPos, BlockPos> soulSandSide, Block top, boolean wart, boolean wartItem, int sentinels) {
        }
        for (Case test : List.of(
                new Case(BlockPos::south, BlockPos::north, Blocks.CARVED_PUMPKIN, true, true, 1),
                new Case(BlockPos::east, BlockPos::west, Blocks.CARVED_PUMPKIN, true, true, 1),
                new Case(BlockPos::west, BlockPos::north, Blocks.CARVED_PUMPKIN, true, true, 0),
                new Case(BlockPos::west, BlockPos::east, Blocks.NETHERRACK, true, true, 0),
                new Case(BlockPos::west, BlockPos::east, Blocks.CARVED_PUMPKIN, false, true, 0),
                new Case(BlockPos::west, BlockPos::east, Blocks.CARVED_PUMPKIN, true, false, 0))) {
            TestWorld world = new TestWorld();
            build(world, test.netherrackSide(), test.soulSandSide(), test.top());
            if (!test.wart()) {
                // The wart stands above the soul sand, so clearing that block is the only
                // difference in this case.
                world.level.setBlock(test.soulSandSide().apply(CENTRE).above(), Blocks.AIR.defaultBlockState(), 3);
            }
            Item held = test.wartItem() ? InitItems.INFECTED_WART.get() : InitItems.SENTINEL_TUSK.get();
            ItemStack stack = click(world, world.player(5, 5), held);

            assertEquals(test.sentinels(), world.sentinels().size(), test.toString());
            // The one-item stack drops to 0 only on success; the centre netherrack stays on
            // failure and is cleared on success.
            assertEquals(1 - test.sentinels(), stack.getCount(), test.toString());
            assertSame(test.sentinels() == 0 ? Blocks.NETHERRACK : Blocks.AIR, world.level.getBlockState(CENTRE).getBlock(), test.toString());
        }
    }

    @Test
    void theFirstNetherWartBrokenInALevelSummonsOnceEvenAfterAReload() throws Exception {
        CompoundTag save = new CompoundTag();
        TestWorld world = new TestWorld(save);
        ServerPlayer player = world.player(5, 5);
        world.level.setBlock(CENTRE.east(), Blocks.NETHERRACK.defaultBlockState(), 3);
        // Breaking netherrack at that spot summons nothing.
        player.gameMode.destroyBlock(CENTRE.east());
        assertEquals(0, world.sentinels().size());

        NetherSentinelEntity sentinel = world.summon(player);
        // summon's sentinel stands at CENTRE's own height, not two below as the ritual's does.
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(sentinel.getX(), sentinel.getY(), sentinel.getZ()));
        world.level.setBlock(CENTRE.east(), Blocks.NETHER_WART.defaultBlockState(), 3);
        // Breaking a nether wart after that adds no second sentinel, and the reloaded level keeps
        // the count at 1, so the once-per-level rule survives the save.
        player.gameMode.destroyBlock(CENTRE.east());
        assertEquals(1, world.sentinels().size());

        world.level.save();
        TestWorld reloaded = new TestWorld(save);
        reloaded.summon(reloaded.player(5, 5));
        assertEquals(1, reloaded.sentinels().size());
    }

    /**
     * The structure around CENTRE: top above, netherrack below and on one side, soul sand with a
     * wart on the other.
     */
    private static List<BlockPos> build(TestWorld world, Function<BlockPos, BlockPos> netherrackSide, Function<BlockPos, BlockPos> soulSandSide, Block top) {
        // structure and blocks are paired by index, so both lists must keep the same length and
        // order; the positions are returned for the cleared-structure check.
        BlockPos soulSand = soulSandSide.apply(CENTRE);
        List<BlockPos> structure = List.of(CENTRE.above(), CENTRE, CENTRE.below(), netherrackSide.apply(CENTRE), soulSand, soulSand.above());
        List<Block> blocks = List.of(top, Blocks.NETHERRACK, Blocks.NETHERRACK, Blocks.NETHERRACK, Blocks.SOUL_SAND, Blocks.NETHER_WART);
        for (int i = 0; i < structure.size(); i++) {
            world.level.setBlock(structure.get(i), blocks.get(i).defaultBlockState(), 3);
        }
        return structure;
    }

    private static ItemStack click(TestWorld world, ServerPlayer player, Item item) {
        // The same stack object is returned, so callers can see its count after the use.
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(CENTRE);
        return stack;
    }
}
