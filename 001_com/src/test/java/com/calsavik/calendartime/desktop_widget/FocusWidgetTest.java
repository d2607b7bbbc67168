package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.Pomodoro22WidgetBindService;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 106-107: the focus widget shows today's focus time from the focus log the timer writes (25 minutes of the first preset). */
@RunWith(RobolectricTestRunner.class)
public class FocusWidgetTest {

    @Test
    public void focusWidgetShowsTodaysFocusMinutes() {
        PomodoroLogModel log = new PomodoroLogModel();
        log.setPomodoroId(1L);
        log.setDate(System.currentTimeMillis());
        log.setFocustime(25 * 60L);
        log.setPomodoroCount(1L);
        log.setType(0);
        DatabaseManager.getInstance().getDao(PomodoroLogDao.class, PomodoroLogModel.class).addLog(log);

        WidgetKit.serve(Pomodoro22WidgetBindService.class);
        int id = WidgetKit.place(Pomodoro22Widget.class, R.layout.pomodoro22_widget);
        for (int i = 0; i < 50 && !WidgetKit.texts(WidgetKit.view(id)).contains("25m"); i++) WidgetKit.settle(2);
        String shown = WidgetKit.texts(WidgetKit.view(id));
        assertTrue(shown, shown.contains("25m"));
    }
}
