// Stand-in for GeckoLib's GeoEntity: an entity animated by GeckoLib controllers.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;

public interface GeoEntity {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /**
     * Starts a triggerable clip on the named controller.
     */
    default void triggerAnim(String controllerName, String animName) {
        // Always triggers locally; GeckoLib servers send packets.
        getAnimatableInstanceCache().getManagerForId(((Entity) this).getId()).tryTriggerAnimation(controllerName, animName);
    }
}
