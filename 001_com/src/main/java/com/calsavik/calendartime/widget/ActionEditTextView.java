/*
 * Rewrites the editor options given to the soft keyboard so most action types become "Done" and
 * the Enter key performs that action rather than being suppressed.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class ActionEditTextView extends AppCompatEditText {

    public ActionEditTextView(Context context) {
        super(context);
    }

    public ActionEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The action is the value under IME_MASK_ACTION, not a single bit.
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // IME_ACTION_DONE is 6, so any action with bit 2 or bit 4 set passes: NEXT (5) gives 5 & 6
        // = 4, becomes (options ^ 5) | 6, which is DONE. NONE (1) and UNSPECIFIED (0) are left as
        // they are.
        if ((outAttrs.imeOptions & EditorInfo.IME_ACTION_DONE) != 0) {
            outAttrs.imeOptions = (outAttrs.imeOptions ^ imeActions) | EditorInfo.IME_ACTION_DONE;
        }
        // Clearing this flag lets the Enter key send the editor action.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
