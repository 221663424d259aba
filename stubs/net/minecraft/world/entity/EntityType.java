// Stand-in for Minecraft's EntityType: how to build an entity kind, its size and its id.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<Blaze> BLAZE = Builder.<Blaze>of(Blaze::new, MobCategory.MONSTER).fireImmune().sized(0.6f, 1.8f).build(vanilla("blaze"));
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f).build(vanilla("item"));
    public static final EntityType<Arrow> ARROW = Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5f, 0.5f).build(vanilla("arrow"));
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6f, 1.8f).build(vanilla("player"));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, boolean fireImmune, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.key = key;
    }

    private static ResourceKey<EntityType<?>> vanilla(String name) {
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", name));
    }

    public static Identifier getKey(EntityType<?> type) {
        return type.key.location();
    }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    /**
     * Creates the entity at the block's centre; with offsetY, on top of that block if it has
     * collision.
     */
    public T create(ServerLevel level, Consumer<T> afterCreate, BlockPos pos, EntitySpawnReason reason, boolean offsetY, boolean offsetYMore) {
        T entity = create(level, reason);
        // Only whether the block has collision decides the lift here, while Minecraft measures the
        // collision shape's height, gives a random yaw and finalizes mob spawns.
        boolean onTop = offsetY && level.getBlockState(pos).getBlock().hasCollision();
        entity.setPos(pos.getX() + 0.5, pos.getY() + (onTop ? 1.0 : 0.0), pos.getZ() + 0.5);
        if (afterCreate != null) {
            afterCreate.accept(entity);
        }
        return entity;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped in this stub, while Minecraft's builder keeps it on the type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            EntityType<T> type = new EntityType<>(factory, width, height, fireImmune, key);
            BY_ID.put(key.location().toString(), type);
            return type;
        }
    }
}
