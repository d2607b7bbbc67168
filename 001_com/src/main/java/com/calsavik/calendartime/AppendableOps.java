package com.calsavik.calendartime;

import java.io.IOException;
import kotlin.jvm.functions.Function1;

/** Appends one element to an Appendable the way joinTo does: through transform if given, else as text or char. */
public final class AppendableOps {
    private AppendableOps() {}
    public static void appendElement(Appendable a, Object element, Function1 transform) throws IOException {
        if (transform != null) a.append((CharSequence) transform.invoke(element));
        else if (element == null || element instanceof CharSequence) a.append((CharSequence) element);
        else if (element instanceof Character) a.append((Character) element);
        else a.append(String.valueOf(element));
    }
}
