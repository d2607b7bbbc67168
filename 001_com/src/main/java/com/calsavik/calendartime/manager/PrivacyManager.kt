/*
 * Runs app-lock verification through the androidx biometric prompt, falling back to the system
 * lock-screen confirmation intent when strong biometrics are unavailable. All state lives in this
 * singleton: the prompt, the keyguard manager, one listener and the entering flag, which is handed
 * back to the listener on success. Callers first go through setAuthenticationListener or
 * startAuthentication, so that initFingerManager creates the prompt and keyguard manager;
 * verifyCredential then starts the check. reset clears these objects so a later activity builds
 * fresh ones. AuthLock is marked as authenticating when the prompt is shown and cleared in each
 * prompt callback.
 */
package com.calsavik.calendartime.manager

import android.annotation.TargetApi
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.AuthLock
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.utils.DialogUtils

object PrivacyManager {
    private var cancellationSignal = CancellationSignal()
    private var TAG = "PrivacyManager"
    /**
     * Built on first use from application-context strings, so the title and subtitle keep the text
     * resolved at that moment; device credential is allowed, so the prompt also accepts the
     * lock-screen PIN, pattern or password.
     */
    private val promptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder().setTitle(ZjzyApplication.getContext().getString(R.string.privacy_protection_verification))
            .setSubtitle(ZjzyApplication.getContext().getString(R.string.please_verify_your_fingerprint))
            .setConfirmationRequired(false).setDeviceCredentialAllowed(true).build()
    }

    private var listener: AuthenticationListener? = null

    private var keyguardManager: KeyguardManager? = null
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * Overwritten by every verifyCredential call and read back in onAuthenticationSucceeded.
     */
    private var entering = true


    /**
     * 设置密码验证、指纹验证 模块
     */
    fun startAuthentication(context: FragmentActivity): Boolean {
        // Creates the prompt and keyguard manager first, because verifyCredential reads
        // keyguardManager.
        initFingerManager(context)
        return verifyCredential(context, true)
    }

    /**
     * Returns false only when the device has no secure lock screen, after showing a dialog. Every
     * other branch, including the toast-only one, returns true, so true means a check was started
     * or a tip shown, not that the user passed.
     */
    fun verifyCredential(activity: FragmentActivity?, entering: Boolean): Boolean {
        this.entering = entering
        // 1. 检查系统是否开启键盘锁
        if (!keyguardManager?.isKeyguardSecure!!) {
            showDeviceNotSecureDialog(activity!!)
            return false
        }

        // 2. 直接显示指纹验证框
        if (isFingerprintAvailable(activity!!)) {
            // A signal cancelled by an earlier success is replaced, so it starts uncancelled for
            // this attempt.
            if (cancellationSignal.isCanceled) cancellationSignal = CancellationSignal()
            biometricPrompt?.authenticate(promptInfo)
            AuthLock.setAuthenticating(true)
        } else if (listener != null) {
            // 将系统锁屏验证的 Intent 交给监听者处理
            val confirmIntent = keyguardManager?.createConfirmDeviceCredentialIntent(
                null, null
            )
            if (confirmIntent != null) {
                confirmIntent.putExtra("enter", entering)
                listener?.onCredentialIntent(confirmIntent)
            }
        } else {
            val tipMsg = activity.getString(R.string.fingerprint_unlock_is_not_turned_on)
            ToastUtils.showAnchoredToast(tipMsg, activity.window.decorView)
        }
        return true
    }

    private fun initFingerManager(activity: FragmentActivity) {
        // Created once and kept until reset, bound to the activity passed in at that time; reset
        // lets a later activity get its own prompt.
        if (biometricPrompt == null) {
            val executor = ContextCompat.getMainExecutor(activity)
            // 注册一个指纹监听器，当用户将手放在指纹传感器上方时，可以响应指纹
            biometricPrompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                    AuthLock.setAuthenticating(false)
                    listener?.onError(errMsgId, errString)
                }

                // Called for each non-matching biometric; the prompt itself stays open for another
                // try.
                override fun onAuthenticationFailed() {
                    AuthLock.setAuthenticating(false)
                    // 这里的失败回调表示 用户输入的指纹与系统存储的不一致，认证失败
                    listener?.onFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // 这里的成功回调表示 用户输入了正确的指纹或锁屏密码，认证成功
                    AuthLock.setAuthenticating(false)
                    listener?.onSucceeded(entering)
                    cancellationSignal.cancel()
                }
            })
        }
        if (keyguardManager == null) {
            //通过KeyguardManager类获取键盘锁屏管理器，用于键盘锁屏
            keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        }
    }

    /**
     * 检查系统是否开启指纹功能
     */
    private fun isFingerprintAvailable(context: Context): Boolean {
        // Only BIOMETRIC_STRONG counts, so devices with only weaker biometrics get false and take
        // the credential-intent or toast path.
        return BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * promptInfo is not rebuilt after reset, so its strings persist.
     */
    fun reset() {
        listener = null
        biometricPrompt = null
        keyguardManager = null
    }

    /**
     * 设置验证后的回调
     */
    fun setAuthenticationListener(context: FragmentActivity, onAuthentication: AuthenticationListener) {
        initFingerManager(context)
        // Only the first listener is kept; later calls are ignored until reset sets it back to
        // null.
        if (listener == null) {
            listener = onAuthentication
        }
    }

    interface AuthenticationListener {
        fun onSucceeded(entering: Boolean)

        fun onCredentialIntent(intent: Intent)

        fun onHelp(helpMsgId: Int, helpString: CharSequence?)

        fun onError(errMsgId: Int, errString: CharSequence?)

        fun onFailed()
    }

    /**
     * The dialog listener only dismisses the dialog and no AuthenticationListener callback runs,
     * so callers learn of this case only from verifyCredential returning false.
     */
    private fun showDeviceNotSecureDialog(context: Context) {
        DialogUtils.showDeviceNotSecureDialog(context, object : DialogUtils.DialogListener {
            override fun onDismiss(dialog: Dialog) {
                dialog.dismiss()
            }
        })
    }}
