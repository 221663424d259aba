// Stand-in for GeckoLib's RawAnimation: a sequence of named clips, each with its loop type.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animation.object.LoopType;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(String animationName, LoopType loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    public record Stage(String animationName, LoopType loopType) {
    }
}
