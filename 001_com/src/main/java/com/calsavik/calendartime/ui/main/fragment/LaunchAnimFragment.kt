/*
 * Plays a launch guide that advances page by page on left swipes, with a short animation for each
 * page. A left swipe of more than 50px raises mCurPage, and setIndicatorChoose starts that page's
 * transition. Each transition is a chain of AnimatorSets: the end callback of one set sets up and
 * starts the next. startPage1Anim, dealPage2Anim, dealpage3Anim and dealPage4Anim clear canSlide
 * first and set it again only in their last set's end callback, so a swipe cannot advance a page
 * in the middle of a transition. mMaxPage is decided on a background thread from the stored user
 * session: 4 pages when a user is present, otherwise 5, with a LoginFragment hosted on the last
 * page.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.onAnimEnd
import com.calsavik.calendartime.onValueAnimEnd
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import kotlin.math.abs

/**
 * 启动页动画
 */
class LaunchAnimFragment : BaseFragment() ,View.OnClickListener,
    View.OnTouchListener {

    /**
     * Root view inflated in onCreateView. initView attaches the swipe listener to it, and the
     * background login check uses it to hide tv5.
     */
    private var mView: View? = null
    /**
     * Index of the page currently shown, starting at 0. onTouch raises it by one per accepted
     * swipe, and setIndicatorChoose uses it to pick the page animation.
     */
    private var mCurPage=0
    /**
     * Written on the background thread in initView: true when UserSessionHelper returns a user.
     */
    private var mLogin: Boolean = false
    /**
     * X of the last ACTION_DOWN. ACTION_UP measures the whole swipe distance from it.
     */
    private var firstMove = 0f
    /**
     * X of the previous touch sample. ACTION_MOVE updates it, so each move shifts views only by
     * the step since the last sample.
     */
    private var downX = 0f
    /**
     * 根据是否登录决定是否需要显示登录页：已登录为4，未登录为5
     */
    private var mMaxPage=5
    /**
     * Log tag taken from the class's simple name.
     */
    private val TAG = LaunchAnimFragment::class.java.simpleName
    /**
     * Swipe gate. The page transitions clear it at their start, and only the end callback of their
     * last AnimatorSet restores it.
     */
    private var canSlide=true


    /**
     * 初始化view
     */
    private fun initView() {
        // Swipes are read from the whole root view, so a drag anywhere on the guide drives the
        // page flow.
        this.mView?.setOnTouchListener(this)
        requireView().findViewById<TextView>(R.id.login_qq).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.login_wx).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.anim_exit).setOnClickListener(this)

        // The session lookup runs off the main thread. Its result decides mMaxPage: 4 for a user
        // who is already present, 5 when the login page must be shown.
        ThreadUtils.runInBackground {
            mLogin = (UserSessionHelper.getUserInfo() != null);
            var page = 4//登陆了不以走登录界面
            if (mLogin) {
                // Hiding tv5 touches a view, so it is posted to the UI thread.
                activity?.runOnUiThread {
                    mView?.findViewById<TextView>(R.id.tv5)?.visibility= View.GONE;
                }
            } else {
                // Hosts LoginFragment in frame5 under the tag "anim_loginFragment".
                // onRequestPermissionsResult later finds it by that same tag.
                val transaction=this.childFragmentManager.beginTransaction()
                transaction.add(R.id.frame5,LoginFragment(),"anim_loginFragment")
                transaction.commitAllowingStateLoss()

                page = 5//没有登陆则设置为第五页
            }
            mMaxPage=page
        }

        // Runs after layout, when p1_ll1 has a real width, and centres it horizontally. For
        // example, a 1080px screen and a 600px-wide layout give x = (1080 - 600) / 2 = 240.
        requireView().findViewById<LinearLayout>(R.id.p1_ll1)?.post({
            requireView().findViewById<LinearLayout>(R.id.p1_ll1).x = (DimenUtils.getScreenWidth(requireContext()) - requireView().findViewById<LinearLayout>(R.id.p1_ll1).width) / 2f;
            requireView().findViewById<LinearLayout>(R.id.p1_ll1).requestLayout()
        })
        // The first page's animation starts 500ms later. The view check skips it if the fragment's
        // view has been destroyed in the meantime.
        ThreadUtils.postDelayed({
            if (view != null) startPage1Anim()
        }, 500)//延迟500ms

    }


    /**
     * 展示第一页动画
     */
    private fun startPage1Anim() {
        // Touches cannot advance the page until scaleAnim, the last set of this chain, ends.
        canSlide = false
        requireView().findViewById<TextView>(R.id.tv_1_1).visibility = View.VISIBLE
        val rotatAnims = AnimatorSet()//顺序播放
        val scaleAnim = AnimatorSet()
        val mImgMoon=requireView().findViewById<View>(R.id.page1).findViewById<ImageView>(R.id.img_moon)
        val textForImage=requireView().findViewById<View>(R.id.page1).findViewById<TextView>(R.id.tv_1_1)
        val tv1_2=requireView().findViewById<View>(R.id.page1).findViewById<TextView>(R.id.tv_1_2)
        val p1ImgSun=requireView().findViewById<View>(R.id.page1).findViewById<ImageView>(R.id.img_sun)

        // Places the pivot 50dp past the right edge and 400dp above the bottom. Rotating p1_frame
        // by 80° then swings the sun across a wide arc instead of spinning it in place.
        requireView().findViewById<FrameLayout>(R.id.p1_frame).pivotX = DimenUtils.getScreenWidth(requireContext()).toFloat() + DimenUtils.dpToPxInt(requireContext(),50)
        requireView().findViewById<FrameLayout>(R.id.p1_frame).pivotY = DimenUtils.getScreenHeight(requireContext()).toFloat() - DimenUtils.dpToPxInt(requireContext(),400)
        // The moon frame pivots 100dp below the screen bottom, a third of the way across. Its 25°
        // rotation therefore moves the moon along an arc.
        requireView().findViewById<FrameLayout>(R.id.p1_moon_frame).pivotY = DimenUtils.getScreenHeight(requireContext()).toFloat() + DimenUtils.dpToPxInt(requireContext(),100)
        requireView().findViewById<FrameLayout>(R.id.p1_moon_frame).pivotX = DimenUtils.getScreenWidth(requireContext()).toFloat() / 3
        val rotat0 = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.p1_frame), "rotation", 0f, 80f);
        val scaleAnimSunX = ObjectAnimator.ofFloat(p1ImgSun, "scaleX", 1f, 0.3f);
        val scaleAnimSunY = ObjectAnimator.ofFloat(p1ImgSun, "scaleY", 1f, 0.3f);
        val moonRotate = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.p1_moon_frame), "rotation", 0f, 25f);
        // The translationY runs from the layout's current y plus 100dp back to that y. With the
        // overshoot interpolator, the text block rises and springs into place.
        val anim1Ll1 = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.p1_ll1), "translationY", requireView().findViewById<LinearLayout>(R.id.p1_ll1).y + DimenUtils.dpToPxInt(requireContext(),100), requireView().findViewById<LinearLayout>(R.id.p1_ll1).y);
        val alphaImgMoonTextVisible = ObjectAnimator.ofFloat(tv1_2, "translationY", tv1_2.y + DimenUtils.dpToPxInt(requireContext(),60), tv1_2.y)
        val alphaImgMoonText = ObjectAnimator.ofFloat(tv1_2, "alpha", 0f, 1f)

        moonRotate.interpolator = DecelerateInterpolator()
        anim1Ll1.interpolator = OvershootInterpolator()
        alphaImgMoonTextVisible.interpolator = OvershootInterpolator()

        anim1Ll1.duration = 500
        alphaImgMoonTextVisible.duration = 300
        alphaImgMoonText.duration = 300
        rotat0.duration = 1500
        scaleAnimSunX.duration = 1500
        scaleAnimSunY.duration = 1500
        moonRotate.duration = 1500


        //播放太阳转动，太阳缩小
        rotatAnims.play(rotat0).with(scaleAnimSunX).with(scaleAnimSunY).after(anim1Ll1)
        rotatAnims.start()
        textForImage.visibility=View.VISIBLE
        //太阳动画结束后展示月亮和文字
        rotatAnims.onAnimEnd {
            mImgMoon.visibility = View.VISIBLE
            tv1_2.visibility = View.VISIBLE
            scaleAnim.playTogether(moonRotate, alphaImgMoonTextVisible, alphaImgMoonText)
            scaleAnim.start()
        }
        //設定是否可以滑動
        scaleAnim.onAnimEnd { canSlide = true }
    }

    /**
     * 切换到第二页
     */
    private  fun dealPage2Anim(reverse: Boolean) {
        // Transition from page 1 to page 2 in three stages: page-1 elements leave, the mountain
        // and person swap, then the page-2 content flies in. Swiping stays disabled until the last
        // stage ends.
        canSlide = false
        val img_moon = requireView().findViewById<View>(R.id.page1).findViewById<ImageView>(R.id.img_moon)
        val img_bd_ll1 = requireView().findViewById<View>(R.id.page1).findViewById<LinearLayout>(R.id.p1_ll1)
        val img_bd_mountain = requireView().findViewById<View>(R.id.page1).findViewById<ImageView>(R.id.img_mountain)
        val img_bd_cloud = requireView().findViewById<View>(R.id.page1).findViewById<ImageView>(R.id.img_cloud)
        val img_bd_people = requireView().findViewById<View>(R.id.page2).findViewById<ImageView>(R.id.img_people)
        val RtView = requireView().findViewById<View>(R.id.page2).findViewById<RelativeLayout>(R.id.p2Content)
        val page1Arr = ArrayList<Animator>();
        //播放组合动画前的准备
        //移动上弹框
        val img_bd_ll1_value1 = ObjectAnimator.ofFloat(img_bd_ll1, "translationX", requireView().findViewById<LinearLayout>(R.id.p1_ll1).x, 0f - (img_bd_ll1.width + DimenUtils.dpToPxInt(requireContext(),100)));
        //月亮移出
        val img_bd_moon_value1 = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.p1_moon_frame), "translationX",requireView().findViewById<FrameLayout>(R.id.p1_moon_frame).x+ DimenUtils.dpToPxInt(requireContext(),70), DimenUtils.getScreenWidth(requireContext()).toFloat() + requireView().findViewById<FrameLayout>(R.id.p1_moon_frame).width)
        //云
        val img_bd_cloud_value1 = ObjectAnimator.ofFloat(img_bd_cloud, "alpha", 1f,0f);
        //山
        val img_bd_mountain_value1 = ObjectAnimator.ofFloat(img_bd_mountain, "translationY", 0f, DimenUtils.getScreenHeight(requireContext()).toFloat());
        //人
        val img_bd_people_value1 = ObjectAnimator.ofFloat(img_bd_people, "translationY", DimenUtils.getScreenHeight(requireContext()).toFloat(), img_bd_people.y);
        // Screen centre and a fixed 220dp base. From these, the entry values of each p2Content
        // child are computed below.
        val x_center = DimenUtils.getScreenWidth(requireContext()) / 2f
        val y_translateBottom = DimenUtils.dpToPxInt(requireContext(),220).toFloat()
        //内容出现
        var lastDelay = 0L;
        // Each child slides from the centre (less its offset from getP2ContentOffset) to its own x
        // (less the same offset). It also drops from 220dp to 220dp plus its vertical offset and
        // fades in. Durations grow by 50ms per child: child 0 takes 50ms, child 1 takes 100ms,
        // child 5 takes 300ms. All play together, so the children settle one after another.
        for (i in 0 until RtView.childCount) {
            lastDelay += 50;
            val view = RtView.getChildAt(i)

            val ts1_1 = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(x_center - getP2ContentOffset(i).first, RtView.getChildAt(i).x - getP2ContentOffset(i).first));
            val ts2_1 = ObjectAnimator.ofFloat(view, "translationY", *floatArrayOf(y_translateBottom, y_translateBottom + getP2ContentOffset(i).second));
            val ts3 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

            ts1_1.duration = lastDelay;
            ts2_1.duration = lastDelay
            ts3.duration = lastDelay
            page1Arr.add(ts1_1)
            page1Arr.add(ts2_1)
            page1Arr.add(ts3)
        }
        //播放动画
        val playTogetherFirst = AnimatorSet();
        val playTogetherSecond = AnimatorSet();
        val contentShowArr = AnimatorSet();
        //第一組動畫
        playTogetherFirst.playTogether(img_bd_ll1_value1, img_bd_moon_value1, img_bd_cloud_value1);
        playTogetherFirst.duration = 500;
        playTogetherFirst.start();
        // page2 becomes visible only here. The mountain then drops by a full screen height while
        // the person rises from the bottom to its laid-out y, both over 500ms.
        playTogetherFirst.onAnimEnd {//第一組動畫結束 又開啟一組新動畫
            requireView().findViewById<View>(R.id.page2).visibility = View.VISIBLE
            img_bd_people.visibility = View.VISIBLE
            playTogetherSecond.play(img_bd_mountain_value1).with(img_bd_people_value1)
            playTogetherSecond.duration = 500;
            playTogetherSecond.start();
        }
        // p2Content is revealed just before its children's staggered entry animations start. This
        // keeps them from showing at their laid-out spots beforehand.
        playTogetherSecond.onAnimEnd {//第二階段動畫展示文字內容
            RtView.visibility = View.VISIBLE
            contentShowArr.playTogether(page1Arr)
            contentShowArr.start()
        }
        // The end of the content entry is what allows the next swipe.
        contentShowArr.onAnimEnd { canSlide = true }
    }



    /**
     * Despite the parameter name, the value is a p2Content child index. It returns that child's
     * horizontal and vertical offsets, given in dp and converted by DimenUtils.dpToPxInt. Index 0
     * gives (120dp, -90dp), and any index above 7 falls back to (120dp, 70dp). dealPage2Anim and
     * dealpage3Anim use the same table, so the fly-in and the later gather to the logo share the
     * same offsets.
     */
    private  fun getP2ContentOffset(page: Int): Pair<Int, Int> {
        when (page) {
            0 -> return Pair(DimenUtils.dpToPxInt(requireContext(),120), -DimenUtils.dpToPxInt(requireContext(),90))
            1 -> return Pair(DimenUtils.dpToPxInt(requireContext(),110), -DimenUtils.dpToPxInt(requireContext(),40))
            2 -> return Pair(DimenUtils.dpToPxInt(requireContext(),130), DimenUtils.dpToPxInt(requireContext(),0))
            3 -> return Pair(DimenUtils.dpToPxInt(requireContext(),310), DimenUtils.dpToPxInt(requireContext(),30))
            4 -> return Pair(DimenUtils.dpToPxInt(requireContext(),140), DimenUtils.dpToPxInt(requireContext(),50))
            5 -> return Pair(DimenUtils.dpToPxInt(requireContext(),200), DimenUtils.dpToPxInt(requireContext(),90))
            6 -> return Pair(DimenUtils.dpToPxInt(requireContext(),120), DimenUtils.dpToPxInt(requireContext(),130))
            7 -> return Pair(DimenUtils.dpToPxInt(requireContext(),90), DimenUtils.dpToPxInt(requireContext(),200))
            else -> return Pair(DimenUtils.dpToPxInt(requireContext(),120), DimenUtils.dpToPxInt(requireContext(),70))
        }
    }


    /**
     * page2小人消失，切换到第三页
     */
    private  fun dealpage3Anim(reverse: Boolean) {
        // Transition from page 2 to page 3, in seven chained stages: person out with logo in,
        // content gathers to the logo, logo bursts, page-3 rows slide in, progress lines fill,
        // text rows shift, icons pop. Each stage starts from the end callback of the one before
        // it.
        canSlide = false
        val img_bd_people2 = requireView().findViewById<ImageView>(R.id.img_people)
        val textArr = ArrayList<Animator>();
        val imgHideArr = ArrayList<Animator>();
        //人(从左划出)
        val img_bd_people2_value1 = ObjectAnimator.ofFloat(img_bd_people2, "translationX", img_bd_people2.x, 0f - img_bd_people2.width);
        //logo
        val img_bd_logo = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.img_logo), "scaleX", 0f, 1f);
        val img_bd_logo2 = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.img_logo), "scaleY", 0f, 1f);

        //logo消失
        val img_bd_logo3_1 = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.img_logo), "alpha", 1f, 0f);
        val img_bd_logo3_2 = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.img_logo), "scaleX", 1f, 5f);
        val img_bd_logo3_3 = ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.img_logo), "scaleY", 1f, 5f);

        val ll2Y = 0f
        val ll1Y = requireView().findViewById<LinearLayout>(R.id.ll1).y
        val ll3Y = requireView().findViewById<LinearLayout>(R.id.ll3).y

        //ll1
        val ll1_rotat2 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_target1_2_sele), "scaleX", 0f, 1f);
        val ll1_rotat3 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_target1_2_sele), "scaleY", 0f, 1f);
        val ll1_rotat1_1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_target1_1), "translationY", 0f, -DimenUtils.dpToPxInt(requireContext(),70).toFloat());
        val ll1_rotat1_2 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_target1_1_sele), "translationY", 0f, -DimenUtils.dpToPxInt(requireContext(),70).toFloat());
        // Fills line1 from 0 to the full width of schedule_tv1, and line2 to four fifths of
        // schedule_tv2's width. For example, a 250px width gives 250 - 250/5 = 200px. The target
        // widths are read now, when this method runs.
        val ll1_Ls_1 = ValueAnimator.ofInt(0, requireView().findViewById<TextView>(R.id.schedule_tv1).width)
        val ll1_Ls_2 = ValueAnimator.ofInt(0, requireView().findViewById<TextView>(R.id.schedule_tv2).width - requireView().findViewById<TextView>(R.id.schedule_tv2).width / 5)
        // This callback and the ones below use the nullable view. If the fragment's view is gone,
        // they do nothing instead of failing.
        ll1_Ls_1.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as? Int ?: return@addUpdateListener
            view?.findViewById<TextView>(R.id.line1)?.layoutParams?.width = value
            view?.findViewById<TextView>(R.id.line1)?.requestLayout()
        }
        // When line1 is full, the first step's icon switches to the done circle and its label
        // turns grey. line2 does the same below.
        ll1_Ls_1.onValueAnimEnd {
            view?.findViewById<ImageView>(R.id.s1_img)?.setImageResource(R.mipmap.icon_circle_done);
            view?.findViewById<TextView>(R.id.schedule_tv1)?.setTextColor(Color.parseColor("#a9a9a9"));
        }
        ll1_Ls_2.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as? Int ?: return@addUpdateListener
            view?.findViewById<TextView>(R.id.line2)?.layoutParams?.width = value
            view?.findViewById<TextView>(R.id.line2)?.requestLayout()
        }
        ll1_Ls_2.onValueAnimEnd {
            view?.findViewById<ImageView>(R.id.s2_img)?.setImageResource(R.mipmap.icon_circle_done);
            view?.findViewById<TextView>(R.id.schedule_tv2)?.setTextColor(Color.parseColor("#a9a9a9"));
        }
