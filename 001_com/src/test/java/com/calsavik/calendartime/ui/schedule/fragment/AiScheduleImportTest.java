/*
 * Covers the AI import for a member: each test stores a VIP user record, opens the guide from the
 * Me tab and feeds it a picture made by png, whose tEXt chunk carries the lines to recognise. pick
 * answers the guide's picker with that file and builds the result page it starts. The tests then
 * read the listed rows or the failure layout, or, after import, the schedule and to-do stores. png
 * assembles the PNG in memory one chunk at a time through chunk, then writes it under the cache
 * folder.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.ApiService;
import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.base.SingleTopContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.core.baselibrary.modle.UserConfigModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Me tab (member) -> AI schedule -> pick a picture: its text's schedules and to-do are listed, and import saves them */
@RunWith(RobolectricTestRunner.class)
public class AiScheduleImportTest {
    @After
    public void tearDown() {
        CloudSteps.offline();
    }

    @Test
    public void pickedPictureIsRecognisedAndImported() throws Exception {
        CloudSteps.online();
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"10001\",\"NickName\":\"Ann\",\"CurNickName\":\"Ann\",\"VIP\":1}", System.currentTimeMillis(), 0));
        ContainerActivity guide = MeNav.tap(MeNav.openMe(), R.id.ai_schedule);
        // For a member, the tap lands on the guide fragment, whereas the gate test's non-member
        // gets the membership offer.
        assertTrue(guide.getCurrentFragment() instanceof AiScheduleGuideFragment);

        LocalDate day = LocalDate.now().plusDays(3);
        // Three lines: a dated item with times, a relative-day item with a time, and one with no
        // time at all. The checks below expect these as two schedules and one to-do.
        File picture = png(guide, "Dentist " + day + " 09:30-10:30\nTeam lunch tomorrow 12:00\nBuy milk");
        SingleTopContainerActivity page = pick(guide, picture);
        RecyclerView list = page.findViewById(R.id.rvResult);
        // All three rows, one per line, must be listed before their texts are read.
        assertTrue(MeNav.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        String shown = MeNav.texts(MeNav.laidOut(list));
        assertTrue(shown, shown.contains("Dentist") && shown.contains("Team lunch") && shown.contains("Buy milk"));

        page.findViewById(R.id.btnImport).performClick();
        assertTrue(MeNav.waitFor(() -> page.isFinishing()));
        List<ScheduleModel> saved = DaoProvider.getScheduleDao().searchByContent("Dentist");
        assertEquals(1, saved.size());
        // Begin and end are compared as the epoch milliseconds of 09:30 and 10:30 on that day in
        // the device's zone, so the times count as local time.
        assertEquals(day.atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), (long) saved.get(0).getBeginTime());
        assertEquals(day.atTime(10, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), (long) saved.get(0).getEndTime());
        assertEquals(1, DaoProvider.getScheduleDao().searchByContent("Team lunch").size());
        boolean todo = false;
        // The to-do is looked up among today's to-do items by its listing text; the next check
        // makes sure it was not also stored as a schedule.
        for (UncomingScheduleModel u : DaoProvider.getUncomingScheduleDao().queryByDate(System.currentTimeMillis())) todo |= "Buy milk".equals(u.getListingContent());
        assertTrue(todo);
        assertTrue(DaoProvider.getScheduleDao().searchByContent("Buy milk").isEmpty());
    }

    @Test
    public void pictureWithoutSchedulesShowsTheFailurePage() throws Exception {
        CloudSteps.online();
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"10001\",\"NickName\":\"Ann\",\"CurNickName\":\"Ann\",\"VIP\":1}", System.currentTimeMillis(), 0));
        ContainerActivity guide = MeNav.tap(MeNav.openMe(), R.id.ai_schedule);
        // Empty text gives a picture with nothing to recognise.
        SingleTopContainerActivity page = pick(guide, png(guide, ""));
        // The failure page is the error layout shown while the result layout stays hidden.
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.layoutError).isShown()));
        assertFalse(page.findViewById(R.id.layoutResult).isShown());
    }

    @Test
    public void aRowMadeDailyIsImported() throws Exception {
        CloudSteps.online();
        AppContextHolder.saveUserConfig(new UserConfigModel(ApiService.USER_INFO_KEY,
                "{\"ID\":\"10001\",\"NickName\":\"Ann\",\"CurNickName\":\"Ann\",\"VIP\":1}", System.currentTimeMillis(), 0));
        ContainerActivity guide = MeNav.tap(MeNav.openMe(), R.id.ai_schedule);
        SingleTopContainerActivity page = pick(guide, png(guide, "Walk the dog " + LocalDate.now().plusDays(3) + " 07:00-07:30"));
        RecyclerView list = page.findViewById(R.id.rvResult);
        assertTrue(MeNav.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        ((ViewGroup) MeNav.laidOut(list)).getChildAt(0).findViewById(R.id.layoutTimeTag).performClick();
        // The single row's time tag opens the time sheet, whose repeat row opens the repeat sheet.
        MeNav.idle();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.ll_add_repeat).performClick();
        MeNav.idle();
        Dialog repeat = ShadowDialog.getLatestDialog();
        // The daily row is picked and the repeat sheet confirmed, then the time sheet, so the
        // choice is set on the row before import.
        repeat.findViewById(R.id.rl_schedule_repeat_day).performClick();
        repeat.findViewById(R.id.dialog_bottom_confirm).performClick();
        MeNav.idle();
        time.findViewById(R.id.dialog_bottom_confirm).performClick();
        MeNav.idle();

        page.findViewById(R.id.btnImport).performClick();
        assertTrue(MeNav.waitFor(() -> page.isFinishing()));
        // The saved repeat type is checked against the value the daily pick stores.
        assertEquals(11, (int) DaoProvider.getScheduleDao().searchByContent("Walk the dog").get(0).getRepeatType());
    }

    /** Taps the "recognise" step, answers the picker with the picture and opens the result page it starts. */
    private static SingleTopContainerActivity pick(ContainerActivity guide, File picture) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        guide.findViewById(R.id.rll_step3).performClick();
        MeNav.idle();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(guide).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        Shadows.shadowOf(guide).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MeNav.idle();
        Intent open = Shadows.shadowOf(guide).getNextStartedActivity();
        assertNotNull("no result page opened", open);
        return Robolectric.buildActivity(SingleTopContainerActivity.class, open).setup().get();
    }

    /** A 1x1 PNG whose tEXt chunk holds the text (the stand-in server reads it in place of OCR), as a picked picture. */
    public static File png(Activity a, String text) throws Exception {
        // Bytes are built in memory and then written to the file in one go.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The fixed eight-byte PNG signature starts the file; IHDR, tEXt, IDAT and IEND follow,
        // since PNG requires the header first and the end chunk last.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
        // The tEXt data is the keyword Comment, a zero-byte separator, then the text; an empty
        // text leaves only the keyword and the separator.
        byte[] t = ("Comment\0" + text).getBytes(StandardCharsets.UTF_8);
        chunk(out, "tEXt", t);
        // IDAT data must be zlib-compressed, which is Deflater's default output; finish() lets a
        // single deflate call emit the whole stream.
        Deflater d = new Deflater();
        d.setInput(new byte[]{0, 0});
        d.finish();
        byte[] z = new byte[64];
        // The 64-byte buffer is larger than the output, so n is the compressed length and copyOf
        // trims the unused tail.
        int n = d.deflate(z);
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, n));
        chunk(out, "IEND", new byte[0]);
        // Every call writes the same path, so each picture made replaces the previous one.
        File f = new File(a.getCacheDir(), "picked/shot.png");   // apart from where a page copies it to
        // mkdirs creates the picked folder the first time it is used.
        f.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(f)) { fo.write(out.toByteArray()); }
        return f;
    }

    /**
     * Each chunk is a length, a four-byte type, the data and a CRC32 over type plus data, as PNG
     * defines. DataOutputStream writes the ints big-endian and, being unbuffered, writes straight
     * into out.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] head = type.getBytes(StandardCharsets.ISO_8859_1);
        o.write(head);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        // getValue holds the CRC in the low 32 bits of a long; the int cast keeps exactly those
        // bits for writeInt.
        o.writeInt((int) crc.getValue());
    }
}
