// Stand-in for DataFixerUpper's DataResult: a value, or the error that stopped it.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        // An error here never carries a partial result, unlike DataFixerUpper's DataResult.
        return new DataResult<>(null, message);
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) {
        return error == null ? function.apply(value) : error(error);
    }

    public R getOrThrow() {
        if (error != null) {
            throw new IllegalStateException(error.get());
        }
        return value;
    }
}
