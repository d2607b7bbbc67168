/*
 * Checks how the in-progress list draws its rows. The test creates two targets and opens the
 * by-state page. It waits for both rows, picks the upper one and renders the whole list into an
 * ARGB bitmap. It then samples a pixel of the card beside that row, the title's text colour, and a
 * pixel on the row's divider line.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Targets by state: the in-progress rows stand on a light card, their titles dark on it, a line parting one row from the next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TargetListCardTest {

    @Test
    public void rowsStandOnALightCardPartedByALine() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Floss");
        TargetSteps.createTarget(main, "Drink 2l water");
        LoadingHelper.reset();   // the create page's "+" tap would still hold the app's 500 ms double-tap guard on a fast machine
        TargetSteps.inTab(main, R.id.iv_schedule).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        TargetSteps.await(() -> TargetSteps.row(page, R.id.mRvTargetPending, R.id.tv_title, "Floss") != null
                && TargetSteps.row(page, R.id.mRvTargetPending, R.id.tv_title, "Drink 2l water") != null);
        View list = page.findViewById(R.id.mRvTargetPending);
        View a = TargetSteps.row(page, R.id.mRvTargetPending, R.id.tv_title, "Floss"), b = TargetSteps.row(page, R.id.mRvTargetPending, R.id.tv_title, "Drink 2l water");
        // The rows' order in the list is not assumed; the row with the smaller top is taken as the
        // first.
        View first = a.getTop() < b.getTop() ? a : b;
        // The class runs in native graphics mode, so drawing into this bitmap gives real pixels to
        // sample.
        Bitmap shot = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(shot));

        // Samples four fifths across, at the row's vertical middle. In a 1000 px wide list that is
        // x = 800.
        int card = shot.getPixel(list.getWidth() * 4 / 5, (first.getTop() + first.getBottom()) / 2);
        int title = ((TextView) first.findViewById(R.id.tv_title)).getCurrentTextColor();
        assertTrue(Integer.toHexString(card), Color.luminance(card) > 0.8f);
        assertTrue(Integer.toHexString(title), Color.luminance(title) < 0.3f);
        View line = first.findViewById(R.id.viewLine);
        // Adding the two tops gives the line's y in the list only if the line's parent is the row
        // itself.
        assertNotEquals(card, shot.getPixel(list.getWidth() / 2, first.getTop() + line.getTop()));
    }
}
