/*
 * Turns HTTP response headers into a cache entry, and converts between HTTP date strings and epoch
 * milliseconds. buildCacheEntry reads Cache-Control, Date, Expires, Last-Modified and ETag, parses
 * the date headers through parseHttpDate, and works out a soft expiry on the local clock. Both
 * date methods take a per-thread formatter from getDateFormat.
 */
package com.calsavik.calendartime;

import anet.channel.util.HttpHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpCacheHeaders {

    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created lazily by
     * getDateFormat.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    /**
     * eg :Thu, 10 May 2018 12:20:30 GMT
     *
     * @return 单位是毫秒
     */
    public static long parseHttpDate(String date) {
        if (date.length() == 0) {
            return 0L;
        }
        try {
            ParsePosition pos = new ParsePosition(0);
            Date parseDate = HttpCacheHeaders.getDateFormat().parse(date, pos);
            // The whole string must be consumed, so a date followed by extra text returns 0. The
            // date must not be null.
            if (pos.getIndex() == date.length()) {
                return parseDate.getTime();
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    public static HttpCache.CacheEntry buildCacheEntry(Map<String, List<String>> headers) {
        final long now = System.currentTimeMillis();

        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        String etag;
        long maxAge = 0;
        boolean hasCacheControl = false;

        String headerValue;
        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // Tokens are trimmed but matched case-sensitively, so "Max-Age=60" is ignored.
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-store")) {
                    return null;
                } else if (token.equals("no-cache")) {
                    maxAge = 0;
                    for (int j = i + 1; j < tokens.length; j++) {
                        if (tokens[j].trim().equals("no-store")) {
                            return null;
                        }
                    }
                    break;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                }
            }
        }

        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }

        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Last-Modified");
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        etag = HttpHelper.getSingleHeaderFieldByKey(headers, "ETag");

        // Only Last-Modified present: entry expires immediately but stays usable for revalidation
        if (hasCacheControl) {
            // Any Cache-Control header takes priority over Expires. max-age=60 gives now + 60000
            // ms, and no max-age gives now.
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // The span from Date to Expires is applied to the local clock. Date 12:00:00 and
            // Expires 12:05:00 give now + 300000.
            softExpire = now + (serverExpires - serverDate);
        } else if (lastModified > 0) {
            softExpire = now;
        }

        // Because now is positive, softExpire stays 0 only when none of the branches above
        // applied. In that case only an ETag makes the response cacheable.
        if (softExpire == 0 && etag == null) {
            return null;
        }

        HttpCache.CacheEntry entry = new HttpCache.CacheEntry();
        entry.etag = etag;
        entry.softExpire = softExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * 返回HTTP时间格式：Thu, 10 May 2018 12:20:30 GMT
     */
    public static String formatHttpDate(long timeMs) {
        return HttpCacheHeaders.getDateFormat().format(new Date(timeMs));
    }

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat simpleDateFormat = dateFormatCache.get();
        if (null == simpleDateFormat) {
            // Locale.US fixes English day and month names. The GMT zone keeps the output
            // consistent with the literal 'GMT', which parsing also requires.
            simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            simpleDateFormat.setTimeZone(GMT_ZONE);
            dateFormatCache.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

}
