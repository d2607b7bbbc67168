/*
 * Gathers top-level helpers and extension functions used across the app: screen and system-bar
 * measurement, system UI flag toggling, activity and fragment launching, permission checks,
 * toasts, file saving from content URIs or Base64 text, MIME lookup, date-string parsing, path
 * slicing and crash reporting. The only mutable shared state is the top-level toast, which
 * showCustomToast cancels and replaces so at most one custom toast from it is on screen. The
 * navigation-bar helpers chain: getNavigationBarHeightIfShown asks isNavigationBarShown, which
 * compares the visible frame with getScreenRealHeight minus getStatusBarHeight. The immersive and
 * bar-showing helpers go through setSystemUiFlags and clearSystemUiFlags, which OR in or mask out
 * bits on the decor view.
 */
@file:JvmName("CommonExtKt")

package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.BugData
import com.calsavik.calendartime.manager.SpManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.regex.Pattern

// Toast 防抖
var toast: Toast? = null

/**
 * Returns the navigation bar height in pixels only when isNavigationBarShown reports it visible.
 * It returns 0 when the bar is judged hidden, or when the framework "navigation_bar_height" dimen
 * is not found (identifier 0). The activity argument feeds the visibility check, while the dimen
 * is read from the receiver's resources.
 */
fun Activity.getNavigationBarHeightIfShown(activity: Activity): Int {
    var result = 0
    if (isNavigationBarShown(activity)) {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
    }
    return result
}

@Synchronized
fun saveUriToFile(uri: Uri?, filePath: String, prefix: String): String? {
    if (uri == null) return null
    val parcelFileDescriptor: ParcelFileDescriptor
    parcelFileDescriptor = ZjzyApplication.application.contentResolver.openFileDescriptor(uri, "r")!!
    val fileDescriptor = parcelFileDescriptor.fileDescriptor
    val inputStream = FileInputStream(fileDescriptor)
    // createEmptyFile deletes any file already at that name, so two calls in the same millisecond
    // with the same prefix reuse one name rather than fail.
    val file = createEmptyFile(filePath, "${prefix}_${System.currentTimeMillis()}.png")
    val fileOutputStream = FileOutputStream(file)
    var result = ""
    try {
        // Each value the copy callback passes is logged under the "uploadImage" tag through
        // logUploadPath.
        StreamUtils.copy(inputStream, fileOutputStream) {
            logUploadPath(it)
        }
        result = file.absolutePath
    } catch (e: Exception) {
    } finally {
        // The finally block flushes and closes the output, then closes the input stream and the
        // descriptor, whether or not the copy succeeded.
        fileOutputStream.flush()
        fileOutputStream.close()
        inputStream.close()
        parcelFileDescriptor.close()
    }
    return result
}

/**
 * Writes Base64 image data through Base64ImageWriter to a new file named prefix_<millis>.png under
 * filePath and returns that file's absolute path. Null input gives null. Any exception while
 * creating the file or writing gives "".
 */
fun saveBase64ToFile(base64: String?, filePath: String, prefix: String): String? {
    if (base64 == null) return null
    val file: File?
    try {
        file = createFreshFile(filePath, "${prefix}_${System.currentTimeMillis()}.png")
    } catch (e: Exception) {
        return ""
    }
    if (file == null) return ""
    val fileOutputStream = FileOutputStream(file)
    try {
        Base64ImageWriter.write(base64, file.absolutePath)
        return file.absolutePath
    } catch (e: Exception) {
        return ""
    } finally {
        fileOutputStream.flush()
        fileOutputStream.close()
    }
}

/**
 * Ensures dirPath exists, deletes any file already at dirPath/fileName and creates a new empty
 * one, so the caller always starts from a zero-length file. The mkdirs result is not checked, so a
 * directory that cannot be made surfaces as an IOException from createNewFile.
 */
@Throws(IOException::class)
private fun createEmptyFile(dirPath: String, fileName: String): File {
    val dir = File(dirPath)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val file = File(dirPath, fileName)
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    return file
}

/**
 * Performs the same three steps as createEmptyFile: make the directory, delete any existing file,
 * create an empty one.
 */
@Throws(IOException::class)
private fun createFreshFile(dirPath: String, fileName: String): File {
    val dir = File(dirPath)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val file = File(dirPath, fileName)
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    return file
}

private fun logUploadPath(f: Float?) {
    LogUtils.log("uploadImage", "getPicPath->$f")
}

