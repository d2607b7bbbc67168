/*
 * Builds an item's view lazily and caches it until it is reset. A subclass supplies createView and
 * initViews, and the optional constructors only attach a fragment or parent view to the holder.
 * getOrCreateView runs createView and then initViews on its first call, and resetView clears the
 * cache so the next call builds the view again. The other open methods do nothing here and can be
 * overridden for binding and lifecycle events.
 */
package com.calsavik.calendartime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseItemHolder(context: Context?) {

    var context: Context? = context
    var fragment: Fragment? = null
    var parentView: ViewGroup? = null

    private var rootView: View? = null
    /**
     * The inflater is resolved once, at construction, from the context passed in.
     */
    protected var inflater: LayoutInflater =
        context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    constructor(context: Context, parentView: ViewGroup) : this(context) {
        this.parentView = parentView
    }

    constructor(context: Context, fragment: Fragment) : this(context) {
        this.fragment = fragment
    }

    constructor(context: Context, fragment: Fragment?, parentView: ViewGroup) : this(context) {
        this.fragment = fragment
        this.parentView = parentView
    }

    open fun getOrCreateView(): View? {
        if (rootView == null) {
            // initViews runs right after createView, so the subclass can find its child views in
            // the view it just created.
            rootView = createView(inflater)
            initViews()
        }
        return rootView
    }

    abstract fun createView(inflater: LayoutInflater): View

    /**
     * 将item下的view全部绑定到此方法中初始化
     */
    abstract fun initViews()

    /**
     * 设置默认数据
     */
    open fun <T> bindData(position: T) {}

    /**
     * T 传递的数据类型
     */
    abstract fun <T> bindItem(position: Int, item: T)


    open fun <T> bindDataAt(position: Int, item: T?) {
    }
    /**
     * T 传递的数据类型
     * 针对数据在List中情况
     */
    open fun <T> bindDataLast(item: T?) {
        // Passes -1 as the position, so an override of bindDataAt also receives -1 when the data
        // arrives this way.
        bindDataAt(-1, item)
    }

    /**
     * 重置View
     */
    open fun resetView() {
        // Only the cached reference is cleared, so the next getOrCreateView creates a new view and
        // runs initViews again.
        rootView = null
    }

    open fun onAttach() {}

    open fun onDetach() {}

    open fun setLabels(labels: List<String>?) {}

    open fun onRecycle() {}

    open fun onPageSelected(position: Int) {}

    open fun onScrollStateChanged(oldState: Int, newState: Int) {}

    /**
     * 当所有数据都销毁的时候 处理
     */
    open fun onDestroy() {}
}
