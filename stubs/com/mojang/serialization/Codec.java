// Stand-in for DataFixerUpper's Codec: encodes a value to a serialized form and decodes it back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) {
            return DataResult.success(ops.createBoolean(input));
        }

        @Override
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default MapCodec<A> fieldOf(String name) {
        Codec<A> field = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return field.encodeStart(ops, input).flatMap(value -> ops.mergeToMap(prefix, name, value));
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(value -> field.parse(ops, value));
            }
        };
    }
}