/**
 * Counts the bar as shown whenever the visible window frame height differs from the real display
 * height minus the status bar. For example, real height 2400 and status bar 80 give 2320, so a
 * frame of 2200 returns true and a frame of 2320 returns false. Any exception, such as a missing
 * status bar dimen, returns false.
 */
fun Activity.isNavigationBarShown(activity: Activity): Boolean {
    return try {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = getScreenRealHeight(activity)
        val statusBarHeight = getStatusBarHeight()
        rect.height() != screenHeight - statusBarHeight
    } catch (e: Exception) {
        false
    }
}

/**
 * getRealSize includes the areas covered by system decorations, so y is the full physical display
 * height in the current orientation.
 */
private fun getScreenRealHeight(activity: Activity): Int {
    val manager: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outPoint = Point()
    manager.defaultDisplay.getRealSize(outPoint)
    return outPoint.y
}

/**
 * Uses the same real-size query as getScreenRealHeight but returns both width and height.
 */
fun Context.getRealScreenSize(): Point {
    val point = Point()
    getWindowManager().defaultDisplay.getRealSize(point)
    return point
}

/**
 * Looks the name up in the application's package rather than this context's. defType defaults to
 * "id", so view ids resolve from a bare name. The result is 0 when no resource matches.
 */
fun Context.getResourceId(name: String, defType: String = "id"): Int {
    return resources.getIdentifier(
        name,
        defType,
        ZjzyApplication.application.packageName
    )
}

/**
 * Resolves a drawable by name in this context's package; 0 means no drawable has that name.
 */
fun Context.getDrawableResId(name: String): Int =
    resources.getIdentifier(name, "drawable", packageName)

/**
 * Prefers DeviceUtils.getDeviceId. When that returns null or an empty string, or throws, it falls
 * back to the UUID from SpManager with hyphens removed, so a 36-character UUID becomes 32
 * characters.
 */
