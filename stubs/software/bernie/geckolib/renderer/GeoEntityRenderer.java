// Stand-in for GeckoLib's GeoEntityRenderer: draws nothing; runs an entity's animation controllers each frame.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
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
     * horizontal motion. Fails when the model's geo, animation or texture file is missing, or when
     * a controller's clip is not in the animation file.
     */
    public void animate(T animatable) {
        // Nothing is drawn, and a missing file throws on every frame, whereas GeckoLib loads these
        // files at resource reload and renders the model.
        resource(model.getModelResource());
        resource(model.getTextureResource());
        JsonObject clips;
        // The animation file is reread and parsed on every call rather than coming from GeckoLib's
        // cache.
        try (Reader reader = new InputStreamReader(resource(model.getAnimationResource()).openStream(), StandardCharsets.UTF_8)) {
            clips = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        boolean moving = animatable.getDeltaMovement().horizontalDistanceSqr() > 0;
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(animatable.getId()).getAnimationControllers().values()) {
            controller.process(animatable, moving);
            RawAnimation clip = controller.getCurrentRawAnimation();
            for (RawAnimation.Stage stage : clip == null ? List.<RawAnimation.Stage>of() : clip.getAnimationStages()) {
                if (!clips.has(stage.animationName())) {
                    // GeckoLib logs a missing clip instead of throwing.
                    throw new IllegalStateException("No animation " + stage.animationName() + " in " + model.getAnimationResource());
                }
            }
        }
    }

    private static URL resource(Identifier id) {
        URL url = GeoEntityRenderer.class.getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path());
        if (url == null) {
            throw new IllegalStateException("Missing resource " + id);
        }
        return url;
    }
}
