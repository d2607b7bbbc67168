/*
 * Lists every sticker config from the sticker manager in a vertical RecyclerView and keeps the
 * rows current as data, login state and purchases change. onViewCreated reads the login state on a
 * background thread and asks the manager to refresh stickers. When that refresh completes,
 * loadStickers binds the list on the UI thread: in the CN region it uses the local configs, and
 * elsewhere it also queries product details and redraws afterwards. The fragment passes itself to
 * AppStickIconAdapter along with its loggedIn flag. A login result redraws all rows, and a
 * StickSelectedEvent redraws only the purchased row.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Callback
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.StickSelectedEvent
import com.calsavik.calendartime.StickerListener
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentAppStickIconBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 贴纸界面
 */
class AppStickIconFragment :BaseFragment(), StickerListener{
    lateinit var mBinding : FragmentAppStickIconBinding
    /**
     * Set true after the session check or an OK login result, and never reset here; the full
     * redraw in onActivityResult lets rows reflect a change.
     */
    var loggedIn:Boolean = false


    companion object {
        /**
         * The CN path shows the manager's configs as they are and queries no product details.
         */
        private fun showStickerListLocal(fragment: AppStickIconFragment) {
            // 如果当前生命周期不允许做UI操作，直接返回
            if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                return
            }
            val adapter = AppStickIconAdapter(
                fragment,
                ZjzyApplication.getInstance().getStickIconManager().getStickConfigs()
            )
            fragment.mBinding.rvContent.setLayoutManager(LinearLayoutManager(fragment.context))
            fragment.mBinding.rvContent.adapter = adapter
        }

        /**
         * Renders the local configs at once so the list is not empty. It then queries product
         * details, and AdapterRefreshCallback redraws the same adapter when they arrive.
         */
        private fun showStickerListRemote(fragment: AppStickIconFragment) {
            val su = ZjzyApplication.getInstance().getStickIconManager()
            // 先用本地数据渲染
            val adapter = AppStickIconAdapter(fragment, su.getStickConfigs())
            fragment.mBinding.rvContent.setLayoutManager(LinearLayoutManager(fragment.context))
            fragment.mBinding.rvContent.adapter = adapter
            // 拉取商品详情，完成后刷新列表
            su.queryProductDetails(AdapterRefreshCallback(fragment))
        }

        /**
         * Runs on a background thread; ReloadCallback starts the list binding once the manager's
         * refresh completes.
         */
        private fun initStickerData(fragment: AppStickIconFragment) {
            // 检查用户登录状态
            if (UserSessionHelper.getUserInfo() != null) {
                fragment.loggedIn = true
            }
            ZjzyApplication.getInstance()
                .getStickIconManager()
                .refreshStickersAsync(ReloadCallback(fragment))
        }
    }

    /**
     * onComplete may arrive on any thread, so the redraw is posted to the UI thread.
     */
    class AdapterRefreshCallback(private val fragment: AppStickIconFragment) : Callback {
        override fun onComplete() {
            ThreadUtils.runOnUiThread(Runnable {
                notifyAdapterChanged(
                    fragment
                )
            })
        }

        companion object {
            private fun notifyAdapterChanged(fragment: AppStickIconFragment) {
                // 如果当前不允许UI更新，直接返回
                if (!ActivityStateUtil.isFragmentAlive(fragment)) {
                    return
                }
                if (fragment.mBinding.rvContent.adapter != null) {
                    fragment.mBinding.rvContent.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    class ReloadCallback(private val fragment: AppStickIconFragment) :
        Callback {
        override fun onComplete() {
            // loadStickers posts its own UI work, so it does not matter which thread calls this.
            fragment.loadStickers()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 10010) {
                loggedIn = true
                // Redraws every row so the adapter can show logged-in state after login.
                mBinding.rvContent.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The isRegistered guard keeps a recreated view from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mBinding = FragmentAppStickIconBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThreadUtils.runInBackground(Runnable {
            initStickerData(
                this
            )
        })
    }

    /**
     * The region alone decides between the local list and the list refreshed with product details.
     */
    fun loadStickers() {
        if (Internationalization.getRegion() == Region.CN) {
            ThreadUtils.runOnUiThread(Runnable {
                showStickerListLocal(
                    this
                )
            })
        } else {
            ThreadUtils.runOnUiThread(Runnable {
                showStickerListRemote(
                    this
                )
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stickerIconSuccess(event: StickSelectedEvent) { // 请求完成广播
        // 如果当前生命周期不允许做UI操作，直接返回
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        // Before any list is bound there is no adapter, and the event is dropped.
        val adapter = mBinding.rvContent.adapter ?: return // 如果没有adapter，直接返回
        val stickAdapter: AppStickIconAdapter = adapter as AppStickIconAdapter
        val configs = stickAdapter.configs
        var index = -1
        // Finds the first row whose paperid equals event.stickId and redraws only that row; with
        // no match nothing changes.
        for (i in configs.indices) {
            val config = configs[i]
            if (config.paperid == event.stickId) {
                index = i
                break
            }
        }
        if (index != -1) {
            stickAdapter.notifyItemChanged(index)
        }
    }
}
