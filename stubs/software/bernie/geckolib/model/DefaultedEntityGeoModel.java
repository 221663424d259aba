// Stand-in for GeckoLib's DefaultedEntityGeoModel: a model whose files are found from one id.
package software.bernie.geckolib.model;

import net.minecraft.resources.Identifier;

import software.bernie.geckolib.animatable.GeoEntity;

public class DefaultedEntityGeoModel<T extends GeoEntity> {
    private final Identifier assetSubpath;

    public DefaultedEntityGeoModel(Identifier assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    public Identifier getAssetSubpath() {
        return assetSubpath;
    }

    public Identifier getModelResource() {
        return asset("geckolib/models/entity/", ".geo.json");
    }

    public Identifier getAnimationResource() {
        return asset("geckolib/animations/entity/", ".animation.json");
    }

    public Identifier getTextureResource() {
        return asset("textures/entity/", ".png");
    }

    private Identifier asset(String folder, String extension) {
        return Identifier.fromNamespaceAndPath(assetSubpath.namespace(), folder + assetSubpath.path() + extension);
    }
}
