// Stand-in for GeckoLib's AnimatableInstanceCache: an animatable's controllers, by id.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.manager.AnimatableManager;

public abstract class AnimatableInstanceCache {
    protected final GeoEntity animatable;

    protected AnimatableInstanceCache(GeoEntity animatable) {
        this.animatable = animatable;
    }

    public abstract AnimatableManager getManagerForId(long uniqueId);
}
