/*
 * A single scenario for the AI floating ball, where each step depends on the state the previous
 * step left. A signed-in member with 30 points opens the AI schedule page from the Me tab. While
 * overlays are denied, turning the switch on starts the system overlay-permission screen and shows
 * no ball. Once overlays are allowed and the page is shown again, the ball is up and the setting
 * is stored. A tap on the ball, found among the window manager's views, starts the chat with the
 * points in its route, and turning the switch off hides the ball and clears the setting.
 */
package com.calsavik.calendartime.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.calsavik.calendartime.AiFloatBallManager;
import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.act.MyFlutterActivity;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.core.baselibrary.modle.UserConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Me tab (member) -> AI schedule -> the floating-ball switch asks for the overlay permission, then shows the ball, whose tap opens the AI chat. */
@RunWith(RobolectricTestRunner.class)
public class AiFloatBallTest {
    @Test
    public void switchShowsTheBallOnceOverlaysAreAllowed() {
        // VIP 1 makes this user a member, and Integral 30 is the points value expected in the chat
        // route later.
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"10001\",\"NickName\":\"Ann\",\"CurNickName\":\"Ann\",\"VIP\":1,\"Integral\":30}", System.currentTimeMillis(), 0));
        // Makes the aiChatModule engine available before the ball is ever tapped.
        DartSide.engine("aiChatModule");
        // Overlays start out denied, so the first switch tap has to go through the permission
        // screen.
        ShadowSettings.setCanDrawOverlays(false);
        ContainerActivity guide = MeNav.tap(MeNav.openMe(), R.id.ai_schedule);
        CompoundButton ballSwitch = guide.findViewById(R.id.switch_float_ball);
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, so
        // this checks more than the visibility flag.
        assertTrue("the switch is on screen", ballSwitch.getGlobalVisibleRect(new android.graphics.Rect()));
        assertFalse(ballSwitch.isChecked());

        ballSwitch.performClick();
        MeNav.idle();
        Intent ask = Shadows.shadowOf(guide).getNextStartedActivity();
        assertNotNull(ask);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertFalse(AiFloatBallManager.INSTANCE.isBallShowing());

        ShadowSettings.setCanDrawOverlays(true);
        // Only after overlays are allowed does showing the page again bring the ball up; just
        // before this, the ball was checked to be hidden.
        MeNav.reshow(guide);
        assertTrue(AiFloatBallManager.INSTANCE.isBallShowing());
        assertTrue(SpManager.INSTANCE.getAiFloatBallEnabled());
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        View ball = null;
        // The ball sits in its own window outside the activity, so each added window view is
        // searched for the ball image.
        for (View v : windows.getViews()) if (v.findViewById(R.id.iv_float_ball) != null) ball = v.findViewById(R.id.iv_float_ball);
        assertNotNull(ball);

        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same point form a tap, not a drag.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0));
        MeNav.idle();
        Intent chat = Shadows.shadowOf(guide).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(MyFlutterActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("/ai_chat_page?points=30", chat.getStringExtra("initial_route"));

        // A second click on the same switch turns it off again.
        ballSwitch.performClick();
        MeNav.idle();
        assertFalse(AiFloatBallManager.INSTANCE.isBallShowing());
        assertFalse(SpManager.INSTANCE.getAiFloatBallEnabled());
    }
}
