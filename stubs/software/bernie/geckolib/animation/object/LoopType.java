// Stand-in for GeckoLib's LoopType: how a clip plays.
package software.bernie.geckolib.animation.object;

/**
 * Lacks DEFAULT and HOLD_ON_LAST_FRAME.
 */
public enum LoopType {
    PLAY_ONCE,
    LOOP
}
