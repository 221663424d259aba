// Stand-in for GeckoLib's GeoRenderState: the render state GeckoLib adds to an entity's.
package software.bernie.geckolib.renderer.base;

public interface GeoRenderState {
}
