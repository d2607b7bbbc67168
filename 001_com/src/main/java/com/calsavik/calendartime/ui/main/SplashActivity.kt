package com.calsavik.calendartime.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ActivitySplashBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.fragment.LaunchAgreementFragment
import com.calsavik.calendartime.utils.PayChannelType

/**
 * The launcher page. First start (agreement not accepted): the privacy agreement page, then the home
 * with the onboarding on top of it (the questionnaire, or the guide for A/B group B). Later starts go
 * to the home. No splash ads are served, so the skip buttons stay hidden.
 */
class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launched = true
        active = true
        restarted = ZjzyApplication.hasEnteredBackground
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.SkipAd.visibility = View.GONE
        binding.vipSkipAd.visibility = View.GONE
        // A launcher tap while the app already has a task only brings that task forward.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }
        if (savedInstanceState != null) return
        if (SpManager.getDailyAttendanceAgreement()) {
            openHome(false)
        } else {
            ContainerActivity.startFragmentForResult(this, LaunchAgreementFragment::class.java, null, REQUEST_AGREEMENT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_AGREEMENT) return
        if (resultCode == RESULT_AGREE) {
            SpManager.setDailyAttendanceAgreement(true)
            ZjzyApplication.instance.onAgreementAccepted()
            firstLaunch = true
            openHome(true)
        } else {
            finish()
        }
    }

    private fun openHome(withOnboarding: Boolean) {
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent.extras ?: Bundle()))
        if (withOnboarding) {
            val guideB = SpManager.getCommonInt(PayChannelType.getAbKey()) == 2
            startActivity(Intent(this, if (guideB) SplashGuideActivity::class.java else QuestionActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        active = false
    }

    companion object {
        const val REQUEST_AGREEMENT = 1001
        const val RESULT_AGREE = 10000
        private var launched = false
        private var active = false
        private var restarted = false
        private var firstLaunch = false

        /** The splash ran in this process. */
        fun isEnabled() = launched

        /** Splash ads are not served. */
        fun isAdEnabled() = false

        fun isSplashActive() = active

        /** This splash came after the app had already been in the background (a warm start). */
        fun isRestarted() = restarted

        /** The user agreed to the privacy terms in this run: the app's first start. */
        fun isFirstLaunch() = firstLaunch
    }
}
