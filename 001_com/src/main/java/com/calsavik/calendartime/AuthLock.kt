package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/**
 * The app lock: a gesture pattern and/or the system check (fingerprint, face or device credential),
 * asked for when the app comes back after the screen was off. While a check is running the app
 * counts as unlocked, so the check's own pause does not lock it again.
 */
object AuthLock {
    enum class AuthMode { PATTERN, SYSTEM }
    enum class AuthType { PWD_CHECK, ACOUNT_UNLOCK }
    enum class BiometricType { NONE, FACE, FINGER, PATTERN }

    private const val KEY_ENABLED = "key_auth_lock_"
    private const val KEY_PASSWORD = "key_auth_lock_pattern"
    private var authenticating = false
    private var pendingResult = false
    private var systemAuthPending = false

    fun isEnabled(mode: AuthMode): Boolean = SpManager.getCommonBool(KEY_ENABLED + mode.name)

    fun setEnabled(mode: AuthMode, enabled: Boolean) = SpManager.commonSetBool(KEY_ENABLED + mode.name, enabled)

    fun isLockEnabled() = isEnabled(AuthMode.PATTERN) || isEnabled(AuthMode.SYSTEM)

    fun isUnlocked() = authenticating || pendingResult || systemAuthPending

    fun setAuthenticating(value: Boolean) {
        authenticating = value
    }

    fun setPendingResult(value: Boolean) {
        pendingResult = value
    }

    fun setSystemAuthPending(value: Boolean) {
        systemAuthPending = value
    }

    /** The system check comes first when it is on; otherwise the pattern. */
    fun getBiometricType(): BiometricType = when {
        isEnabled(AuthMode.SYSTEM) -> BiometricType.FINGER
        isEnabled(AuthMode.PATTERN) -> BiometricType.PATTERN
        else -> BiometricType.NONE
    }

    /** The pattern is kept encoded (Codec.encode of its cell list, e.g. "[0, 1, 2]"). */
    fun savePassword(pattern: String) = SpManager.setCommString(KEY_PASSWORD, Codec.encode(pattern, false))

    fun getPassword(): String = SpManager.getCommStringValue(KEY_PASSWORD, "")

    fun clear() = SpManager.setCommString(KEY_PASSWORD, "")

    fun getRequestCode() = 0x5101
    fun getSystemAuthRequestCode() = 0x5102
    fun getPatternCheckRequestCode() = 0x5103
}
