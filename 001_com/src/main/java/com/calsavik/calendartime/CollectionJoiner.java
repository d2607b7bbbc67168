/*
 * Groups stateless string and object helpers: blank and empty checks, detection of common CJK
 * ideographs, joining a list with a delimiter, quoting ids as a comma-separated list, filtering to
 * printable ASCII, Java serialization to and from byte arrays, and ASCII capitalization.
 * formatLongArray is the only chain, running toStringArray and then quoteJoin.
 */
package com.calsavik.calendartime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class CollectionJoiner
{
    public static boolean isBlank(String input)
    {
        // trim() strips leading and trailing characters up to the space code, so " \t" counts as
        // blank.
        if (input == null || input.trim().equals(""))
        {
            return true;
        }
        return false;
    }

    public static boolean isChineseChar(char c)
    {
        // Covers U+4E00 to U+9FA5 of the CJK Unified Ideographs block, so punctuation and
        // ideographs in the extension blocks are not matched.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    //是否包含中文
    public static boolean containsChinese(String str)
    {
        if(str == null) return false;
        char[] ch = str.toCharArray();
        for (char c : ch)
        {
            if (isChineseChar(c)) return true;
        }
        return false;
    }

    public static boolean isEmptyString(String str)
    {
        return str == null || "".equals(str);
    }

    public static String join(List<String> c, String d)
    {
        // The list is copied before the size check, so a null list throws here, and an empty list
        // then yields null rather than an empty string.
        String[] sList = c.toArray(new String[0]);
        if (c.size() == 0)
        {
            return null;
        }
        int i = 0;
        int count = sList.length;
        int length = d != null && !d.equals("") ? d.length() : 0;
        int sLength = 0;
        if (count != 0)
        {
            // The capacity guess applies the first element's length, or 16 when it is null, to
            // every element and only sizes the buffer.
            sLength = (sList[0] == null ? 16 : sList[0].length());
        }
        StringBuilder sb = new StringBuilder(count * (sLength + length));
        for (i = 0; i < count; i++)
        {
            if (i > 0)
            {
                sb.append(d);
            }
            // Null elements add nothing but still get their delimiter, so ["a", null, "b"] joined
            // with "," gives "a,,b".
            if (sList[i] != null)
            {
                sb.append(sList[i]);
            }
        }
        return sb.toString();
    }

    public static String formatLongArray(Long[] ids)
    {
        return quoteJoin(toStringArray(ids));
    }

    public static String quoteJoin(String[] sList)
    {
        int i = 0;
        int count = sList.length;
        if (count == 0)
        {
            return "";
        }
        // This writes "" back into the caller's array, while later null elements are appended as
        // the text null.
        if (sList[0] == null)
        {
            sList[0] = "";
        }
        int capacity = (3 + sList[0].length()) * count;
        StringBuilder sb = new StringBuilder(capacity);
        for (i = 0; i < count; i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            sb.append('"');
            sb.append(sList[i]);
            sb.append('"');
        }
        return sb.toString();
    }

    public static String[] toStringArray(Long[] array)
    {
        int length = array.length;
        String[] stringArray = new String[length];
        for (int i = 0; i < length; i++)
        {
            try
            {
                // array[i] is a Long, so String.valueOf(Object) is used and a null element becomes
                // "null"; formatLongArray on {1L, null} returns "1","null" with each item in
                // double quotes.
                stringArray[i] = String.valueOf(array[i]);
            }
            catch (NumberFormatException mne)
            {
                stringArray[i] = "null";
            }
        }
        return stringArray;
    }

    public static String filterPrintableAscii(String str)
    {
        StringBuilder dest = new StringBuilder();
        final int length = str.length();
        for(int i=0; i<length; i++)
        {
            final char c = str.charAt(i);
            // Keeps codes 32 to 126, so tabs, newlines and every non-ASCII character are dropped:
            // "a\tb" becomes "ab".
            if (c > 31 && c < 127)
                dest.append(c);
        }

        return dest.toString();
    }


    public static byte[] serialize(Object obj)
    {
        byte[] data = null;
       ByteArrayOutputStream baos =null;
       ObjectOutputStream out =null;
        try
        {
            baos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(baos);
            try
            {
                out.writeObject(obj);
                out.flush();
                // The bytes are copied after flush and before close, so they hold the whole object
                // stream.
                data = baos.toByteArray();
            }
            finally
            {
                out.close();
            }
            try
            {
                baos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            // Any failure, such as an object that is not Serializable, is printed and null is
            // returned.
            e.printStackTrace();
        }
        return data;
    }


    //to str
    public static String toStr(Object val)
    {
        // Concatenation calls toString(), and null maps to "" instead of the text null.
        return val != null ? val + "" : "";
    }


    public static Object deserialize(byte[] data)
    {
        Object obj = null;
        try
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            try
            {
                // A failure to read the stream or resolve a class is printed and leaves obj as
                // null, which is what the caller receives.
                ObjectInputStream ois = new ObjectInputStream(bais);
                obj = ois.readObject();
                ois.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                bais.close();
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return obj;
    }

    public static String capitalize(String str){
        if(str.length() > 0){
            char[] cs=str.toCharArray();
            if ('a' <=cs[0]&&  cs[0]<= 'z') {
                // Subtracting 32 turns an ASCII lowercase letter into its uppercase form; any
                // other first character is kept, and an empty string returns "".
                cs[0] -=  32;
            }
            return String.valueOf(cs);
        }
         return "";
    }
}
