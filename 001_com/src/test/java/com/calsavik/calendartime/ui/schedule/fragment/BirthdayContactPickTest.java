/*
 * Checks that picking a contact from the birthday editor's phone-book page fills the editor's
 * phone field. A stub content provider answers every contacts query with one row. The test grants
 * the contacts permission, opens the editor through a plain host activity, taps the phone-book
 * icon, then taps the only row of the contact list. EditorSteps.open turns each started intent
 * into a live ContainerActivity, and settle drains the main loop before the final checks.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The birthday editor's phone-book icon opens the contact list; tapping a contact fills the editor's phone. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayContactPickTest {

    /**
     * Registered under the contacts authority, it returns the same single row for any URI. The two
     * values fill the columns in the order the caller's projection lists them, so a projection of
     * other than two columns makes MatrixCursor.addRow throw.
     */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Aunt May", "139 0000 1111"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPickedContactFillsThePhone() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // Granted on the application before any page opens, so the permission is already held when
        // the contact list loads.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, BirthEnterFragment.class, null);
        ContainerActivity editor = EditorSteps.open(host);

        editor.findViewById(R.id.tv_enter_birth_phone_address).performClick();
        ContainerActivity book = EditorSteps.open(editor);
        RecyclerView rows = book.findViewById(R.id.rv_phone_address);
        // One adapter item matches the single row the stub provider returns.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        EditorSteps.settle();

        assertTrue(book.isFinishing());
        // The stored number "139 0000 1111" is expected back as "13900001111", so the editor must
        // drop the spaces when it takes the contact's number.
        assertEquals("13900001111", ((EditText) editor.findViewById(R.id.et_enter_birth_phone_num)).getText().toString());
    }
}
