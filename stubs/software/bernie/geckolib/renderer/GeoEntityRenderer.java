// Stand-in for GeckoLib's GeoEntityRenderer: draws nothing; runs an entity's animation controllers each frame.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class GeoEntityRenderer<T extends Entity & GeoEntity, R extends EntityRenderState & GeoRenderState> extends EntityRenderer<T, R> {
    private final DefaultedEntityGeoModel<T> model;
    private float scale = 1.0f;

    public GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T, R> withScale(float scale) {
        this.scale = scale;
        return this;
    }

    public DefaultedEntityGeoModel<T> getGeoModel() {
        return model;
    }

    public float getScale() {
        return scale;
    }

    /**
     * One frame's animation step: every controller of the entity runs, moving meaning it has
     * horizontal motion.
     */
    public void animate(T animatable) {
        boolean moving = animatable.getDeltaMovement().horizontalDistanceSqr() > 0;
        animatable.getAnimatableInstanceCache().getManagerForId(animatable.getId())
                .getAnimationControllers().values().forEach(controller -> controller.process(animatable, moving));
    }
}
