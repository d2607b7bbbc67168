/*
 * Wraps an editor's input connection so that deletions reach a listener before the text changes. A
 * delete key press is offered to the listener first. A one-character deleteSurroundingText call is
 * turned into such a key press, so it takes the same path.
 */
package com.calsavik.calendartime;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/** Input connection of the diary's RichEditText: a backspace goes to the listener first, which may consume it (e.g. at the start of a block). */
public class BackspaceInputConnection extends InputConnectionWrapper {
    public interface OnBackSpaceListener {
        boolean onBackSpace();
    }

    private OnBackSpaceListener backSpaceListener;

    public BackspaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackSpaceListener(OnBackSpaceListener backSpaceListener) {
        this.backSpaceListener = backSpaceListener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down of DEL is offered to the listener. When the listener returns true, the
        // event is consumed and the wrapped connection never sees it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && backSpaceListener != null && backSpaceListener.onBackSpace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Some soft keyboards delete with deleteSurroundingText(1, 0) instead of sending a key
        // event. Rewriting that case as DEL down and up lets the listener see it, while larger
        // deletions pass straight through.
        if (beforeLength == 1 && afterLength == 0) {
            // Because of the &&, the up event is sent only when the down event returned true. This
            // happens, for example, when the listener consumed the down event; the up event then
            // goes on to the wrapped connection.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
