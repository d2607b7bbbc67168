/*
 * Supplies the pages of an image carousel built on the banner library's adapter base class. The
 * companion builds a fixed list of image pages, choosing either the popup or the regular drawable
 * set, and loads the user evaluation texts from the application context. Every page is inflated
 * from one shared item layout. onBindView then switches that layout between an image area and a
 * text area according to each bean's type. A countdown timer field is kept so that cancelTimer can
 * stop and release it.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.VipBannerBean
import com.calsavik.calendartime.app.ZjzyApplication

class BannerAdapter(mDatas: List<VipBannerBean>) : com.youth.banner.adapter.BannerAdapter<VipBannerBean, BannerAdapter.BannerHolder>(mDatas) {

    companion object {

        /**
         * Returns ten image-only beans, all of type 0 with empty text fields, in a fixed order.
         * isSkinDialog picks the popup_ variant of each mipmap, so both lists match page for page.
         * A new list is built on each call.
         */
        fun createBanners(isSkinDialog: Boolean = false): List<VipBannerBean> {
            val ret = mutableListOf<VipBannerBean>()

            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_infinite else R.mipmap.vip_banner_infinite, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_month else R.mipmap.vip_banner_month, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_week else R.mipmap.vip_banner_week, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_widget else R.mipmap.vip_banner_widget, "", "", ""))

            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_schedule else R.mipmap.vip_banner_schedule, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_remind else R.mipmap.vip_banner_remind, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_target else R.mipmap.vip_banner_target, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_ad else R.mipmap.vip_banner_ad, "", "", ""))

            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_codedlock else R.mipmap.vip_banner_codedlock, "", "", ""))
            ret.add(VipBannerBean(0, if (isSkinDialog) R.mipmap.popup_vip_banner_skin else R.mipmap.vip_banner_skin, "", "", ""))
            return ret
        }

        //用户评价
        fun getUserEvaluations() : MutableList<String>{
            val retList = mutableListOf<String>()
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_1))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_2))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_3))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_4))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_5))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_6))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_7))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_8))
            retList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_user_evaluation_9))

            return retList
        }
    }

    /**
     * Holds the list given to the constructor; the private setter keeps it read-only from outside
     * this class.
     */
    var datas = mDatas
        private set

    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancels the held timer if there is one and clears the field, so calls after the first do
     * nothing.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getData(position: Int): VipBannerBean? {
        return super.getData(position)
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the view itself. The
     * holder caches no child views, so onBindView looks them up on every bind.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_vip_banner, parent, false)
        return BannerHolder(inflate)
    }

    /**
     * Does nothing when the holder or the bean is null. Each branch sets the visibility of all
     * three child areas because holders are recycled between page types. A type other than 0 or 1
     * leaves whatever the previous bind showed.
     */
    override fun onBindView(holder: BannerHolder?, data: VipBannerBean?, position: Int, size: Int) {
        val view = holder?.itemView
        if(view==null || data==null) return
        if(data.type==0){
            //图片
            view.findViewById<FrameLayout>(R.id.lifeEventView)!!.visibility = View.GONE
            view.findViewById<FrameLayout>(R.id.customView)!!.visibility = View.GONE
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            imageView!!.visibility = View.VISIBLE
            imageView!!.setImageResource(data.img)
        } else if(data.type==1){
            //自定义文案区域
            view.findViewById<FrameLayout>(R.id.lifeEventView)!!.visibility = View.GONE
            view.findViewById<ImageView>(R.id.imageView)!!.visibility = View.GONE
            val customView = view.findViewById<FrameLayout>(R.id.customView)
            customView!!.visibility = View.VISIBLE
            // The tip view is null-checked rather than forced with !!, so a layout without it
            // still binds.
            val tip = customView!!.findViewById<TextView>(R.id.tip)
            // The tip is shown when the bean has one, and hidden when a later bean has an empty tip.
            if(tip != null && data.tip.isNotEmpty()){
                tip.visibility = View.VISIBLE
                tip.text = data.tip
            } else if(tip != null){
                tip.visibility = View.GONE
            }
            // The title is set on every type-1 bind, even when empty, so no stale text from a
            // recycled page remains.
            customView!!.findViewById<TextView>(R.id.title)!!.text = data.title
        }
    }
}
