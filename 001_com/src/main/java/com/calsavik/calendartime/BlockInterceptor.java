/*
 * Adapts a function from Chain to Response into an Interceptor. intercept checks that the chain is
 * non-null, then returns whatever the stored function produces for it.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class BlockInterceptor implements Interceptor {

    public final Function1<Interceptor.Chain, Response> block;

    public BlockInterceptor(Function1<? super Interceptor.Chain, Response> block) {
        this.block = (Function1<Interceptor.Chain, Response>) block;
    }

    @Override
    @NonNull
    public final Response intercept(@NonNull Interceptor.Chain it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.block.invoke(it);
    }
}
