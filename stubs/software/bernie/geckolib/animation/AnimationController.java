// Stand-in for GeckoLib's AnimationController: runs its handler each frame and keeps the clip that is set or triggered.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.animation.state.AnimationTest;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation currentAnimation;

    /**
     * transitionTicks is ignored here; GeckoLib uses it to blend from one clip into the next.
     */
    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerableAnimations.put(animName, animation);
        return this;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public void tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation != null) {
            currentAnimation = animation;
        }
    }

    @SuppressWarnings("unchecked")
    public void process(GeoEntity animatable, boolean moving) {
        if (handler.handle(new AnimationTest<>((T) animatable, this, moving)) == PlayState.STOP) {
            currentAnimation = null;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationTest<A> test);
    }
}
