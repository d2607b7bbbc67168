/*
 * Japanese-region variant of the base behaviours. Lesson titles use a Japanese counter suffix,
 * birthdays appear only for non-lunar entries in international mode, and contact and feedback open
 * an email composer, with a Japanese toast if that fails. Music names convert between short names
 * from the musicShortList resource and bell-sound map keys by shared position, so both lists must
 * stay in the same order.
 */
package com.calsavik.calendartime.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.ArraysKt;
import com.calsavik.calendartime.TagLogoRepository;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.Internationalization;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import java.util.Iterator;

@StabilityInferred(parameters = 0)
@SourceDebugExtension(value = {"SMAP\nInternationalAppJp.kt\nKotlin\n*S Kotlin\n*F\n+ 1 InternationalAppJp.kt\ncom/zjzy/calendartime/ui/base/InternationalAppJp\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,88:1\n350#2,7:89\n*S KotlinDebug\n*F\n+ 1 InternationalAppJp.kt\ncom/zjzy/calendartime/ui/base/InternationalAppJp\n*L\n66#1:89,7\n*E\n"})
public final class InternationalAppJp extends InternationalApp {

    public static final  int $stable = 0;


    public InternationalAppJp() {
    }

    // defaultVal is ignored: the result is true only when the lunar flag is null or 0 and
    // international mode is on.
    @Override
    public boolean shouldShowBirthday(@NonNull BirthScheduleModel birthDayModel, boolean defaultVal) {
        Intrinsics.checkNotNullParameter(birthDayModel, "birthDayModel");
        Integer lunar = birthDayModel.isLunar();
        return (lunar == null || lunar.intValue() == 0) && Internationalization.INSTANCE.isInternational(false);
    }

    @Override
    public void openContactUs(@NonNull FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Contact us reuses the email feedback path.
        openFeedback(activity);
    }

    @Override
    public  String getLessonTitle(int lesson) {
        // The number comes first, e.g. 3 gives "3" followed by the suffix.
        return lesson + "コマ目";
    }

    @Override
    public  String getFaqTitle() {
        return "常见的问题-jp";
    }

    @Override
    public  String getMusicFullName(@NonNull String music) {
        Intrinsics.checkNotNullParameter(music, "music");
        // Scans the short names for the first one that starts with the input (case-sensitive) and
        // takes the bell-sound key at that position. With short names ["A1","B2"], input "B" gives
        // index 1 and selects the second key. An empty input matches the first name.
        String[] stringArray = ZjzyApplication.INSTANCE.getContext().getResources().getStringArray(R.array.musicShortList);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        Iterator it = ArraysKt.asList(stringArray).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            String shortName = (String) it.next();
            Intrinsics.checkNotNull(shortName);
            if (StringsKt.startsWith(shortName, music, false)) {
                break;
            }
            i++;
        }
        // A miss sets i to -1, and getOrNull returns null for that or for an index past the keys,
        // so the input is returned as it is.
        String result = CollectionsKt.getOrNull(CollectionsKt.toList(TagLogoRepository.Companion.getBellSoundIds().keySet()), i);
        return result != null ? result : music;
    }

    @Override
    public  String getMusicShortName(@NonNull String music) {
        Intrinsics.checkNotNullParameter(music, "music");
        // Finds the key's position among the bell-sound keys and returns the short name there. An
        // unknown key, or a position past the short-name array, returns the input.
        int index = CollectionsKt.indexOf(TagLogoRepository.Companion.getBellSoundIds().keySet(), music);
        String[] stringArray = ZjzyApplication.INSTANCE.getContext().getResources().getStringArray(R.array.musicShortList);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        String result = CollectionsKt.getOrNull(ArraysKt.asList(stringArray), index);
        return result != null ? result : music;
    }

    @Override
    public  String getNewbieHelpTitle() {
        return "新手的帮助-jp";
    }

    @Override
    public  String getWeekTitle(@NonNull String week) {
        Intrinsics.checkNotNullParameter(week, "week");
        return week;
    }

    @Override
    public void openFeedback(@NonNull FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // A mailto address on SENDTO restricts handling to email apps.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:feedback@app-vendor.example"));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "メールアプリが見つかりません", Toast.LENGTH_SHORT).show();
        }
    }
}
