/*
 * Edit text that tells an optional listener when the back key is released while the keyboard could
 * be open, without consuming the event.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * edit控件 监听 返回键 -- 隐藏键盘
 */
public class BoardHideEditTextView extends AppCompatEditText {

    public BoardHideEditTextView(Context context) {
        super(context);
    }

    public BoardHideEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardHideEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged to the default key handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        //判断是否是返回键
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            // Only the release of back is handled here; the press goes to the default path below.
            // The super result is discarded and false is returned, so the event is not consumed
            // and the normal back handling, such as hiding the keyboard, still happens.
            super.onKeyPreIme(keyCode, event);
            // The listener is optional; it is notified only when one has been set.
            if (keyBoardHideListener != null) {
                keyBoardHideListener.onKeyBoardHide(keyCode, event);
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }



    /**
     * Public, so it may be assigned directly as well as through the setter; null means no
     * notification.
     */
    public OnKeyBoardHideListener keyBoardHideListener;
    public interface OnKeyBoardHideListener{
        void onKeyBoardHide(int keyCoder, KeyEvent event);
    }
    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener){
        this.keyBoardHideListener = listener;
    }
}
