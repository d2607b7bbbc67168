/*
 * Matches a search string against a contact list. A contact is accepted when its lowercased name
 * contains the lowercased query, its phone contains the raw query, or its name's pinyin initials
 * contain the lowercased query. Both pinyin helpers go through pinyin4j and keep any character it
 * cannot convert as it is. INSTANCE is the shared singleton.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.bean.MyContacts;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nPhoneSearchUtil.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PhoneSearchUtil.kt\ncom/zjzy/calendartime/ui/schedule/utils/PhoneSearchUtil\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,62:1\n1855#2,2:63\n*S KotlinDebug\n*F\n+ 1 PhoneSearchUtil.kt\ncom/zjzy/calendartime/ui/schedule/utils/PhoneSearchUtil\n*L\n21#1:63,2\n*E\n"})
public final class ContactSearcher {
    public static final int $stable = 0;

    @NonNull
    public static final ContactSearcher INSTANCE = new ContactSearcher();

    // Takes, for each character, the first letter of its first pinyin reading, or the character
    // itself when pinyin4j returns null. For example, a two-character Chinese name whose readings
    // begin with z and s yields "zs", while "Tom" stays "Tom".
    @NonNull
    public final String toPinyinAbbreviation(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        int length = str.length();
        String string = "";
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            String[] strArrToHanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(cCharAt);
            if (strArrToHanyuPinyinStringArray == null) {
                string = string + cCharAt;
            } else {
                string = string + strArrToHanyuPinyinStringArray[0].charAt(0);
            }
        }
        return string;
    }

    // Same per-character rule as toPinyinAbbreviation, applied only to the first character; str
    // must be non-empty, since charAt(0) throws on an empty string.
    @NonNull
    public final String firstPinyinInitial(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        char cCharAt = str.charAt(0);
        String[] strArrToHanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(cCharAt);
        return strArrToHanyuPinyinStringArray == null ? "" + cCharAt : "" + strArrToHanyuPinyinStringArray[0].charAt(0);
    }

    @NonNull
    public final List<MyContacts> filterContacts(@NonNull String words, @NonNull List<MyContacts> contactsBeanList) {
        Intrinsics.checkNotNullParameter(words, "words");
        Intrinsics.checkNotNullParameter(contactsBeanList, "contactsBeanList");
        // An empty query returns an empty list, not the whole contact list.
        if (Intrinsics.areEqual("", words)) {
            return new ArrayList();
        }
        List<MyContacts> arrayList = new ArrayList<>();
        for (MyContacts myContacts : contactsBeanList) {
            String str = myContacts.name;
            // Null names and phones are treated as empty, so such a contact can still match
            // through the other field.
            if (str == null) {
                str = "";
            } else {
                Intrinsics.checkNotNull(str);
            }

            String str2 = myContacts.phone;
            if (str2 == null) {
                str2 = "";
            } else {
                Intrinsics.checkNotNull(str2);
            }

            String strToPinyinAbbreviation = INSTANCE.toPinyinAbbreviation(str);
            String lowerCase = str.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            String lowerCase2 = words.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
            // The phone test is case-sensitive against the raw query, while the name test compares
            // lowercase forms on both sides.
            if (StringsKt.contains(lowerCase, lowerCase2, false) || StringsKt.contains(str2, words, false)) {
                arrayList.add(myContacts);
            } else {
                String lowerCase3 = words.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                if (StringsKt.contains(strToPinyinAbbreviation, lowerCase3, false)) {
                    arrayList.add(myContacts);
                }
            }
        }

        return arrayList;
    }
}
