// Stand-in for Minecraft's DamageSource: what hurt an entity, with its message id, tags and direct entity.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Set<TagKey<DamageType>> tags;
    private final Entity directEntity;

    public DamageSource(String msgId, Set<TagKey<DamageType>> tags, Entity directEntity) {
        this.msgId = msgId;
        this.tags = tags;
        this.directEntity = directEntity;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    public Entity getDirectEntity() {
        return directEntity;
    }
}
