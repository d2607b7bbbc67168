package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The page's match result reaches the title's callback as the JSON the page wrote. */
@RunWith(RobolectricTestRunner.class)
public class MatchTimeRecognizerTest {
    @Test
    public void quoteInResultKeepsItsEscape() {
        String page = "{\"text\":\"say \\\"hi\\\" at 9\",\"timePoints\":[]}";
        String[] got = new String[1];
        MatchTimeRecognizer.INSTANCE.setResultCallback(s -> { got[0] = s; return Unit.INSTANCE; });
        // The WebView hands the page's returned string over as a JSON string literal.
        MatchTimeRecognizer.notifyMatchResult(new Gson().toJson(page));
        MatchTimeRecognizer.INSTANCE.setResultCallback(null);
        assertEquals(page, got[0]);
    }
}
