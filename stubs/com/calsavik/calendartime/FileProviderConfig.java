package com.calsavik.calendartime;

/** Stand-in for the Matisse image picker's capture settings (not served by any registry): public or not, provider authority, folder. */
public final class FileProviderConfig {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public FileProviderConfig(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
