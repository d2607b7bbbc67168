/*
 * Sends the field's text to the shared MatchTimeRecognizer, parses its JSON result into a
 * TimeModel, and turns at most one repeat phrase and one time-point phrase into highlighted,
 * clickable spans. matchTime registers the result callback and starts recognition. The callback
 * calls applySpans, which strips every ClickableSpan and then runs matchRepeatInfos and
 * matchTimePoints in that order. Clicking a span flips matching entries from renderingType "1" to
 * "2", records them as deleted and re-runs applySpans, so another candidate may appear. The
 * recognizer's web view follows window attachment when the time-match mode is nonzero.
 */
package com.calsavik.calendartime.ui.target.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ControlCenterUtils
import com.calsavik.calendartime.MatchTimeRecognizer
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.diary.component.edit.view.DeletableEditText
import com.calsavik.calendartime.ui.target.bean.RepeatInfo
import com.calsavik.calendartime.ui.target.bean.TimeModel
import com.calsavik.calendartime.ui.target.bean.TimePoint

class MatchTimeEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DeletableEditText(context, attrs, defStyleAttr) {

    var model: TimeModel? = null

    var onClick: (() -> Unit)? = null

    /**
     * Span over the highlighted repeat phrase; clicking it dismisses every shown repeat entry with
     * the same headingCode and redraws the spans.
     */
    private class RepeatClickSpan(val headingCode: String?, val matchView: MatchTimeEditTextView) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            matchView.model?.repeatInfo?.let {
                // Walks backwards; each entry with this headingCode still at "1" becomes "2", so
                // matchRepeatInfos skips it, and its strStartIndex is kept in deletedRepeatInfos
                // so that offset is not offered again until matchTime clears the list.
                for (i in it.size - 1 downTo 0) {
                    val repeatInfo = it[i]
                    if (repeatInfo.headingCode == headingCode && repeatInfo.renderingType == "1"
                    ) {

                        repeatInfo.renderingType = "2"

                        matchView.deletedRepeatInfos.add(repeatInfo)
                    }
                }
                // Clearing curRepeatInfo before the rematch lets another entry take the highlight;
                // onClick runs only after the spans are rebuilt.
                matchView.curRepeatInfo = null
                matchView.applySpans()
                matchView.onClick?.invoke()
            }
        }

        override fun updateDrawState(ds: TextPaint) {//点击事件去下划线
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // Draws the phrase in the theme colour on the theme colour's α10 background instead of
            // the default link look.
            ds.bgColor = ColorUtils.getColor(matchView.context, R.color.a1_theme_main_α10)
            ds.color = ColorUtils.getColor(matchView.context, R.color.a1_theme_main)
        }

    }

    /**
     * Same dismissal behaviour as RepeatClickSpan, applied to model.timePoints and
     * deletedTimePoints.
     */
    private class TimePointClickSpan(
        val headingCode: String?,
        val matchView: MatchTimeEditTextView
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            matchView.model?.timePoints?.let {
                for (i in it.size - 1 downTo 0) {
                    val repeatInfo = it[i]
                    if (repeatInfo.headingCode == headingCode && repeatInfo.renderingType == "1"
                    ) {

                        repeatInfo.renderingType = "2"

                        matchView.deletedTimePoints.add(repeatInfo)
                    }
                }
                matchView.curTimePoints = null
                matchView.applySpans()
                matchView.onClick?.invoke()
            }
        }

        override fun updateDrawState(ds: TextPaint) {//点击事件去下划线
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.bgColor = ColorUtils.getColor(matchView.context, R.color.a1_theme_main_α10)
            ds.color = ColorUtils.getColor(matchView.context, R.color.a1_theme_main)
        }

    }

    /**
     * Returns start offsets of non-overlapping literal matches, left to right:
     * "abab".findIndices("ab") gives [0, 2], "aaa".findIndices("aa") gives [0]. An empty subString
     * gives an empty list, so a null headingCode never matches.
     */
    fun String.findIndices(subString: String): ArrayList<Int> {
        val indices = ArrayList<Int>()
        if (subString.isEmpty()) return indices
        // The substring is matched as literal text; each result is the start offset of a match.
        val regex = Regex.fromLiteral(subString)

        val res = regex.findAll(this).map { it.range.first }.toList()

        indices.addAll(res)

        return indices
    }

    /**
     * Repeat entry currently shown as a span, or null; clearRepeatSpans uses its strStartIndex and
     * stringEnd to find the span to remove.
     */
    var curRepeatInfo: RepeatInfo? = null
    /**
     * Repeat entries dismissed by a click; their offsets are excluded from later matching until
     * the next matchTime.
     */
    private val deletedRepeatInfos = ArrayList<RepeatInfo>()


    /**匹配重复信息*/
    fun matchRepeatInfos() {
        // Only the first entry that is not "2" and still has a free occurrence of its headingCode
        // gets a span; the return inside this inline forEach leaves the whole method.
        model?.repeatInfo?.forEach { repeatInfo ->
            //查找到repeatInfo对应的headingCode在text的索引
            val headingCode = repeatInfo.headingCode
            val indexList = text.toString().findIndices(headingCode ?: "")

            // Drops offsets equal to a dismissed entry's strStartIndex. Example: headingCode
            // "daily" in "daily run, daily" gives [0, 11]; if offset 0 was dismissed, the span
            // goes on 11.
            removeMatching(indexList, deletedRepeatInfos) { index, it ->
                it.strStartIndex == index
            }

            if (repeatInfo.renderingType != "2") {
                val firstIndex = indexList.getOrNull(0) ?: -1
                if (firstIndex != -1) {
                    val stringBuilder = editableText as SpannableStringBuilder
                    val span = RepeatClickSpan(
                        headingCode,
                        this
                    )
                    // Marks the entry as shown and stores its start; INCLUSIVE_EXCLUSIVE means
                    // text typed at the span's start joins it, text typed at its end does not.
                    repeatInfo.renderingType = "1"
                    repeatInfo.strStartIndex = firstIndex
                    curRepeatInfo = repeatInfo
                    stringBuilder.setSpan(
                        span,
                        firstIndex, firstIndex + (headingCode?.length ?: 0),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return
                }
            }
        }
    }

    var curTimePoints: TimePoint? = null
    private val deletedTimePoints = ArrayList<TimePoint>()

    /**
     * 匹配到的时间点
     */
    fun matchTimePoints() {
        // Mirrors matchRepeatInfos for time points, using removeWhere to drop dismissed offsets;
        // at most one time-point span is set.
        model?.timePoints?.forEach { timePoint ->

            val headingCode = timePoint.headingCode
            val indexList = text.toString().findIndices(headingCode ?: "")

            indexList.removeWhere {
                deletedTimePoints.find { inst -> inst.strStartIndex == it } != null
            }

            if (timePoint.renderingType != "2") {
                val firstIndex = indexList.getOrNull(0) ?: -1
                if (firstIndex != -1) {
                    val stringBuilder = editableText as SpannableStringBuilder
                    val span = TimePointClickSpan(headingCode, this)
                    timePoint.renderingType = "1"
                    timePoint.strStartIndex = firstIndex
                    curTimePoints = timePoint
                    stringBuilder.setSpan(
                        span,
                        firstIndex, firstIndex + (headingCode?.length ?: 0),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return
                }
            }
        }
    }

    /**清除编辑框中的所有时间高亮效果*/
    fun reset() {
        (editableText as? SpannableStringBuilder)?.let { stringBuilder ->
            val spans = stringBuilder.getSpans(
                0,
                editableText.toString().length,
                ClickableSpan::class.java
            )
            spans.forEach {
                stringBuilder.removeSpan(it)
            }
        }
        // With curJson emptied, the next recognizer result is parsed again even if it equals the
        // previous one.
        curJson = ""
        model = null
        curTimePoints = null
        curRepeatInfo = null
    }

    /**移除所有的重复信息*/
    fun clearRepeatSpans() {
        // repeatEnabled has a private setter and this class only ever sets it to false, so later
        // applySpans calls stop drawing repeat spans.
        repeatEnabled = false
        val oldEditableText = editableText
        if (curRepeatInfo != null && oldEditableText is SpannableStringBuilder) {

            // Removes only spans overlapping the current repeat entry's stored range; with no
            // current entry nothing is removed.
            var start = curRepeatInfo?.strStartIndex ?: 0
            var spans =
                oldEditableText.getSpans(
                    start,
                    curRepeatInfo?.stringEnd ?: 0,
                    ClickableSpan::class.java
                )
            spans.forEach {
                oldEditableText.removeSpan(it)
            }
        }
        curRepeatInfo = null
    }

    /**移除所有的时间*/
    fun clearTimePointSpans() {
        // Same as clearRepeatSpans, but permanently turns off time-point spans and uses
        // curTimePoints' range.
        timePointEnabled = false
        val oldEditableText = editableText
        if (curTimePoints != null && oldEditableText is SpannableStringBuilder) {
            var start = curTimePoints?.strStartIndex ?: 0
            var spans =
                oldEditableText.getSpans(
                    start,
                    curTimePoints?.stringEnd ?: 0,
                    ClickableSpan::class.java
                )
            spans.forEach {
                oldEditableText.removeSpan(it)
            }
        }
        curTimePoints = null
    }


    /**
     * Last recognizer JSON that was parsed; an equal result reuses the existing model, keeping its
     * renderingType marks.
     */
    var curJson = ""
    var repeatEnabled = true
        private set
    var timePointEnabled = true
        private set

    /**
     * Rebuilds all highlights from scratch: every ClickableSpan is removed first, then repeat
     * spans are matched before time points.
     */
    fun applySpans() {
        (editableText as? SpannableStringBuilder)?.let { stringBuilder ->
            val spans = stringBuilder.getSpans(
                0,
                editableText.toString().length,
                ClickableSpan::class.java
            )
            spans.forEach {
                stringBuilder.removeSpan(it)
            }
        }
        if (repeatEnabled) {
            matchRepeatInfos()
        }
        if (timePointEnabled)
            matchTimePoints()
    }

    fun matchTime(timeStamp: Long = System.currentTimeMillis(), callback: (() -> Unit)? = null) {
        // Dismissals are forgotten on each new recognition, so previously clicked offsets may be
        // highlighted again.
        deletedRepeatInfos.clear()
        deletedTimePoints.clear()

        // Replaces any earlier callback on the shared recognizer; a null result keeps the current
        // model but still reapplies spans.
        MatchTimeRecognizer.INSTANCE.setResultCallback {
            try {
                if (it != null && it != curJson) {
                    curJson = it
                    model = MatchTimeRecognizer.INSTANCE.parseTimeModel(it)
                    // LinkMovementMethod is what lets the ClickableSpans react to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }

                curRepeatInfo = null
                curTimePoints = null

                applySpans()
                callback?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("MatchTimeUtlis", "matchTime error: ${e.localizedMessage}")
            }
        }

        Log.e("MatchTimeUtlis", "matchTime timeStamp: $timeStamp  ￥")
        // Spans are placed by searching the text present when the callback runs, not by offsets
        // from the recognizer.
        MatchTimeRecognizer.INSTANCE.startMatch(
            editableText.toString(),
            this@MatchTimeEditTextView,
            timeStamp
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The web view is created only when the time-match mode is nonzero; onDetachedFromWindow
        // releases it under the same condition.
        if (BottomScheduleCreateDialog.getTimeMatchMode() != 0) {
            MatchTimeRecognizer.INSTANCE.createWebView(this@MatchTimeEditTextView)
        }
    }

    override fun onDetachedFromWindow() {

        if (BottomScheduleCreateDialog.getTimeMatchMode() != 0) {
            MatchTimeRecognizer.INSTANCE.releaseWebView(this@MatchTimeEditTextView)
            // Clearing the callback keeps a late result from reaching this detached view.
            MatchTimeRecognizer.INSTANCE.setResultCallback(null)
        }

        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {

        super.onWindowFocusChanged(hasWindowFocus)
        try {
            // After focus returns with resource "ControlCenterstartAPP" and the control center
            // hidden, it is shown once; resetting resource to "" stops repeats on later focus
            // changes. Exceptions here are swallowed.
            if (!ControlCenterUtils.isControlCenterShowing()) {
                if (hasWindowFocus && BottomScheduleCreateDialog.getResource() == "ControlCenterstartAPP") {
                    ControlCenterUtils.showControlCenter(this@MatchTimeEditTextView)
                    BottomScheduleCreateDialog.setResource("")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Removes each element of indexList for which process matches an entry of delRepeatInfo,
     * through the iterator so the list can change while it is walked.
     */
    fun <T, V> removeMatching(
        indexList: MutableList<T>,
        delRepeatInfo: List<V>,
        process: (T, V) -> Boolean
    ) {
        indexList.iterator().apply {
            while (hasNext()) {
                val it = next()
                delRepeatInfo.forEach { delTimePoint ->
                    if (process.invoke(it, delTimePoint)) {
                        remove()
                        return@forEach
                    }
                }
            }
        }
    }

    /**
     * Shorthand for removeAll with the given predicate, editing the list in place.
     */
    fun <T> MutableList<T>.removeWhere(
        predicate: (T) -> Boolean
    ) {
        this.removeAll { predicate.invoke(it) }
    }
}
