package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** First-run questionnaire: the user answers gender, stage and main function; the choice is stored and the questionnaire closes. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    private void pick(FragmentActivity page, int pageIndex, int option) throws InterruptedException {
        Thread.sleep(600); // the app drops taps within 500 ms of the last one
        assertEquals(pageIndex, ((ViewPager2) page.findViewById(R.id.viewpageLayout)).getCurrentItem());
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("f" + pageIndex);
        ViewGroup answers = f.requireView().findViewById(R.id.questionContent);
        for (int i = 0; i < answers.getChildCount(); i++) {   // each answer shown with its width, one under another
            assertTrue(answers.getChildAt(i).getWidth() > 0);
            if (i > 0) assertTrue(answers.getChildAt(i).getTop() > answers.getChildAt(i - 1).getTop());
        }
        answers.getChildAt(option).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void answersAreStoredAndLeadHome() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        ShadowLooper.idleMainLooper(7000, TimeUnit.MILLISECONDS);
        assertTrue(page.findViewById(R.id.questionLayout).isShown());
        assertTrue(page.findViewById(R.id.viewpageLayout).getHeight() > 0);
        pick(page, 0, 0);            // woman
        pick(page, 1, 3);            // working (not a student)
        pick(page, 2, 2);            // class schedule
        // the vip-popup experiment is fixed at group B, which ends the questionnaire at the function page
        assertEquals("CLASS", SpManager.INSTANCE.getCommStringValue("key_user_choose_function", ""));
        assertTrue(page.isFinishing());
    }
}
