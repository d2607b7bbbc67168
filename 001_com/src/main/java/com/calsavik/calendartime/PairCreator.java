/*
 * Static helpers that mirror Kotlin pair utilities. pairOf builds a Pair. The two list converters
 * pass each accessor's result, in call order, to jf1.O.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PairCreator {
	@NotNull
	public static final <A, B> Pair<A, B> pairOf(A first, B second) {
		return new Pair<>(first, second);
	}
	@NotNull
	public static final <T> List<T> pairToList(@NotNull Pair<? extends T, ? extends T> pair) {
		// Throws before any accessor runs if pair is null; the "<this>" label marks it as a Kotlin
		// extension receiver.
		Intrinsics.checkNotNullParameter(pair, "<this>");
		return jf1.O(
				pair.e(),
				pair.f());
	}
	@NotNull
	public static final <T> List<T> tripleToList(@NotNull Triple<? extends T, ? extends T, ? extends T> triple) {
		Intrinsics.checkNotNullParameter(triple, "<this>");
		return jf1.O(
				triple.f(),
				triple.g(),
				triple.h());
	}
}
