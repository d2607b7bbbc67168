/*
 * Turns a JSON object into a Theme by reading each field under its own key and putting a default
 * in place of any absent value: an empty string for text, 0 for sort, false for vipStatus and an
 * empty list for each of the three image lists. The image lists arrive as strings that hold JSON
 * arrays, so each one is parsed a second time with a new Gson into a list of strings. A null input
 * element is handled like an object with no keys, which yields a Theme made only of defaults. Each
 * field is read on its own, so a missing key never affects another. The gathered values go to the
 * Theme constructor in a fixed positional order.
 */
package com.calsavik.calendartime.ui.mine.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import kotlin.collections.CollectionsKt;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description gson
 */
@StabilityInferred(parameters = 0)
public final class ThemeDeserializer implements JsonDeserializer<Theme> {
    public static final int $stable = 0;

    /**
     * Builds the Theme from json alone; typeOfT and context are never used.
     */
    @Override
    @NonNull
    public Theme deserialize(@Nullable JsonElement json, @Nullable Type typeOfT,
                             @Nullable JsonDeserializationContext context) {
        // A non-object element, such as an array or a primitive, makes getAsJsonObject throw
        // IllegalStateException instead of falling back to defaults.
        JsonObject jsonObject = json != null ? json.getAsJsonObject() : null;
        String buttonBg = null;
        if (jsonObject != null) {
            JsonElement jsonElement = jsonObject.get("buttonBg");
            if (jsonElement != null) {
                // An explicit JSON null is stored as JsonNull, and its getAsString throws, so only
                // a missing key reaches the empty-string default below.
                buttonBg = jsonElement.getAsString();
            }
        }
        // Every text field gets this same empty-string default, so Theme never receives a null
        // string.
        if (buttonBg == null) {
            buttonBg = "";
        }
        String str = buttonBg;

        int sort = 0;
        if (jsonObject != null) {
            JsonElement jsonElement2 = jsonObject.get("sort");
            if (jsonElement2 != null) {
                // getAsInt accepts a number or a numeric string; any other value throws
                // NumberFormatException, and a missing key keeps 0.
                sort = jsonElement2.getAsInt();
            }
        }
        int i = sort;

        List imgList = null;
        if (jsonObject != null) {
            JsonElement jsonElement3 = jsonObject.get("imgListEn");
            if (jsonElement3 != null) {
                String str1 = jsonElement3.getAsString();
                if (str1 != null) {
                    // The value is itself JSON text: for example ["a.png","b.png"] stored as a
                    // string parses to a two-element list. Malformed text throws
                    // JsonSyntaxException.
                    imgList = new Gson().fromJson(str1,
                            new TypeToken<List<? extends String>>() {
                            }.getType());
                }
            }
        }
        // This covers both a missing key and a parse that returns null, so the list handed to
        // Theme is never null.
        if (imgList == null) {
            imgList = CollectionsKt.emptyList();
        }

        String str3 = null;
        if (jsonObject != null) {
            JsonElement jsonElement4 = jsonObject.get("themeNameEn");
            if (jsonElement4 != null) {
                str3 = jsonElement4.getAsString();
            }
        }
        if (str3 == null) {
            str3 = "";
        }

        String str4 = null;
        if (jsonObject != null) {
            JsonElement jsonElement5 = jsonObject.get("iosJsonLink");
            if (jsonElement5 != null) {
                str4 = jsonElement5.getAsString();
            }
        }
        if (str4 == null) {
            str4 = "";
        }

        String str5 = null;
        if (jsonObject != null) {
            JsonElement jsonElement6 = jsonObject.get("androidXmlLink");
            if (jsonElement6 != null) {
                str5 = jsonElement6.getAsString();
            }
        }
        if (str5 == null) {
            str5 = "";
        }

        String str6 = null;
        if (jsonObject != null) {
            JsonElement jsonElement7 = jsonObject.get("buttonBorder");
            if (jsonElement7 != null) {
                str6 = jsonElement7.getAsString();
            }
        }
        if (str6 == null) {
            str6 = "";
        }

        String str7 = null;
        if(jsonObject != null) {
            JsonElement jsonElement8 = jsonObject.get("coverUrl");
            if(jsonElement8 != null) {
                str7 = jsonElement8.getAsString();
            }
        }
        if(str7 == null){
            str7 = "";
        }


        String str8 = null;
        if(jsonObject != null) {
            JsonElement jsonElement9 = jsonObject.get("androidZipLink");
            if(jsonElement9 != null) {
                str8 = jsonElement9.getAsString();
            }
        }
        if(str8 == null){
            str8 = "";
        }

        String str9 = null;
        if(jsonObject != null) {
            JsonElement jsonElement10 = jsonObject.get("themeName");
            if(jsonElement10 != null) {
                str9 = jsonElement10.getAsString();
            }
        }
        if(str9 == null){
            str9 = "";
        }


        String str10 = null;
        if(jsonObject != null) {
            JsonElement jsonElement11 = jsonObject.get("fontName");
            if(jsonElement11 != null) {
                str10 = jsonElement11.getAsString();
            }
        }
        if(str10 == null){
            str10 = "";
        }


        String str11 = null;
        if(jsonObject != null) {
            JsonElement jsonElement12 = jsonObject.get("themeNameJap");
            if(jsonElement12 != null) {
                str11 = jsonElement12.getAsString();
            }
        }
        if(str11 == null){
            str11 = "";
        }

        String str12 = null;
        if(jsonObject != null) {
            JsonElement jsonElement13 = jsonObject.get("androidLink");
            if(jsonElement13 != null) {
                str12 = jsonElement13.getAsString();
            }
        }
        if(str12 == null){
            str12 = "";
        }


        // Parsed the same way as imgListEn, with the same empty-list fallback.
        List imgListJap = null;
        if(jsonObject != null) {
            JsonElement jsonElement14 = jsonObject.get("imgListJap");
            if(jsonElement14 != null) {
                String imgListStr = jsonElement14.getAsString();
                if(imgListStr != null) {
                    imgListJap = new Gson().fromJson(imgListStr,new TypeToken<List<? extends String>>() {
                    }.getType());
                }
            }
        }
        if(imgListJap == null){
            imgListJap = CollectionsKt.emptyList();
        }


        String str14 = null;
        if(jsonObject != null) {
            JsonElement jsonElement15 = jsonObject.get("iosLink");
            if(jsonElement15 != null) {
                str14 = jsonElement15.getAsString();
            }
        }
        if(str14 == null){
            str14 = "";
        }

        // The primitive default is false, so no null fallback follows. getAsBoolean reads the
        // string true case-insensitively and treats every other string, including 1, as false.
        boolean vipStatus = false;
        if(jsonObject != null) {
            JsonElement jsonElement16 = jsonObject.get("vipStatus");
            if(jsonElement16 != null) {
                vipStatus = jsonElement16.getAsBoolean();
            }
        }

        // Parsed the same way as imgListEn, with the same empty-list fallback.
        List imgList1 = null;
        if(jsonObject != null) {
            JsonElement jsonElement17 = jsonObject.get("imgList");
            if(jsonElement17 != null) {
                String imgListStr1 = jsonElement17.getAsString();
                if(imgListStr1 != null) {
                    imgList1 = new Gson().fromJson(imgListStr1,new TypeToken<List<? extends String>>() {
                    }.getType());
                }
            }

        }
        if(imgList1 == null){
            imgList1 = CollectionsKt.emptyList();
        }
        // The arguments are positional, so any change to this order or to Theme's parameters
        // silently swaps same-typed fields, such as the many strings.
        return new Theme(
                str,
                i,
                imgList,
                str3,
                str4,
                str5,
                str6,
                str7,
                str8,
                str9,
                str10,
                str11,
                str12,
                imgListJap,
                str14,
                vipStatus,
                imgList1
        );
    }
}
