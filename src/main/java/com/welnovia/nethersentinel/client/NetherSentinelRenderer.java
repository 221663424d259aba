package com.welnovia.nethersentinel.client;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/**
 * Client-only GeckoLib renderer for the Nether Sentinel boss.
 *
 * <p>The renderer only sets up the model, render scaling, and shadow radius.</p>
 *
 * @param <R> the living render state type required by GeckoLib
 */
public class NetherSentinelRenderer<R extends LivingEntityRenderState & GeoRenderState> extends GeoEntityRenderer<NetherSentinelEntity, R> {

    /**
     * Built once per renderer provider call and shared by all sentinel instances.
     */
    public NetherSentinelRenderer(EntityRendererProvider.Context context) {
        super(context, new NetherSentinelModel());

        // Scales only how the model is drawn. The 1.5 by 1.8125 hitbox set in ModEntities stays
        // the same size.
        this.withScale(0.7f);
        // A wide shadow to match the broad footprint of the model.
        this.shadowRadius = 1.0f;
    }
}
