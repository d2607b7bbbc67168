/*
 * Turns JSON text, or values that are already parsed, into objects of a requested Type by trying a
 * fixed, ordered list of converters.
 */
package com.calsavik.calendartime;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonBinder {
    public static List<JsonConverter> converters = new ArrayList<>();

    static {
        converters.add(new PassThroughConverter());
        converters.add(new NumberConverter());
        converters.add(new BooleanConverter());
        converters.add(new ListConverter());
        converters.add(new MapConverter());
        converters.add(new DateConverter());
        converters.add(new ArrayConverter());
        converters.add(new BeanConverter());
    }

    public static final <T> T convert(Object obj, Type type) {
        // Converters are tried in list order. The first one that accepts the raw type and returns
        // non-null wins. A null result moves on to the next converter, and the method returns null
        // if none fits.
        for (JsonConverter jsonConverter : converters) {
            if (jsonConverter.accepts(TypeUtils.getRawType(type))) {
                Object result = jsonConverter.convert(obj, type);
                if (result != null) {
                    return (T) result;
                }
            }
        }
        return null;
    }

    public static final Object fromJson(String str, Type type) {
        Object parsed;
        if (str == null || str.length() == 0) {
            return null;
        }
        String trimmed = str.trim();
        // Only the outer characters after trimming choose the path: bracketed text and braced text
        // go to two different parser classes, and anything else is converted as the trimmed
        // string.
        if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
            parsed = new org.json.alipay.a(trimmed);
        } else {
            if (!trimmed.startsWith("{") || !trimmed.endsWith("}")) {
                return convert(trimmed, type);
            }
            parsed = new org.json.alipay.b(trimmed);
        }
        return convert(parsed, type);
    }
}
