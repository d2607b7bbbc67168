/*
 * Answers whether an activity, a context or a fragment can still be used for UI work, treating
 * null, non-activity and finishing cases as not alive. The static methods forward to a single
 * Companion instance that holds the checks. The class also keeps a volatile flag that
 * enterAiRecognition and markFragmentActive set and exitAiRecognition clears.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class ActivityStateUtil {

    public static final int $stable = 0;

    @NonNull
    public static final Companion COMPANION = new Companion(null);

    public static boolean isActivityAlive(@Nullable Activity activity) {
        return COMPANION.isActivityAlive(activity);
    }

    public static boolean isContextAlive(@Nullable Context context) {
        return COMPANION.isContextAlive(context);
    }

    public static boolean isFragmentAlive(@Nullable Fragment fragment) {
        return COMPANION.isFragmentAlive(fragment);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isActivityAlive(@Nullable Activity activity) {
            // A null activity or one whose isFinishing() is true gives false; any other activity
            // gives true.
            return (activity == null || activity.isFinishing()) ? false : true;
        }

        public final boolean isContextAlive(@Nullable Context context) {
            if (context == null) {
                return false;
            }
            // A context that is not an Activity, such as an application context, gives false even
            // though it is non-null.
            return context instanceof Activity && !((Activity) context).isFinishing();
        }

        public final boolean isFragmentAlive(@Nullable Fragment fragment) {
            // A detached fragment is rejected before its host is looked up.
            if (fragment == null || fragment.isDetached()) {
                return false;
            }
            Activity activity = fragment.getActivity();
            // getActivity() is null while the fragment has no host, which also counts as not
            // alive.
            return activity != null && !activity.isFinishing();
        }

        public Companion() {
        }
    }

    /** True while the AI recognition page is shown (entered in its onCreateView, left in onDestroyView). */
    private static volatile boolean inAiRecognition;

    public static void enterAiRecognition() {
        inAiRecognition = true;
    }

    public static void exitAiRecognition() {
        inAiRecognition = false;
    }

    /** The recognition page came back to the front. */
    public static void markFragmentActive() {
        // This sets the same flag as enterAiRecognition.
        inAiRecognition = true;
    }
}
