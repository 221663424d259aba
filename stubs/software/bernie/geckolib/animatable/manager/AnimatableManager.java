// Stand-in for GeckoLib's AnimatableManager: the controllers that an animatable registered.
package software.bernie.geckolib.animatable.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableManager {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoEntity animatable) {
        animatable.registerControllers(new ControllerRegistrar(controllers));
    }

    public Map<String, AnimationController<?>> getAnimationControllers() {
        return controllers;
    }

    public void tryTriggerAnimation(String controllerName, String animName) {
        // A null controller name triggers nothing in this stub, unlike GeckoLib, which then tries
        // every controller.
        AnimationController<?> controller = controllers.get(controllerName);
        if (controller != null) {
            controller.tryTriggerAnimation(animName);
        }
    }

    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
