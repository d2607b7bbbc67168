/*
 * Starts TestComposeActivity and walks down from the content view to the Compose root. It gathers
 * every Text semantics value in the unmerged tree and checks that the result includes hello.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Compose page draws its text (nothing in the app opens it: it is started directly). */
@RunWith(RobolectricTestRunner.class)
public class TestComposeActivityTest {

    @Test
    public void showsItsText() {
        TestComposeActivity a = Robolectric.buildActivity(TestComposeActivity.class).setup().get();
        // Idling the main looper lets Compose finish its first composition, so the semantics tree
        // is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(android.R.id.content);
        while (!(v instanceof RootForTest)) v = ((ViewGroup) v).getChildAt(0);
        assertTrue(texts(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode()).contains("hello"));
    }

    /**
     * Joins, depth first and with no separator, the Text property of the node and of all its
     * descendants. The contains check then matches a substring of the joined text.
     */
    private static String texts(SemanticsNode n) {
        StringBuilder s = new StringBuilder();
        // The Text property holds a list of annotated strings, and append adds the list's string
        // form.
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) s.append(n.getConfig().get(SemanticsProperties.INSTANCE.getText()));
        for (SemanticsNode c : n.getChildren()) s.append(texts(c));
        return s.toString();
    }
}
