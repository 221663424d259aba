/*
 * Supplies the GeckoLib model for the sentinel renderer; the defaulted base class derives
 * geometry, texture and animation locations from one identifier.
 */
package com.welnovia.nethersentinel.client;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;

import net.minecraft.resources.Identifier;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Client model wrapper for the Nether Sentinel GeckoLib entity.
 */
public class NetherSentinelModel extends DefaultedEntityGeoModel<NetherSentinelEntity> {

    public NetherSentinelModel() {
        // Path is nethersentinel, not the registry id nether_sentinel, so asset files follow this
        // name.
        super(Identifier.fromNamespaceAndPath("nethersentinel", "nethersentinel"));
    }
}
