// Stand-in for DataFixerUpper's MapCodec: encodes a value as fields of a map.
package com.mojang.serialization;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> source = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return source.encode(from.apply(input), ops, prefix);
            }

            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, T input) {
                return source.decode(ops, input).map(to);
            }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> map = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return map.encode(input, ops, ops.emptyMap());
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return map.decode(ops, input);
            }
        };
    }
}
