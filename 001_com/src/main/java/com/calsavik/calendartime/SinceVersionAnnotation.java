/*
 * Marker interface adding no members to BaseInterface; it only carries annotations.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@InterfaceMarker
@ApiMarker
public interface SinceVersionAnnotation extends BaseInterface {}
