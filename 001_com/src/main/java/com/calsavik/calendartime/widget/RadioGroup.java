package com.calsavik.calendartime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * This class is a variant of the standard Android internal RadioGroup that
 * correctly listens for check changes on its children *on
 * ACTION_DOWN*.
 * <p>
 * Radio buttons may be direct children or children of a nested LinearLayout.
 * Touching one checks it and unchecks all the others.
 * <p>
 * This RadioGroup also supports an optional {@link CheckedListener}. This allows a user to
 * set a callback listener that is called when a radio button is touched.
 * <p>
 * If you want to obtain the event that a child was added or removed from this
 * group, then use {@link #setOnHierarchyChangeListener}.
 *
 * @see RadioButton
 *
 */
public class RadioGroup extends LinearLayout {
    /**使用线性布局参数
     * {@inheritDoc}
     */
    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Inside this class the bare name LayoutParams is RadioGroup.LayoutParams, so default
        // params also pass checkLayoutParams.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // holds the checked id
    public int checkedId = -1;

    // true while this group changes check states itself, so the internal listener ignores them
    public boolean ignoreCheckChanges = false;

    // client listener notified when a radio button is touched
    public CheckedListener checkedListener;

    // forwards hierarchy changes of child views (add/remove events) to the client's listener
    public HierarchyChangeHandler hierarchyListener;

    // internal checked listener set on every direct RadioButton child
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public RadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        //设置方向
        init();
    }

    public final void init() {
        checkedChangeListener = new CheckedChangeHandler();
        hierarchyListener = new HierarchyChangeHandler();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // The flag is raised so that checking this button does not make CheckedChangeHandler
            // uncheck a previous button while the id is restored.
            ignoreCheckChanges = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
    }

    public void setOnCheckedChangeListener(CheckedListener listener) {
        this.checkedListener = listener;
    }

    //设置放入的布局
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Touch listeners go on direct RadioButtons and on RadioButtons one level inside a
        // LinearLayout child. A button added to that LinearLayout after it joins this group gets
        // no listener. Returning true consumes every touch event, so a button is checked on
        // ACTION_DOWN and its own click handling never runs.
        if (child instanceof RadioButton) {
            final View ff = child;
            ((RadioButton) child).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((RadioButton) ff).setChecked(true);
                    // The touched button is checked first, and only then are the others cleared.
                    // The client callback fires on every touch event, not just on a change.
                    uncheckOthersExcept((RadioButton) ff);
                    if (checkedListener != null) {
                        checkedListener.onCheckedChanged2(RadioGroup.this, ff.getId());
                    }
                    return true;
                }
            });
        }

        else if (child instanceof LinearLayout) {
            LinearLayout xc = (LinearLayout) child;
            int childCount;
            childCount = xc.getChildCount();

            for(int i = 0; i < childCount; i++) {
                View xcChild = xc.getChildAt(i);

                if (xcChild instanceof RadioButton) {
                    final RadioButton button = (RadioButton) xcChild;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            button.setChecked(true);
                            uncheckOthersExcept(button);
                            if (checkedListener != null) {
                                checkedListener.onCheckedChanged2(RadioGroup.this, button.getId());
                            }
                            return true;
                        }
                    });
                }
            }
        }
        // super.addView fires HierarchyChangeHandler, which gives direct RadioButtons an id and
        // the internal checked listener.
        super.addView(child, index, params);
    }

    /**
     * Unchecks the previously checked radio button when another one gets checked
     * and remembers the id of the newly checked one.
     */
    public class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the previous button below fires this handler again for that button. The
            // flag makes that nested call return without doing anything.
            if (ignoreCheckChanges) {
                return;
            }
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }
            ignoreCheckChanges = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            ignoreCheckChanges = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    public final void setButtonChecked(int id, boolean checked) {
        // findViewById searches the whole subtree, so buttons inside a nested LinearLayout can be
        // found by id too.
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    /**
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.
     *
     * @return the unique id of the selected radio button in this group
     *
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Checks the radio button with the given id and unchecks the previously checked one.
     * Passing -1 clears the selection.
     */
    public void check(int id) {
        // Checking the id that is already checked does nothing. -1 always passes and clears the
        // selection.
        if (id != -1 && id == checkedId) {
            return;
        }
        //判断选中
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }
        //选中键
        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    /**
     * Unchecks every radio button of this group, including those inside a nested
     * LinearLayout, except the given one.
     */
    public final void uncheckOthersExcept(RadioButton button) {

        int childCount = getChildCount();


        // Only direct children and the children of direct LinearLayout children are visited.
        // Buttons nested deeper are not unchecked.
        for(int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != button){
                    ((RadioButton) child).setChecked(false);
                }
            }
            //没有的话就寻儿子的的儿子
// Look for compound layout with RadioButtons
            else if (child instanceof LinearLayout) {
                LinearLayout xc = (LinearLayout) child;
                int childCount1 = xc.getChildCount();
                for(int i2 = 0; i2 < childCount1; i2++) {
                    View xcChild = xc.getChildAt(i2);
                    if (xcChild instanceof RadioButton) {
                        RadioButton xcButton = ((RadioButton) xcChild);
                        if (xcButton != button) {
                            xcButton.setChecked(false);//让所有的选项不被选中
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the selection. When the selection is cleared, no radio button
     * in this group is selected and {@link #getCheckedRadioButtonId()} returns
     * -1.
     * @see #check(int)
     * @see #getCheckedRadioButtonId()
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get RadioGroup.LayoutParams, so a missing width or height falls back
        // to WRAP_CONTENT.
        return new RadioGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioGroup.LayoutParams;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this view reported under RadioGroup's class name.
        event.setClassName(RadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroup.class.getName());
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The client's listener is kept only as a delegate. The listener registered with the
        // parent stays the internal handler, so ids and checked listeners are still assigned.
        hierarchyListener.delegate = listener;
    }

    /**
     * <p>
     * This set of layout parameters defaults the width and the height of the children to
     * {@link #WRAP_CONTENT} when they are not specified in the XML file. Otherwise,
     * this class used the value read from the XML file.
     * </p>
     *
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        /**
         * {@inheritDoc}
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * {@inheritDoc}
         */
        public LayoutParams(int w, int h) {
            super(w, h);
        }/**
         * {@inheritDoc}
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
        /**
         * {@inheritDoc}
         */
        public LayoutParams(int width, int height, float initWeight) {
            super(width, height, initWeight);
        }

        /**
         * {@inheritDoc}
         * layout_width and layout_height default to their "wrap_content" value
         * when they are not defined in XML.
         */
        @Override
        public void setBaseAttributes(android.content.res.TypedArray a,
                                         int widthAttr, int heightAttr) {

            // hasValue is checked first because getLayoutDimension with an attribute name throws
            // when the attribute is absent. This lets XML children leave out layout_width and
            // layout_height.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }

        /**
         * {@inheritDoc}
         */
        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }

    /**
     * Interface definition for a callback to be invoked when a
     * radio button of this group is touched.
     */
    public interface CheckedListener {
        /**
         * Called when a radio button of this group has been touched and checked.
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged2(RadioGroup group, int checkedId);
    }

    /**
     * Gives radio buttons added to this group an id and the internal checked listener,
     * then forwards the event to the client's hierarchy listener.
     */
    public class HierarchyChangeHandler implements ViewGroup.OnHierarchyChangeListener {
        public ViewGroup.OnHierarchyChangeListener delegate;
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct RadioButton children get an id and the internal checked listener. Nested
            // buttons only get the touch listener from addView.
            if (parent == RadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == NO_ID) {
                    // A button without an id gets its hashCode as its id, so check() and
                    // findViewById can reach it.
                    child.setId(child.hashCode());
                }
                ((RadioButton)child).setOnCheckedChangeListener(checkedChangeListener);
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == RadioGroup.this  && child instanceof RadioButton) {
                ((RadioButton)child).setOnCheckedChangeListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