//            element ll文字ll1
        val ll1_1 = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.ll1), "translationY", ll1Y, requireView().findViewById<LinearLayout>(R.id.ll1).height * 2f + DimenUtils.dpToPxInt(requireContext(),40));
//            element ll文字ll2
        val ll1_2 = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.ll2), "translationY", ll2Y, 0f - (requireView().findViewById<LinearLayout>(R.id.ll2).height + DimenUtils.dpToPxInt(requireContext(),20)));
//            element ll文字ll3
        val ll1_3 = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.ll3), "translationY", ll2Y, 0f - (requireView().findViewById<LinearLayout>(R.id.ll3).height + DimenUtils.dpToPxInt(requireContext(),20)));

        //播放动画
        val img_imgHideArrSet = AnimatorSet();
        val img_textPlayTogetherSet = AnimatorSet();
        val playTogetherFirst = AnimatorSet();
        val playSecond = AnimatorSet();
        val playThird = AnimatorSet();
        val playFourth = AnimatorSet();
        val playFifth = AnimatorSet();

        //小人移出，logo出现
        playTogetherFirst.play(img_bd_logo).with(img_bd_logo2).with(img_bd_people2_value1)
        playTogetherFirst.duration = 300
        playTogetherFirst.start()
        requireView().findViewById<View>(R.id.img_logo).visibility = View.VISIBLE

        // Each p2Content child is pulled toward the logo: horizontally to the logo's x less its
        // offset, and vertically to a quarter of the logo's height below the logo's top. Its
        // vertical duration is lastLLStart, which drops 50ms per child: 450ms for child 0, 400ms
        // for child 1, and so on. A value below 0 is replaced with 45ms. Meanwhile each child
        // fades over 500ms and shrinks over 400ms horizontally and 300ms vertically.
        var lastLLStart = 500L
        for (i in 0 until requireView().findViewById<RelativeLayout>(R.id.p2Content).childCount) {
            val view = requireView().findViewById<RelativeLayout>(R.id.p2Content).getChildAt(i)
            //rtView移动
            val img2View_value1 = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(0f, requireView().findViewById<View>(R.id.img_logo).x - getP2ContentOffset(i).first))
            img2View_value1.setDuration(300)
            //rtView上移
            val ts2_1 = ObjectAnimator.ofFloat(requireView().findViewById<RelativeLayout>(R.id.p2Content).getChildAt(i), "translationY", *floatArrayOf(requireView().findViewById<RelativeLayout>(R.id.p2Content).getChildAt(i).y + getP2ContentOffset(i).second, (requireView().findViewById<View>(R.id.img_logo).y + requireView().findViewById<View>(R.id.img_logo).height / 4f)));
            lastLLStart-=50
            ts2_1.setDuration(if (lastLLStart < 0) 45
            else lastLLStart);

            val rt_alpha = ObjectAnimator.ofFloat(requireView().findViewById<RelativeLayout>(R.id.p2Content).getChildAt(i), "alpha", 1f, 0f)
            rt_alpha.duration = 500

            val rt_scale_X = ObjectAnimator.ofFloat(requireView().findViewById<RelativeLayout>(R.id.p2Content).getChildAt(i), "scaleX", 1f, 0f)
            rt_scale_X.duration = 400
            val rt_scale_Y = ObjectAnimator.ofFloat(requireView().findViewById<RelativeLayout>(R.id.p2Content).getChildAt(i), "scaleY", 1f, 0f)
            rt_scale_Y.duration = 300
            textArr.add(img2View_value1)
            textArr.add(ts2_1)
            textArr.add(rt_alpha)
            textArr.add(rt_scale_X)
            textArr.add(rt_scale_Y)
        }

        // Page-3 rows enter from the right edge. The durations keep growing across both
        // containers: the first child of p3ll1 takes 300ms, the next 400ms, and p3ll2 continues
        // from wherever p3ll1 stopped.
        var fa = 200L
        for (i in 0 until requireView().findViewById<RelativeLayout>(R.id.p3ll1).childCount) {
            val view = requireView().findViewById<RelativeLayout>(R.id.p3ll1).getChildAt(i);
            val ts1 = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(DimenUtils.getScreenWidth(requireContext()).toFloat(), view.x));
            fa += 100;
            ts1.setDuration(fa);
            imgHideArr.add(ts1)
        }

        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.p3ll2).childCount) {
            val view = requireView().findViewById<LinearLayout>(R.id.p3ll2).getChildAt(i);
            val ts1 = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(DimenUtils.getScreenWidth(requireContext()).toFloat(), view.x));
            fa += 100;
            ts1.setDuration(fa);
            imgHideArr.add(ts1)
        }

        //内容向logo收拢
        playTogetherFirst.onAnimEnd {
            playSecond.playTogether(textArr)
            playSecond.start()
        }
        //logo放大消失
        playSecond.onAnimEnd {
            playThird.playTogether(img_bd_logo3_1, img_bd_logo3_2, img_bd_logo3_3)
            playThird.start()
        }
        // page3 becomes visible only after the logo burst. The overshoot interpolator is set on
        // each child after playTogether, because childAnimations is filled by that call.
        playThird.onAnimEnd {
            requireView().findViewById<View>(R.id.page3).visibility = View.VISIBLE
            playFourth.playTogether(imgHideArr)
            for (animator in playFourth.childAnimations) {
                animator.interpolator = OvershootInterpolator()
            }
            playFourth.start()
        }
        // The two line fills play one after the other, so line2 starts growing only once line1 is
        // done.
        playFourth.onAnimEnd {
            playFifth.playSequentially(ll1_Ls_1, ll1_Ls_2)
            playFifth.start()
        }
        playFifth.onAnimEnd {
            img_textPlayTogetherSet.playTogether(ll1_2, ll1_1, ll1_3)
            img_textPlayTogetherSet.start()
        }
        // This last stage runs for 500ms. It pops in the selected target icon and lifts both
        // iv_target1_1 images by 70dp. Its end re-enables swiping.
        img_textPlayTogetherSet.onAnimEnd {
            img_imgHideArrSet.playTogether(ll1_rotat2, ll1_rotat3, ll1_rotat1_1, ll1_rotat1_2)
            img_imgHideArrSet.duration = 500
            img_imgHideArrSet.start()
            requireView().findViewById<ImageView>(R.id.iv_target1_2_sele).visibility = View.VISIBLE
        }
        img_imgHideArrSet.onAnimEnd { canSlide = true }
    }

    /**
     * 切换到第四页
     */
    private  fun dealPage4Anim(reverse: Boolean) {
        // Transition from page 3 to page 4: the page-3 rows slide out to the left, then page 4's
        // text and three images slide in from the right.
        canSlide = false
        val imgHideArr = ArrayList<Animator>();
        val img_imgHideArrSet = AnimatorSet();
        val img_textPlayTogetherSet = AnimatorSet();
        // Exit durations build up across both containers with no reset: 100ms, 200ms and so on.
        // The last row of p3ll2 leaves slowest.
        var fa = 0L
        //resetP3Ll1
        for (i in 0 until requireView().findViewById<RelativeLayout>(R.id.p3ll1).childCount) {
            val view = requireView().findViewById<RelativeLayout>(R.id.p3ll1).getChildAt(i);
            val ts1 = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(view.x, -DimenUtils.getScreenWidth(requireContext()).toFloat()));
            fa += 100;
            ts1.setDuration(fa);
            imgHideArr.add(ts1)
        }
        //resetP3ll2
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.p3ll2).childCount) {
            val view = requireView().findViewById<LinearLayout>(R.id.p3ll2).getChildAt(i)
            val ts1 = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(view.x, -DimenUtils.getScreenWidth(requireContext()).toFloat()));
            fa += 100;
            ts1.setDuration(fa);
            imgHideArr.add(ts1)
        }


        // Each page-4 element enters from one screen width to translationX 0 with its own
        // duration: 400ms for the text, 200ms, 300ms and 350ms for the images. They are played
        // together with overshoot.
        val p4_TvVa1 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.p4_tv), "translationX", *floatArrayOf(DimenUtils.getScreenWidth(requireContext()).toFloat(), 0f));
        p4_TvVa1.duration = 400;
        val p4_img1_Va1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.p4_img1), "translationX", *floatArrayOf(DimenUtils.getScreenWidth(requireContext()).toFloat(), 0f));
        p4_img1_Va1.duration = 200;
        val p4_img2_Va1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.p4_img2), "translationX", *floatArrayOf(DimenUtils.getScreenWidth(requireContext()).toFloat(), 0f));
        p4_img2_Va1.duration = 300;
        val p4_img3_Va1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.p4_img3), "translationX", *floatArrayOf(DimenUtils.getScreenWidth(requireContext()).toFloat(), 0f));
        p4_img3_Va1.duration = 350;
        // Both callbacks are attached before img_imgHideArrSet starts below, so the page-4 entry
        // and the swipe re-enable are never missed.
        img_imgHideArrSet.onAnimEnd {
            requireView().findViewById<View>(R.id.page4).visibility = View.VISIBLE;
            img_textPlayTogetherSet.playTogether(p4_TvVa1, p4_img1_Va1, p4_img2_Va1, p4_img3_Va1)
            img_textPlayTogetherSet.interpolator = OvershootInterpolator()
            img_textPlayTogetherSet.start()
        }

        img_textPlayTogetherSet.onAnimEnd {
            canSlide =true
        }
        img_imgHideArrSet.playTogether(imgHideArr.toCollection(ArrayList()))
        img_imgHideArrSet.start()

    }

    /**
     * 切换到第五页
     */
    private  fun dealPage5Anim(reverse: Boolean) {
        // With 4 pages there is no login page, so there is nothing to show and the method returns
        // at once. It does not touch canSlide.
        if(mMaxPage==4) return
        val img_textPlayTogetherSet = AnimatorSet();

        val p4_TvVa1 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.p4_tv), "translationX", *floatArrayOf(requireView().findViewById<TextView>(R.id.p4_tv).x, -DimenUtils.getScreenWidth(requireContext()).toFloat()))
        p4_TvVa1.duration = 400;
        val p4_img1_Va1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.p4_img1), "translationX", *floatArrayOf(requireView().findViewById<ImageView>(R.id.p4_img1).x, -DimenUtils.getScreenWidth(requireContext()).toFloat()))
        p4_img1_Va1.duration = 100;
        // img2's starting value subtracts img1's width and half of the screen width left over
        // beyond 330dp. For example, on a 1080px screen where 330dp converts to 990px, an x of 500
        // and a 200px-wide img1 give 500 - 200 - 45 = 255.
        val p4_img2_Va1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.p4_img2), "translationX", requireView().findViewById<ImageView>(R.id.p4_img2).x - requireView().findViewById<ImageView>(R.id.p4_img1).width - (DimenUtils.getScreenWidth(requireContext()) - DimenUtils.dpToPxInt(requireContext(),330)) / 2, -DimenUtils.getScreenWidth(requireContext()).toFloat());
        p4_img2_Va1.duration = 200;
        val p4_img3_Va1 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.p4_img3), "translationX", *floatArrayOf(requireView().findViewById<ImageView>(R.id.p4_img3).x, -DimenUtils.getScreenWidth(requireContext()).toFloat()))
        p4_img3_Va1.duration = 200;

        // p5Content, which holds the login page, slides in from the right over 300ms. At the same
        // time the page-4 elements accelerate off to the left.
        val rtView_value1 = ObjectAnimator.ofFloat(requireView().findViewById<FrameLayout>(R.id.p5Content), "translationX", DimenUtils.getScreenWidth(requireContext()).toFloat(), 0f)
        rtView_value1.duration = 300;


        img_textPlayTogetherSet.playTogether(p4_TvVa1, p4_img1_Va1, p4_img2_Va1, p4_img3_Va1, rtView_value1)
        img_textPlayTogetherSet.interpolator = AccelerateInterpolator()
        img_textPlayTogetherSet.start()

        requireView().findViewById<View>(R.id.page5).visibility = View.VISIBLE
        //如果是登录页，应该隐藏indicator
        requireView().findViewById<RelativeLayout>(R.id.indicatiorLayout).visibility = View.GONE
    }

    //设置导航兰线显示
    /** Jumps to a page; a page past the last one leaves the guide. */
    private fun goToPage(page: Int) {
        // A target at or past mMaxPage ends the guide through finishPage. mCurPage and the
        // indicator are then left unchanged.
        if (page >= mMaxPage) {
            finishPage()
            return
        }
        mCurPage = page
        setIndicatorChoose(page)
    }

    private fun setIndicatorChoose(page: Int, reverse: Boolean = false) {
        // Without an attached activity, requireActivity below would throw, so the method stops
        // here.
        if(activity==null) return
            // Every indicator child from 0 to 4 is reset to 10dp high, and then the chosen one is
            // stretched to MATCH_PARENT. getChildAt returns null for a missing index, and the ?.
            // chain skips it.
            for (i in 0..4) {
                requireView().findViewById<RelativeLayout>(R.id.indicatiorLayout).getChildAt(i)?.layoutParams?.height =
                    DimenUtils.dpToPxInt(requireActivity(),10)
            }
            requireView().findViewById<RelativeLayout>(R.id.indicatiorLayout).getChildAt(page)?.layoutParams?.height =
                LinearLayout.LayoutParams.MATCH_PARENT
            requireView().findViewById<RelativeLayout>(R.id.indicatiorLayout)?.requestLayout()
            // Page 0 has no case here. Its animation is started from initView, so only indices 1
            // to 4 map to transitions.
            when (page) {
                1 -> {
                    dealPage2Anim(reverse)
                }
                2 -> {
                    dealpage3Anim(reverse)
                }
                3 -> {
                    dealPage4Anim(reverse)
                }
                4 -> {
                    dealPage5Anim(reverse)
                }
            }

    }

    /**
     * The status-bar colour and helper setup run when the fragment is attached to its
     * ContainerActivity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.init(containerActivity)
    }

    override fun onClick(v: View?) {
        // The exit button asks for page mMaxPage, which is always at or past the last page.
        // goToPage therefore ends the guide.
        if (v == requireView().findViewById<ImageView>(R.id.anim_exit)) {
            goToPage(mMaxPage)
        } else if (v == requireView().findViewById<TextView>(R.id.login_wx)) {
        } else if (v == requireView().findViewById<TextView>(R.id.login_qq)) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept in mView as well as returned, so initView can reach it.
        mView = inflater.inflate(R.layout.fragment_launch_anim, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view-dependent setup starts here, once requireView() has a view to return.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to the hosted LoginFragment under the tag set in initView.
        // That fragment is added only when no user was found, so in the logged-in case the method
        // returns here.
        val fragment=childFragmentManager.findFragmentByTag("anim_loginFragment") ?:return
        (fragment as BaseFragment).onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is reported as consumed without changing any state.
        event ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both positions are seeded from the down point: firstMove for the total distance,
                // downX for step-by-step drag.
                firstMove = event.x
                downX = event.x
                Logger.log(TAG, "ACTION_DOWN>>${firstMove}")
            }
            MotionEvent.ACTION_MOVE -> {
                Logger.log(TAG, "ACTION_MOVE>> ${event.x} ===offset>>>${event.x - firstMove}")
                // A move is ignored when downX is 0, when the finger moved right or not at all
                // since the last sample, or while a transition runs. Only leftward steps get
                // through.
                if (downX == 0f || event.x - downX >= 0 || !canSlide) return true
                // Each accepted move shifts the current page's views by the step alone. For
                // example, downX 300 and event.x 290 give an offset of -10: the views move 10px
                // left, and downX becomes 290.
                val offset = event.x - downX
                downX = event.x
                if (offset < -1) {
                    // The views dragged match the page on screen: the text block on page 0, the
                    // person on page 1, both row containers on page 2 and the four page-4 elements
                    // on page 3. Other pages are not dragged.
                    when (mCurPage) {
                        0 -> {
                            requireView().findViewById<View>(R.id.page1)
                                .findViewById<LinearLayout>(R.id.p1_ll1).x = requireView().findViewById<View>(R.id.page1).findViewById<LinearLayout>(R.id.p1_ll1).x + offset
                        }
                        1 -> {
                            requireView().findViewById<ImageView>(R.id.img_people).x = requireView().findViewById<ImageView>(R.id.img_people).x + offset
                        }
                        2 -> {
                            requireView().findViewById<RelativeLayout>(R.id.p3ll1).x = requireView().findViewById<RelativeLayout>(R.id.p3ll1).x + offset
                            requireView().findViewById<LinearLayout>(R.id.p3ll2).x = requireView().findViewById<LinearLayout>(R.id.p3ll2).x + offset
                        }
                        3 -> {
                            requireView().findViewById<TextView>(R.id.p4_tv).x = requireView().findViewById<TextView>(R.id.p4_tv).x + offset
                            requireView().findViewById<ImageView>(R.id.p4_img1).x = requireView().findViewById<ImageView>(R.id.p4_img1).x + offset
                            requireView().findViewById<ImageView>(R.id.p4_img2).x = requireView().findViewById<ImageView>(R.id.p4_img2).x + offset
                            requireView().findViewById<ImageView>(R.id.p4_img3).x = requireView().findViewById<ImageView>(R.id.p4_img3).x + offset
                            Logger.log(TAG, "img2->${requireView().findViewById<ImageView>(R.id.p4_img2).x}")
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // A swipe counts only if it moved more than 50px from the down point. Rightward
                // swipes are ignored, and leftward ones also need canSlide.
                val diffX = (event.x - firstMove)
                Logger.log(TAG, "ACTION_UP>> ${event.x} ===offset>>>${diffX}")
                if (abs(diffX) > 50) {
                    if (diffX > 0) {
                        // 右滑不处理
                    } else {
                        if (!canSlide) return true
                        when {
                            // For example, with mMaxPage 5 and mCurPage 2, a swipe moves to page 3
                            // and plays dealPage4Anim. At mCurPage 4 of 5 (the login page) neither
                            // case matches, so further swipes do nothing.
                            mCurPage < mMaxPage - 1 -> {
                                mCurPage++
                                setIndicatorChoose(mCurPage)
                            }
                            // With 4 pages, a swipe on the last page calls goToPage(5). Since 5 ≥
                            // 4, this ends the guide.
                            mMaxPage == 4 && mCurPage == mMaxPage - 1 -> {
                                goToPage(5)
                            }
                        }
                    }
                    Logger.log("LaunchAnim", "滑动->diffX=${event.x}-${firstMove}=${diffX}  curPage=${mCurPage}");
                }

            }
        }

        // Every event is reported as consumed, including ignored ones, so the touch stream keeps
        // coming to this listener.
        return true
    }

    /**
     * The override has an empty body, so a back press routed to this fragment has no effect during
     * the guide.
     */
    override fun onBackPressed() {}
}
