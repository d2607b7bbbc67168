/*
 * Wraps an AppCompat EditText so that rich-text tool objects hear about inserted text and
 * selection moves, and so that input goes through a BackspaceInputConnection. The constructor sets
 * the editor up once. setupWithToolContainer then swaps in the tool list that a RichToolContainer
 * keeps for this editor and binds each tool to it. Tools are notified only while the editable flag
 * is true.
 */
package com.calsavik.calendartime.ui.diary.component.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.calsavik.calendartime.BackspaceInputConnection;
import com.calsavik.calendartime.RichTextSpanBase;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends AppCompatEditText {
    public static final String TAG = "RichEditText";
    public List<RichTextSpanBase> toolListeners = new ArrayList<>();
    public BackspaceInputConnection inputConnection;
    public boolean editable = true;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputConnection();
        setupEditor();
    }

    private void initInputConnection() {
        // Created with no target. onCreateInputConnection points it at each connection the base
        // class builds, so the same wrapper and its backspace listener are reused every time.
        inputConnection = new BackspaceInputConnection(null, true);
    }

    public final void setupEditor() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.TRANSPARENT);
        setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_CLASS_TEXT);
        // Field initializers run before this constructor body, so textWatcher is already set here
        // even though it is declared further down.
        addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        int start;
        int end;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            // end marks the end of the inserted text. Typing "ab" at offset 3 gives start 3, count
            // 2 and end 5. A pure deletion has count 0, so end equals start and afterTextChanged
            // forwards nothing.
            this.end = start + count;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isEditable() && end > start) {
                for (RichTextSpanBase toolListener : getToolListeners()) {
                    toolListener.onTextChanged(start, end);
                }
            }
        }
    };

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // TextView may call this from its own constructor, before this class's field initializers
        // run. At that point editable is still false and toolListeners still null, so these checks
        // keep that call away from the tools.
        if (isEditable()) {
            if (toolListeners != null && toolListeners.size() > 0) {
                for (RichTextSpanBase toolListener : toolListeners) {
                    toolListener.onSelectionChanged(selStart, selEnd);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setBackSpaceListener(BackspaceInputConnection.OnBackSpaceListener backSpaceListener) {
        inputConnection.setBackSpaceListener(backSpaceListener);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * 设置编辑框是否可编辑
     */
    public void setEditable(boolean editable) {
        // Enabled state and both focus flags follow the flag, so a read-only editor also stops
        // taking focus.
        this.editable = editable;
        setEnabled(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public void setupWithToolContainer(RichToolContainer container) {
        // For an editor it already knows, the container returns the stored list, so a second call
        // rebinds the same tools rather than creating new ones.
        toolListeners = container.getOrCreateTools(this);
        for (RichTextSpanBase toolListener : toolListeners) {
            toolListener.setEditText(this);
        }
    }

    public List<RichTextSpanBase> getToolListeners() {
        return toolListeners;
    }
}
