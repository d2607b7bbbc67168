/*
 * A property reference whose get and getOwner always throw NotImplementedException after calling
 * unsupportedLocalReference, so it cannot be read.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SinceVersion(version = "1.1")
public class UnsupportedPropertyReference extends PropertyReferenceBase {
    @Override
    @Nullable
    public Object get() {
        UnsupportedHelper.unsupportedLocalReference();
        throw new NotImplementedException();
    }

    @Override
    @NonNull
    public DeclarationContainer getOwner() {
        UnsupportedHelper.unsupportedLocalReference();
        throw new NotImplementedException();
    }
}
