/*
 * Declares a List of enum constants that also carries KMappedMarker, available from Kotlin 1.9.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.ExperimentalStdlibApi;
import java.util.List;

@SinceKotlin(version = "1.9")
@WasExperimental(markerClass = ExperimentalStdlibApi.class)
public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
