/*
 * Static helpers that look up or remove one coroutine context element by key, with support for
 * polymorphic keys. Both methods branch the same way. An AbstractCoroutineContextKey is matched
 * through isSubKey and then tryCast, so an element stored under a derived key can be found by its
 * base key. Any other key is matched only when it is the same object as the element's own key.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import kotlin.internal.InlineOnly;
import androidx.annotation.NonNull;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineElementsKt {
    @InlineOnly
    @Nullable
    @SinceKotlin(version = "1.3")
    public static final <E extends CoroutineContext.Element> E getPolymorphicElement(@NonNull
                                                                                      CoroutineContext.Element $this$getPolymorphicElement, @NonNull
                                                                                      CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter($this$getPolymorphicElement, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // Stays null unless both the subkey test and the cast succeed.
        E result =null;
        if (key instanceof AbstractCoroutineContextKey) {
            if (((AbstractCoroutineContextKey)key).isSubKey($this$getPolymorphicElement.getKey())) {
                CoroutineContext.Element element = ((AbstractCoroutineContextKey)key).tryCast($this$getPolymorphicElement);
                // The instanceof test also turns away a null result from tryCast.
                if (element instanceof CoroutineContext.Element) {
                    result = (E) element;
                }

            }
            return result;
        } else {
            // Plain keys are compared with ==, so an equal but distinct key object finds nothing.
            return ($this$getPolymorphicElement.getKey() == key) ? (E) $this$getPolymorphicElement : null;
        }
    }

    @InlineOnly
    @NonNull
    @SinceKotlin(version = "1.3")
    public static final CoroutineContext minusPolymorphicKey(@NonNull
                                                               CoroutineContext.Element $this$minusPolymorphicKey, @NonNull
                                                               CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter($this$minusPolymorphicKey, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            // The element is dropped only when it passes both the subkey test and tryCast.
            // Otherwise the element itself is returned unchanged as the remaining context.
            return (
                    ((AbstractCoroutineContextKey)key).isSubKey($this$minusPolymorphicKey.getKey()) && ((AbstractCoroutineContextKey)key).tryCast($this$minusPolymorphicKey) != null) ?
                    EmptyCoroutineContext.INSTANCE :
                    ($this$minusPolymorphicKey);
        } else {
            return ($this$minusPolymorphicKey.getKey() == key) ? EmptyCoroutineContext.INSTANCE : ($this$minusPolymorphicKey);
        }
    }

}
