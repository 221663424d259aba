package com.welnovia.nethersentinel.entity;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry holder for the Nether Sentinel entity types.
 *
 * <p>This class keeps the entity types provided by the addon together with their dimensions,
 * immunities, and registry ids.</p>
 */
public class ModEntities {
    /**
     * Forge registry container owned by this mod.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nethersentinel");

    /**
     * Nether Sentinel boss-like monster registered as {@code nethersentinel:nether_sentinel}.
     */
    public static final RegistryObject<EntityType<NetherSentinelEntity>> NETHER_SENTINEL = ENTITY_TYPES.register("nether_sentinel",
            () -> EntityType.Builder.of(NetherSentinelEntity::new, MobCategory.MONSTER)
                    .sized(1.5f, 1.8125f)
                    .fireImmune()
                    .build(ResourceKey.create(ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
                            Identifier.fromNamespaceAndPath("nethersentinel", "nether_sentinel"))));
}
