/*
 * Holds nine values named for a notification and its channel: title, text, priority, channel id,
 * name, description, importance, vibration flag and lock-screen visibility. It acts as a value
 * type. equals, hashCode and toString cover all nine, copy builds a new instance, and copy$default
 * lets a caller replace only the properties it chooses through a bit mask. Each property is a
 * public mutable field. It can also be reached through a getter and setter pair and through a
 * positional componentN accessor, which keep the constructor's parameter order.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NotificationBean {
    public static final int $stable = 8;
    public boolean channelEnableVibrate;
    public int channelImportance;
    public int channelLockScreenVisibility;
    @NonNull
    public java.lang.String channelId;
    @NonNull
    public java.lang.String channelName;
    @NonNull
    public java.lang.String channelDescription;
    @NonNull
    public java.lang.String contentTitle;
    @NonNull
    public java.lang.String contentText;
    public int priority;
    
    /**
     * The parameter order here defines the order used by copy, copy$default and component1 through
     * component9, so a new property must be added in the same position in all of them.
     */
    public NotificationBean(@NonNull
    java.lang.String mContentTitle, @NonNull
    java.lang.String mContentText, int mPriority, @NonNull
    java.lang.String mChannelId, @NonNull
    java.lang.String mChannelName, @NonNull
    java.lang.String mChannelDescription, int mChannelImportance, boolean mChannelEnableVibrate, int mChannelLockScreenVisibility) {
        super();
        this.contentTitle = mContentTitle;
        this.contentText = mContentText;
        this.priority = mPriority;
        this.channelId = mChannelId;
        this.channelName = mChannelName;
        this.channelDescription = mChannelDescription;
        this.channelImportance = mChannelImportance;
        this.channelEnableVibrate = mChannelEnableVibrate;
        this.channelLockScreenVisibility = mChannelLockScreenVisibility;
    }

    // Kotlin default-argument copy: each set bit in mask keeps the current value of that property
    public static NotificationBean copy$default(NotificationBean bean, java.lang.String mContentTitle,
            java.lang.String mContentText, int mPriority, java.lang.String mChannelId, java.lang.String mChannelName,
            java.lang.String mChannelDescription, int mChannelImportance, boolean mChannelEnableVibrate,
            int mChannelLockScreenVisibility, int mask, java.lang.Object marker) {
        // Bit k of mask stands for parameter k+1. For example, mask 0x5 sets bits 0 and 2, so the
        // title and priority are taken from bean and the other seven values come from the
        // arguments. The result is always a new instance and bean is left unchanged.
        return bean.copy((mask & 1) != 0 ? bean.contentTitle : mContentTitle,
                (mask & 2) != 0 ? bean.contentText : mContentText,
                (mask & 4) != 0 ? bean.priority : mPriority,
                (mask & 8) != 0 ? bean.channelId : mChannelId,
                (mask & 0x10) != 0 ? bean.channelName : mChannelName,
                (mask & 0x20) != 0 ? bean.channelDescription : mChannelDescription,
                (mask & 0x40) != 0 ? bean.channelImportance : mChannelImportance,
                (mask & 0x80) != 0 ? bean.channelEnableVibrate : mChannelEnableVibrate,
                (mask & 0x100) != 0 ? bean.channelLockScreenVisibility : mChannelLockScreenVisibility);
    }
    
    /**
     * The getters and setters read and write the public fields directly. Code that writes the
     * fields itself gets the same effect with no extra logic.
     */
    @NonNull
    public final java.lang.String getContentTitle() {
        return this.contentTitle;
    }
    
    public final void setContentTitle(@NonNull
    java.lang.String contentTitle) {
        this.contentTitle = contentTitle;
    }
    
    @NonNull
    public final java.lang.String getContentText() {
        return this.contentText;
    }
    
    public final void setContentText(@NonNull
    java.lang.String contentText) {
        this.contentText = contentText;
    }
    
    public final int getPriority() {
        return this.priority;
    }
    
    public final void setPriority(int priority) {
        this.priority = priority;
    }
    
    @NonNull
    public final java.lang.String getChannelId() {
        return this.channelId;
    }
    
    public final void setChannelId(@NonNull
    java.lang.String channelId) {
        this.channelId = channelId;
    }
    
    @NonNull
    public final java.lang.String getChannelName() {
        return this.channelName;
    }
    
    public final void setChannelName(@NonNull
    java.lang.String channelName) {
        this.channelName = channelName;
    }
    
    @NonNull
    public final java.lang.String getChannelDescription() {
        return this.channelDescription;
    }
    
    public final void setChannelDescription(@NonNull
    java.lang.String channelDescription) {
        this.channelDescription = channelDescription;
    }
    
    public final int getChannelImportance() {
        return this.channelImportance;
    }
    
    public final void setChannelImportance(int channelImportance) {
        this.channelImportance = channelImportance;
    }
    
    public final boolean getChannelEnableVibrate() {
        return this.channelEnableVibrate;
    }
    
    public final void setChannelEnableVibrate(boolean channelEnableVibrate) {
        this.channelEnableVibrate = channelEnableVibrate;
    }
    
    public final int getChannelLockScreenVisibility() {
        return this.channelLockScreenVisibility;
    }
    
    public final void setChannelLockScreenVisibility(int channelLockScreenVisibility) {
        this.channelLockScreenVisibility = channelLockScreenVisibility;
    }
    
    /**
     * component1 to component9 return the properties in constructor order, from contentTitle as 1
     * to channelLockScreenVisibility as 9, for positional destructuring.
     */
    @NonNull
    public final java.lang.String component1() {
        return this.contentTitle;
    }
    
    @NonNull
    public final java.lang.String component2() {
        return this.contentText;
    }
    
    public final int component3() {
        return this.priority;
    }
    
    @NonNull
    public final java.lang.String component4() {
        return this.channelId;
    }
    
    @NonNull
    public final java.lang.String component5() {
        return this.channelName;
    }
    
    @NonNull
    public final java.lang.String component6() {
        return this.channelDescription;
    }
    
    public final int component7() {
        return this.channelImportance;
    }
    
    public final boolean component8() {
        return this.channelEnableVibrate;
    }
    
    public final int component9() {
        return this.channelLockScreenVisibility;
    }
    
    /**
     * The receiver's fields are never read here, so all nine arguments are needed. Use
     * copy$default to keep some of the current values.
     */
    @NonNull
    public final com.calsavik.calendartime.NotificationBean copy(@NonNull
    java.lang.String mContentTitle, @NonNull
    java.lang.String mContentText, int mPriority, @NonNull
    java.lang.String mChannelId, @NonNull
    java.lang.String mChannelName, @NonNull
    java.lang.String mChannelDescription, int mChannelImportance, boolean mChannelEnableVibrate, int mChannelLockScreenVisibility) {
        return new NotificationBean(mContentTitle, mContentText, mPriority, mChannelId, mChannelName,
                mChannelDescription, mChannelImportance, mChannelEnableVibrate, mChannelLockScreenVisibility);
    }
    
    @java.lang.Override
    public boolean equals(@Nullable
    java.lang.Object other) {
        // A same-reference match returns true before any field is compared.
        if (this == other) {
            return true;
        }
        // The instanceof check also returns false for a null argument.
        if (!(other instanceof NotificationBean)) {
            return false;
        }
        NotificationBean bean = (NotificationBean) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so this
        // comparison tolerates null strings even though hashCode does not.
        if (!Intrinsics.areEqual(this.contentTitle, bean.contentTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentText, bean.contentText)) {
            return false;
        }
        if (this.priority != bean.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, bean.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, bean.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelDescription, bean.channelDescription)) {
            return false;
        }
        if (this.channelImportance != bean.channelImportance) {
            return false;
        }
        if (this.channelEnableVibrate != bean.channelEnableVibrate) {
            return false;
        }
        return this.channelLockScreenVisibility == bean.channelLockScreenVisibility;
    }
    
    /**
     * The hash is built from every mutable field. Changing a field after the object is stored in a
     * hash-based set or map changes its hash, and the entry will no longer be found.
     */
    @java.lang.Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next property's hash in constructor order.
        // Integer.hashCode returns the int itself, so priority 2 adds exactly 2.
        int result = ((((((this.contentTitle.hashCode() * 31 + this.contentText.hashCode()) * 31
                + Integer.hashCode(this.priority)) * 31 + this.channelId.hashCode()) * 31
                + this.channelName.hashCode()) * 31 + this.channelDescription.hashCode()) * 31
                + Integer.hashCode(this.channelImportance)) * 31;
        int vibrate = this.channelEnableVibrate ? 1 : 0;
        // The boolean adds 1 when true and 0 when false. So with R as the running value, vibration
        // on and visibility 1, the result is (R + 1) * 31 + 1.
        return (result + (vibrate != 0 ? 1 : vibrate)) * 31 + Integer.hashCode(this.channelLockScreenVisibility);
    }
    
    @NonNull
    @java.lang.Override
    public java.lang.String toString() {
        // The labels use m-prefixed names that differ from the field names, so text that parses
        // this output must expect mContentTitle rather than contentTitle.
        return "NotificationBean(mContentTitle=" + this.contentTitle + ", mContentText=" + this.contentText
                + ", mPriority=" + this.priority + ", mChannelId=" + this.channelId
                + ", mChannelName=" + this.channelName + ", mChannelDescription=" + this.channelDescription
                + ", mChannelImportance=" + this.channelImportance
                + ", mChannelEnableVibrate=" + this.channelEnableVibrate
                + ", mChannelLockScreenVisibility=" + this.channelLockScreenVisibility + ")";
    }
}