@SuppressLint("MissingPermission")
fun Context.getDeviceId(): String? {
    var deviceId: String?
    try {
        deviceId = DeviceUtils.getDeviceId(this)
        if (deviceId == null || deviceId.length == 0) {
            deviceId = SpManager.getUUID().replace("-", "")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        deviceId = SpManager.getUUID().replace("-", "")
    }
    return deviceId
}

/**
 * A missing framework dimen yields id 0, and getDimensionPixelSize then throws
 * Resources.NotFoundException rather than returning 0. isNavigationBarShown catches that
 * exception.
 */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun Context.getWindowManager(): WindowManager =
    getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Starts activity T with optional extras. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
 * start an activity, so it is added there. A requestCode of -1 means no result is wanted. From a
 * non-Activity context any requestCode is ignored, because only an Activity can receive a result.
 */
inline fun <reified T : Activity> Context.startActivityOfType(
    bundle: Bundle? = null,
    requestCode: Int = -1
) {
    val intent = Intent(this, T::class.java)
    if (bundle != null) intent.putExtras(bundle)
    val isActivity = this is Activity
    if (!isActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    if (requestCode == -1) {
        startActivity(intent)
    } else {
        if (isActivity) {
            (this as Activity).startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
        }
    }
}

/**
 * Launches T with a shared-element scene transition. The status and navigation bar background
 * views are added to the caller's pairs under the window's reserved transition names. A
 * requestCode of -1 uses startActivity; any other value uses startActivityForResult with the same
 * options bundle.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline fun <reified T : Activity> Activity.startActivityWithSharedElements(
    bundle: Bundle? = null,
    pairs: Array<out Pair<View, String>>,
    requestCode: Int = -1
) {
    val intent = Intent(this, T::class.java)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    // Either background view can be absent, so each one is added only when findViewById returns
    // it.
    val sBarBg = findViewById<View>(android.R.id.statusBarBackground)
    val nBarBg = findViewById<View>(android.R.id.navigationBarBackground)
    var allPairs = mutableListOf<Pair<View, String>>()
    sBarBg?.let { allPairs.add(Pair.create(it, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME)) }
    nBarBg?.let { allPairs.add(Pair.create(it, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME)) }

    val options = ActivityOptions.makeSceneTransitionAnimation(this, *pairs, *allPairs.toTypedArray())
    if (requestCode == -1) {
        startActivity(intent, options.toBundle())
    } else {
        startActivityForResult(intent, requestCode, options.toBundle())
    }
}

fun Context.hasSoftNavigationBar(): Boolean {
    //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
    var hasSoftwareKeys = false
    // The starting value comes from the framework bool config_showNavigationBar. It stays false
    // when that resource does not exist.
    val resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    if (resourceId > 0) {
        hasSoftwareKeys = resources.getBoolean(resourceId)
    }
    // The "qemu.hw.mainkeys" system property overrides the resource value: "1" means no soft keys
    // and "0" means soft keys. Any other value, including empty, keeps the resource value. If
    // reflection fails, the resource value is kept.
    try {
        // SystemProperties is a hidden platform class, so it is reached by reflection. Its get
        // method is static, so the receiver passed to invoke is ignored.
        val c = Class.forName("android.os.SystemProperties")
        val m = c.getMethod("get", String::class.java)
        val navBarOverride = m.invoke(c, "qemu.hw.mainkeys") as String
        if ("1" == navBarOverride) {
            hasSoftwareKeys = false
        } else if ("0" == navBarOverride) {
            hasSoftwareKeys = true
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return hasSoftwareKeys

}

/**
 * Assigns the flags outright instead of ORing them in. Any flags set earlier, such as
 * layout-stable, are cleared, unlike the setSystemUiFlags path.
 */
@Suppress("DEPRECATION", "deprecation")
fun Window.hideSystemBars() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN

}

/**
 * ORs flags in through setSystemUiFlags, keeping those already set. It hides the navigation bar
 * and lays content out behind it with a stable layout, and leaves the status bar alone.
 */
@Suppress("DEPRECATION")
fun Activity.enterImmersiveMode() {
    setSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}

/**
 * Hides the status bar and lays content out beneath it, leaving navigation bar visibility
 * unchanged.
 */
fun Activity.enterStickyImmersiveMode() {
    setSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

/**
 * getRealMetrics includes the system bar areas. getScreenHeightMetrics uses getMetrics, so the two
 * can report different heights on the same device.
 */
fun Context.getScreenHeight(): Int {
    val dm = DisplayMetrics()
    (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        .getRealMetrics(dm)
    return dm.heightPixels
}

/**
 * The pattern must match the whole string and accepts only ASCII digits. "123" is numeric, while
 * "-1" and "1.5" are not. The empty string also counts as numeric, because * allows zero digits.
 */
fun String.isNumeric(): Boolean {
    val pattern = Pattern.compile("[0-9]*")
    return pattern.matcher(this).matches()
}

/**
 * find() succeeds on the first match anywhere in the string. A single space, underscore, ASCII or
 * full-width punctuation mark, newline, carriage return or tab makes the result true; letters and
 * digits alone give false.
 */
fun String.containsSpecialChars(): Boolean {
    val pattern =
        Pattern.compile("[ _`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》]|\n|\r|\t")
    val matcher = pattern.matcher(this)
    return matcher.find()
}

fun Fragment.removeFragment() {
    // When the fragment has no host activity, the safe calls skip every step. commit() is
    // asynchronous and throws IllegalStateException if the host has already saved its state.
    val manager = this?.activity?.supportFragmentManager
    val transaction = manager?.beginTransaction()
    transaction?.remove(this)
    transaction?.commit()
}

/**
 * 结束并移除以当前Activity为根的任务
 */
fun Activity.finishAndRemoveTasks() {
    // Finishes every app task whose base intent's component class equals this activity's class, so
    // several matching tasks are all removed. An empty task list simply skips the loop.
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appTasks = activityManager.appTasks
    if (appTasks.size > 0) {
        for (task in appTasks) {
            if (task.taskInfo.baseIntent.component?.className == this.javaClass.name) {
                task.finishAndRemoveTask()
            }
        }
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // When there is no active network, activeNetworkInfo is null, the comparison with true fails,
    // and the result is false.
    return connectivityManager.activeNetworkInfo?.isAvailable == true
}

fun Activity.setSystemUiFlags(flags: Int) {
    // ORs flags into the current decor view visibility, so bits already set stay on.
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or flags
}

fun Activity.clearSystemUiFlags(flags: Int) {
    // ANDs the visibility with the inverse of flags, clearing only those bits. For example,
    // visibility 0x1006 with flags 0x4 leaves 0x1002.
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and flags.inv()
}

fun Activity.exitFullScreen() {
    // Clears only SYSTEM_UI_FLAG_FULLSCREEN. This brings back the status bar hidden by
    // enterStickyImmersiveMode, while that function's layout flags stay set.
    clearSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN)
}

fun Activity.showNavigationBar() {
    // Clears only the hide-navigation bit. The immersive and layout flags set by
    // enterImmersiveMode remain.
    clearSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}
/**
 * getMetrics reports the app's usable display area, which can be smaller than the real size used
 * by getRealScreenSize.
 */
fun Context.getScreenWidth(): Int {
    val dm = DisplayMetrics()
    (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
    return dm.widthPixels
}

/**
 * Gives the usable-area height from getMetrics. showCustomToast uses it for its default vertical
 * offset.
 */
fun Context.getScreenHeightMetrics(): Int {
    val dm = DisplayMetrics()
    (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
    return dm.heightPixels
}


/**
 * dp转px
 */
fun Context.dpToPx(dp: Float): Int {
    // Converts with this context's density and truncates toward zero. For example, 10dp at density
    // 2.75 is 27.5, which becomes 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    ).toInt();
}

fun Context.dpToPxInt(dp: Int): Int {
    // Applies the same density conversion to whole-dp input, with the same truncation.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, (dp + 0).toFloat(), resources.displayMetrics
    ).toInt()
}
/**
 * Uses the system resources' density instead of a context's, and adds 0.5 without truncating. For
 * example, 10 at density 2.75 gives 28.0.
 */
fun dipToPxFloat(dipValue: Float): Float {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return dipValue * scale + 0.5f
}
/**
 * Adding 0.5 before truncating rounds positive results half up. For example, 10 at density 2.75
 * gives 27.5 + 0.5 = 28, where dpToPx gives 27 for the same input.
 */
fun dipToPx(dipValue: Float): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

fun Context.logContent(content: String) {
}

/**
 * Lookup table for getMimeType. Each entry pairs a lowercase extension, including its leading dot,
 * with a MIME type. The final empty key pairs with the wildcard type.
 */
private val mimeTypeTable = arrayOf(
    arrayOf(".3gp", "video/3gpp"),
    arrayOf(".apk", "application/vnd.android.package-archive"),
    arrayOf(".asf", "video/x-ms-asf"),
    arrayOf(".avi", "video/x-msvideo"),
    arrayOf(".bin", "application/octet-stream"),
    arrayOf(".bmp", "image/bmp"),
    arrayOf(".c", "text/plain"),
    arrayOf(".class", "application/octet-stream"),
    arrayOf(".conf", "text/plain"),
    arrayOf(".cpp", "text/plain"),
    arrayOf(".doc", "application/msword"),
    arrayOf(
        ".docx",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    ),
    arrayOf(".xls", "application/vnd.ms-excel"),
    arrayOf(
        ".xlsx",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    ),
    arrayOf(".exe", "application/octet-stream"),
    arrayOf(".gif", "image/gif"),
    arrayOf(".gtar", "application/x-gtar"),
    arrayOf(".gz", "application/x-gzip"),
    arrayOf(".h", "text/plain"),
    arrayOf(".htm", "text/html"),
    arrayOf(".html", "text/html"),
    arrayOf(".jar", "application/java-archive"),
    arrayOf(".java", "text/plain"),
    arrayOf(".jpeg", "image/jpeg"),
    arrayOf(".jpg", "image/jpeg"),
    arrayOf(".js", "application/x-javascript"),
    arrayOf(".log", "text/plain"),
    arrayOf(".m3u", "audio/x-mpegurl"),
    arrayOf(".m4a", "audio/mp4a-latm"),
    arrayOf(".m4b", "audio/mp4a-latm"),
    arrayOf(".m4p", "audio/mp4a-latm"),
    arrayOf(".m4u", "video/vnd.mpegurl"),
    arrayOf(".m4v", "video/x-m4v"),
    arrayOf(".mov", "video/quicktime"),
    arrayOf(".mp2", "audio/x-mpeg"),
    arrayOf(".mp3", "audio/x-mpeg"),
    arrayOf(".mp4", "video/mp4"),
    arrayOf(".mpc", "application/vnd.mpohun.certificate"),
    arrayOf(".mpe", "video/mpeg"),
    arrayOf(".mpeg", "video/mpeg"),
    arrayOf(".mpg", "video/mpeg"),
    arrayOf(".mpg4", "video/mp4"),
    arrayOf(".mpga", "audio/mpeg"),
    arrayOf(".msg", "application/vnd.ms-outlook"),
    arrayOf(".ogg", "audio/ogg"),
    arrayOf(".pdf", "application/pdf"),
    arrayOf(".png", "image/png"),
    arrayOf(".pps", "application/vnd.ms-powerpoint"),
    arrayOf(".ppt", "application/vnd.ms-powerpoint"),
    arrayOf(
        ".pptx",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    ),
    arrayOf(".prop", "text/plain"),
    arrayOf(".rc", "text/plain"),
    arrayOf(".rmvb", "audio/x-pn-realaudio"),
    arrayOf(".rtf", "application/rtf"),
    arrayOf(".sh", "text/plain"),
    arrayOf(".tar", "application/x-tar"),
    arrayOf(".tgz", "application/x-compressed"),
    arrayOf(".txt", "text/plain"),
    arrayOf(".wav", "audio/x-wav"),
    arrayOf(".wma", "audio/x-ms-wma"),
    arrayOf(".wmv", "audio/x-ms-wmv"),
    arrayOf(".wps", "application/vnd.ms-works"),
    arrayOf(".xml", "text/plain"),
    arrayOf(".z", "application/x-compress"),
    arrayOf(".zip", "application/x-zip-compressed"),
    arrayOf("", "*/*")
)

fun Context.getColorInt(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun Context.getColorStateList(colorId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorId)
}

/**
 * measure(0, 0) passes UNSPECIFIED specs, so the group reports its wrapped content size. That size
 * sets an ARGB_4444 bitmap, into which the group draws itself. Either measured dimension being 0
 * returns null. No layout pass runs here, so children are drawn at the positions they already
 * have.
 */
fun ViewGroup.captureViewAsBitmap(): Bitmap? {
    this.measure(0, 0)
    return if (this.measuredWidth == 0 || this.measuredHeight == 0) {
        null
    } else {
        val  bitmap = Bitmap.createBitmap(
            this.measuredWidth,
            this.measuredHeight,
            Bitmap.Config.ARGB_4444
        )
        this.draw(Canvas(bitmap))
        bitmap
    }
}
fun Context.getAppPackageName(): String {
    return packageName
}

fun Context.updateBadgeCount(count: Int) {
    // This fixed class name is used when the package has no launch intent or its component cannot
    // be read.
    var launcherClassName = "com.calsavik.calendartime.default"
    try {
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(this.packageName)
        val componentName = intent!!.component!!
        launcherClassName = componentName.className
    } catch (e: Exception) {
    }
    // Sends the package name (from AppConstants), the launcher class and the count through
    // ContentResolver.call to a launcher badge provider. Any failure, including a device without
    // that provider, is swallowed.
    val bundle = Bundle()
    bundle.putString("package", AppConstants.getPackageName())
    bundle.putString("class", launcherClassName)
    bundle.putInt("badgenumber", count)

    try {
        this.contentResolver.call(
            Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
            "change_badge",
            null,
            bundle
        )
    } catch (e: Exception) {
    }

}


/**
 * 是否连接WiFi
 */
fun Context.isWifiConnected(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns true only when an active network exists and its type is TYPE_WIFI. A connected Wi-Fi
    // network that is not the active one still gives false.
    val activeNetInfo = connectivityManager.activeNetworkInfo
    return activeNetInfo != null && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
}

/**
 * Round-trips obj through in-memory Java serialization, so the copy shares no object references
 * with the original. obj and everything it references must be Serializable, or writeObject throws
 * NotSerializableException.
 */
@Suppress("UNCHECKED_CAST")
fun <T> deepCopy(obj: T): T {
    val bao = ByteArrayOutputStream()
    val oos = ObjectOutputStream(bao)
    oos.writeObject(obj)
    val bis = ByteArrayInputStream(bao.toByteArray())
    val ois = ObjectInputStream(bis)
    return ois.readObject() as T
}

/**
 * Does nothing on hardware without a vibrator. On API 26 and later it plays a one-shot effect at
 * default amplitude. It returns the Vibrator so the caller can cancel or reuse it.
 */
fun Context.vibrateDevice(durationMs: Int): Vibrator {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (vibrator.hasVibrator()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(durationMs.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(durationMs.toLong()) // Deprecated at API 26
        }
    }
    return vibrator
}

/**
 * Adds fragment into containerViewId and puts the transaction on the back stack under tag, which
 * defaults to the fragment's simple class name. An empty tag adds the fragment with no tag. The
 * receiver must be a FragmentActivity or the cast throws ClassCastException. allowStateLoss, true
 * by default, lets the commit go through after state is saved, where commit() would throw.
 */
fun Activity.addFragment(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    tag: String = fragment::class.java.simpleName,
    allowStateLoss: Boolean = true
) {
    (this as FragmentActivity).supportFragmentManager.beginTransaction()
        .apply {
            addToBackStack(tag)
            if (tag.isEmpty()) {
                add(containerViewId, fragment)
            } else {
                add(containerViewId, fragment, tag)
            }
        }.run {
            if (allowStateLoss) commitAllowingStateLoss() else commit()
        }
}

fun Context.getVersionName(): String {
    var packageInfo: PackageInfo? = null
    val manager = this.packageManager
    try {
        packageInfo = manager.getPackageInfo(this.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // A null versionName maps to "". If the lookup threw NameNotFoundException, packageInfo is
    // still null here and the !! throws NullPointerException.
    return packageInfo!!.versionName ?: ""
}

fun Context.getVersionCode(): Int {
    var packageInfo: PackageInfo? = null
    val manager = this.packageManager
    try {
        packageInfo = manager.getPackageInfo(this.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // Reads the Int versionCode field, which is deprecated from API 28 in favour of the long
    // version code.
    return packageInfo!!.versionCode
}

fun Context.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT)?.apply { show() }
}

fun Context.showToastMessage(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT)?.apply { show() }
}

fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) = showToastMessage(message, duration)
fun Context.showCustomToast(
    msg: String,
    duration: Int = 1,
    gravity: Int = Gravity.BOTTOM,
    yOffset: Int = getScreenHeightMetrics() / 6,
    layoutResId: Int = R.layout.toast_comment_rectangle
) {

    // Cancels the previous custom toast before building a new one, so rapid calls replace the
    // message instead of queueing. The layout must contain a TextView with id toastMsg, or the !!
    // throws. duration 1 equals Toast.LENGTH_LONG. yOffset defaults to one sixth of
    // getScreenHeightMetrics, so a height of 2200 gives 366.
    if (toast != null) {
        toast?.cancel()
        toast = null
    }
    toast = Toast(this)
    toast?.duration = duration
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(layoutResId, null)
    view.findViewById<TextView>(R.id.toastMsg)!!.text = msg
    toast?.view = view
    toast?.setGravity(gravity, 0, yOffset)
    toast?.show()

}

fun Context.getDrawableById(id: Int): Drawable? =
    ContextCompat.getDrawable(this, id)

fun getMimeType(file: File): String {
    var type = "*/*"
    val fName: String = file.name
    val dotIndex = fName.lastIndexOf(".")
    if (dotIndex < 0) {
        return type
    }
    val end =
        fName.substring(dotIndex, fName.length).lowercase()
    if (TextUtils.isEmpty(end)) return type
    for (i in mimeTypeTable.indices) { //遍历mimeTypeTable
        if (end == mimeTypeTable[i][0]) type = mimeTypeTable[i][1]
    }
    return type
}


/**
 * 启动相机拍照，照片保存到 filePath/fileName
 * @param filePath 拍摄照片保存的目录
 * @param fileName 拍摄照片保存的文件名
 * @param requestCode 启动子activity的requestCode
 */
fun Activity.takePhotoWithCamera(filePath: String, fileName: String, requestCode: Int) {
    val intent = Intent()
    //调用照相功能
    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
    // The camera app writes the full-size image to filePath/fileName through this content URI. The
    // authority must match a FileProvider declared with that name, or getUriForFile throws
    // IllegalArgumentException. The result arrives in onActivityResult with requestCode.
    val imageUri = FileProvider.getUriForFile(
        this,
        "com.calsavik.calendartime.fileprovider",
        createFileOrReset(filePath, fileName)
    )
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
    startActivityForResult(intent, requestCode)
}

//根据日期字符串返回毫秒值
@Throws(ParseException::class)
fun String.parseDateToMillis(): Long {
    // An empty string returns 0. A 10-digit numeric string is read as seconds and multiplied by
    // 1000, and a 13-digit numeric string is read as milliseconds; both return at once and skip
    // the truncation below.
    if (length == 0) {
        return 0
    }
    var time: Long
    // A 17-character string with a dot at index 10 is read as 10 digits of seconds plus a
    // fraction. The fraction is dropped and the seconds are multiplied by 1000.
    time = if (length == 17 && substring(10, 11).toString() == ".") {
        substring(0, 10).toLong() * 1000
    } else if (length == 13 && isNumeric()) {
        return toLong()
    } else if (length == 10 && isNumeric()) {
        return toLong() * 1000
    } else {
        // Picks the format by separators. The compact pattern is the default. A string with '-',
        // ':' and '.' uses the dashed form with fractional seconds, '-' with ':' uses the dashed
        // form, and '/' with ':' uses the slashed form. Parsing uses the default time zone and
        // locale, and text that does not fit throws ParseException.
        var sdf = SimpleDateFormat("yyyyMMddHHmmssSSSS")
        if (contains("-") && contains(":") && contains(".")) {
            sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS")
        } else if (contains("-") && contains(":")) {
            sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        } else if (contains("/") && contains(":")) {
            sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        val d = sdf.parse(this)
        d.getTime()
    }
    // A parsed result longer than 13 digits is cut to its first 13 digits. For example,
    // 12345678901234 becomes 1234567890123.
    if (time.toString().length > 13) {
        time = time.toString().substring(0, 13).toLong()
    }
    return time
}
/**
 *根据路径创建文件，若文件已存在则删除
 */
private fun createFileOrReset(savePicPath: String, saveVideoPicUrl: String): File {
    val dir = File(savePicPath)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val file = File(savePicPath, saveVideoPicUrl)
    if (!file.exists()) {
        file.createNewFile()
    } else {
        file.delete()
    }
    return file
}

/**
 * 生成崩溃信息的JSON，shouldReport为true时上报到友盟
 */
fun Throwable.reportCrash(context: Context, extraInfo: String = "", shouldReport: Boolean = true): String {
    // Builds a JSON string from the package name, channel name, OS release, device model and stack
    // trace. It reports that JSON to MobclickAgent, prefixed by extraInfo and a newline, only when
    // the JSON is non-empty and shouldReport is true. Any exception along the way leaves "" as the
    // return value.
    var bugJsonData = ""
    try {
        val info = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_ACTIVITIES
        )
        if (info != null) {
            val channelName = AppConstants.getChannelName()
            val release = Build.VERSION.RELEASE
            val model = Build.MODEL
            val writer = StringWriter()
            val pw = PrintWriter(writer)
            // printStackTrace already lists the "Caused by" chain. The if below runs once, so only
            // the direct cause gets its own trace appended a second time.
            printStackTrace(pw)
            var cause = this.cause
            if (cause != null) {
                cause.printStackTrace(pw)
                cause = cause.cause
            }
            pw.close() // 记得关闭
            val stackTraceInfo = writer.toString()
            val bugData = BugData(
                context.packageName,
                channelName,
                release.toString(),
                model!!,
                stackTraceInfo
            )
            bugJsonData = Gson().toJson(bugData) ?: ""
            if (bugJsonData.isNotEmpty() && shouldReport) {
                MobclickAgent.reportError(context, "$extraInfo\n$bugJsonData")
            }
        }
    } catch (e: Exception) {
    }
    return bugJsonData
}

/**
 * 截取第二个与第三个"/"之间的部分(只有两个"/"时截取到末尾)，并按"."分割
 * @param url 文件路径
 */
fun splitFileNameParts(url: String?): List<String> {
    if (url == null) return arrayListOf()
    // Counts slashes while scanning. With exactly two slashes, the slice starts after the second
    // slash and runs to the end, so "a/b/c.d.e" yields ["c", "d", "e"]. With three or more, it
    // spans from the second slash to the third, so "x/y/name.png/z" yields ["name", "png"].
    var i = 0
    var num = 0
    var s = 0
    var e = 0
    if (url.contains("/")) {
        for (index in 0 until url.length) {
            if (url[index] == '/') {
                num++
                if (url.split("/").size - 1 == 2) {
                    if (num == 2) {
                        i = index
                        s = index
                    }
                    e = url.length
                } else {
                    if (num == 2) {
                        i = index
                    }
                    if (num == 3) {
                        e = index
                        s = i
                    }
                }
            }
        }
    } else {
        e = url.length
    }
    var name = ""
    try {
        // If the slice fails, for example with only one slash where s and e stay 0, name stays ""
        // and the split returns a single empty string.
        name = url.substring(s + 1, e)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return name.split(".") as MutableList<String>
}

/**
 * 截取第二个与第三个"/"之间的部分(只有两个"/"时截取到末尾)
 * @param uri 文件路径
 * @param isAll 为true时从开头截取到第三个"/"之前
 */
fun extractPath(uri: String?, isAll: Boolean = false): String {
    // Uses the same slash tracking as splitFileNameParts. For "a/b/c/d" it returns "c", or "a/b/c"
    // when isAll is true. With exactly two slashes the end is the string length. With fewer than
    // two slashes both forms give "".
    if (uri == null) return ""
    var i = 0
    var num = 0
    var s = 0
    var e = 0
    var result = ""
    for (index in 0 until uri.length) {
        if (uri[index] == '/') {
            num++
            if (uri.split("/").size - 1 == 2) {
                if (num == 2) {
                    i = index
                    s = index
                }
                e = uri.length
            } else {
                if (num == 2) {
                    i = index
                }
                if (num == 3) {
                    e = index
                    s = i
                }
            }
        }
    }
    try {
        if (isAll) {
            result = uri.substring(0, e)
        } else {
            result = uri.substring(s + 1, e)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * Null input gives "". Otherwise the text is turned into bytes by Codec.toBytes and passed to
 * Codec.decode with the decrypt flag. A null result from decode gives "", and any other result is
 * read as UTF-8.
 */
fun String?.decodeString(decrypt: Boolean = false): String {
    if (this == null) {
        return ""
    }
    val bao = Codec.toBytes(this)
    val result = Codec.decode(bao, decrypt)
    return result?.let { String(it, Charset.forName("UTF-8")) } ?: ""
}

/**
 * 是否持有指定数组内的权限
 */
fun Activity.checkAndRequestPermissions(
    permissions: Array<String>,
    requestCode: Int,
    shouldRequestPermission: Boolean = true
): Boolean {
    // Collects only the permissions not yet granted and requests just those. It returns true only
    // when all are already granted, so an empty array returns true. When it returns false and a
    // request was made, the user's answer arrives in onRequestPermissionsResult with requestCode.
    val permissionNeedRequest = arrayListOf<String>()
    permissions.indices.forEach {
        if (ContextCompat.checkSelfPermission(this, permissions[it]) != PackageManager.PERMISSION_GRANTED) {
            permissionNeedRequest.add(permissions[it])
        }
    }
    return if (permissionNeedRequest.isEmpty()) {
        true
    } else {
        if (shouldRequestPermission) {
            ActivityCompat.requestPermissions(this, permissionNeedRequest.toTypedArray(), requestCode)
        }
        false
    }
}
/**
 * 是否持有指定数组内的权限
 */
fun Fragment.checkAndRequestFragmentPermissions(
    permissions: Array<String>,
    requestCode: Int,
    shouldRequestPermission: Boolean = true
): Boolean {
    // A fragment with no context returns false without requesting anything. The fragment's own
    // requestPermissions is used, so the result is delivered to the fragment's callback.
    if(context==null) return false
    val permissionNeedRequest = arrayListOf<String>()
    permissions.indices.forEach {
        if (ContextCompat.checkSelfPermission(context!!, permissions[it]) != PackageManager.PERMISSION_GRANTED) {
            permissionNeedRequest.add(permissions[it])
        }
    }
    return if (permissionNeedRequest.isEmpty()) {
        true
    } else {
        if (shouldRequestPermission) {
            requestPermissions(permissionNeedRequest.toTypedArray(), requestCode)
        }
        false
    }
}

/**
 * Decodes the resource and scales it to widthPixels, which defaults to getScreenWidth, keeping the
 * aspect ratio. It then wraps the bitmap in a drawable tiled in both directions. widthPixels of 0
 * or less skips scaling. A resource BitmapFactory cannot decode returns null.
 */
fun Context.getRepeatedBitmapDrawable(@DrawableRes res: Int, widthPixels: Int = getScreenWidth()): BitmapDrawable? {
    var bitmap: Bitmap? = BitmapFactory.decodeResource(resources, res)
    if (bitmap == null) {
        return null
    }
    if (widthPixels > 0) {
        bitmap = scaleBitmapWidth(bitmap, widthPixels)
        if (bitmap == null) return null
    }

    val drawable = BitmapDrawable(resources, bitmap)
    drawable.tileModeX = Shader.TileMode.REPEAT
    drawable.tileModeY = Shader.TileMode.REPEAT
    return drawable
}

fun scaleBitmapWidth(bitmap: Bitmap, newWidth: Int): Bitmap? {
    val width = bitmap.width
    val height = bitmap.height
    // The height is computed with integer math. For example, 300x200 scaled to width 1080 gives
    // 1080 * 200 / 300 = 720, a factor of 3.6 on both axes.
    val newHeight = newWidth * height / width
    val matrix = Matrix()
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    // A source narrower than 20% of the target width is returned unscaled. For example, width 200
    // against 1080 is returned as is, because 200 < 216.
    if (width < newWidth * 0.2) return bitmap

    // 长和宽放大缩小的比例
    matrix.postScale(scaleWidth, scaleHeight)
    // 得到新的图片
    return try {
        // Filtering smooths the scaled copy. A zero scale throws IllegalArgumentException and
        // returns null. For example, a 1000x1 bitmap scaled to width 1 gets newHeight 1 * 1 / 1000
        // = 0.
        Bitmap.createBitmap(bitmap, 0, 0,width, height, matrix, true)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        null
    }
}
