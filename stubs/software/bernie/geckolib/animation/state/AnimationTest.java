// Stand-in for GeckoLib's AnimationTest: what a controller's handler is given each frame.
package software.bernie.geckolib.animation.state;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;

public record AnimationTest<T extends GeoEntity>(T animatable, AnimationController<T> controller, boolean isMoving) {
}
