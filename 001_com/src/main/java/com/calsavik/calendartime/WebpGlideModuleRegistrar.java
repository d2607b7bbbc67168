/*
 * Marker class naming the Glide WebP library module; it has no members.
 */
package com.calsavik.calendartime;

@ModuleRegistration(modules = {"com.bumptech.glide.integration.webp.WebpGlideLibraryModule"})
public class WebpGlideModuleRegistrar {
}
