/*
 * Handles a tap on one white-noise row. Free items go straight to download-or-select. VIP items
 * first pass a login and VIP check off the UI thread, then return to it. A download writes a .tmp
 * file into the adapter's cache directory and reports progress into the row. On completion it
 * renames the file, sets the shared hasDownload flag and clicks the row again. The dialog's
 * downloadingSet holds URLs in flight, so repeated taps start no second download, and selection
 * waits until the file exists.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.view.View
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.DownloadManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.WhiteNoiseType
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.databinding.AdapterPomodoroMusicItemBinding
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.ui.pomodoro.PomodoroKeepTimeView.PomodoroMusicDialog
import com.calsavik.calendartime.ui.pomodoro.PomodoroKeepTimeView.PomodoroMusicDialog.MusicAdapter
import com.calsavik.calendartime.ui.pomodoro.PomodoroKeepTimeView.PomodoroMusicDialog.MusicAdapter.MusicViewHolder
import java.io.File
import kotlin.jvm.internal.Ref

/** 单个音乐条目点击；含下载与选中逻辑。 */
class MusicItemClick(
    private val data: WhiteNoiseType,
    private val adapter: MusicAdapter,
    private val dialog: PomodoroMusicDialog,
    private val binding: AdapterPomodoroMusicItemBinding,
    private val hasDownload: Ref.BooleanRef,
    private val fileName: String,
    private val holder: MusicViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        // VIP items run the check on a background thread, and selection happens only if
        // checkStorageThenDownload hops back to the UI thread.
        if (data.requiresVip) {
            ThreadUtils.runInBackground {
                checkStorageThenDownload(dialog, data, adapter, binding, hasDownload, fileName, holder)
            }
        } else {
            downloadAndSelect(hasDownload, data, fileName, adapter, binding, holder, dialog)
            // A download that has just started or is still running leaves the url in the set, so
            // selection waits for the re-click from showProgress.
            if (PomodoroMusicDialog.downloadingSet.contains(data.url)) return
            // Refreshes the row of the previously selected item before the selection moves to this
            // one.
            adapter.notifyItemChanged(
                WhiteNoiseType.values().indexOf(dialog.selectedData)
            )
            dialog.selectedData = data
            dialog.onSelectCallback?.invoke(data)
            binding.selectButton.isSelected = true
        }
    }

    private fun downloadAndSelect(
        hasDownload: Ref.BooleanRef,
        data: WhiteNoiseType,
        fileName: String,
        adapter: MusicAdapter,
        binding: AdapterPomodoroMusicItemBinding,
        holder: MusicViewHolder,
        dialog: PomodoroMusicDialog
    ) {
        // Does nothing once the file is downloaded, leaving the caller to go on and select it.
        if (!hasDownload.element) {
            val downloading = PomodoroMusicDialog.downloadingSet
            // Prevents a second download of the same url when the row is tapped repeatedly.
            if (downloading.contains(data.url)) return
            downloading.add(data.url)
            // Saves under a .tmp name so an unfinished file stays apart from the final name. A
            // null cache dir yields an empty path.
            DownloadManager.download(
                data.url,
                "$fileName.tmp",
                adapter.cacheDir?.path ?: "",
                { value, file ->
                    if (file != null) PomodoroMusicDialog.downloadingSet.remove(data.url)
                    // A non-null file marks completion, so the url leaves the set before the UI
                    // update and the later re-click can select the item. Posting to the progress
                    // view moves the update onto its UI thread.
                    binding.downloadProgress.post {
                        showProgress(file, fileName, binding, hasDownload, holder, value)
                    }
                },
                { failed ->
                    PomodoroMusicDialog.downloadingSet.remove(data.url)
                    // The url is removed whatever the flag, but only a failure shows the toast.
                    if (failed) {
                        showDownloadFailedToast(dialog)
                    }
                }
            )
        }
    }

    /** 文件下载失败时显示 Toast 提示 */
    private fun showDownloadFailedToast(dialog: PomodoroMusicDialog) {
        // Shows nothing when the dialog has no window. Falls back to a built-in message if the
        // context is gone.
        dialog.dialog?.window?.let { w ->
            val ctx = dialog.context
            val msg = ctx?.getString(R.string.file_download_failed) ?: "文件下载失败"
            AlertToast.showAnchoredToast(msg, w.decorView, 1000)
        }
    }

    private fun showProgress(
        file: File?,
        fileName: String,
        binding: AdapterPomodoroMusicItemBinding,
        hasDownload: Ref.BooleanRef,
        holder: MusicViewHolder,
        hasDownloadLen: Float
    ) {
        if (file != null) {
            // Drops the .tmp suffix by renaming within the same directory.
            file.renameTo(File(file.parent, fileName))
            setVisible(binding.selectButton, true)
            setVisible(binding.downloadProgress, false)
            setVisible(binding.progressView, false)
            hasDownload.element = true
            // Sets the flag before clicking, so a click that reaches downloadAndSelect again skips
            // the download and goes on to select.
            holder.itemView.performClick()
        } else {
            setVisible(binding.downloadButton, false)
            setVisible(binding.downloadProgress, true)
            setVisible(binding.selectButton, false)
            setVisible(binding.progressView, true)
            // The progress value is a fraction. For example, 0.437 gives 43, shown as "43%", with
            // the progress view set to 57, the part still left.
            val percent = (hasDownloadLen * 100).toInt()
            binding.downloadProgress.text = "$percent%"
            binding.progressView.setProgress(100 - percent)
        }
    }

    private fun checkStorageThenDownload(
        dialog: PomodoroMusicDialog,
        data: WhiteNoiseType,
        adapter: MusicAdapter,
        binding: AdapterPomodoroMusicItemBinding,
        hasDownload: Ref.BooleanRef,
        fileName: String,
        holder: MusicViewHolder
    ) {
        // Treats the user as logged in when loadUserInfo returns non-null.
        val isLogin = UserManager.apiService.loadUserInfo() != null
        UserSessionHelper.canUseVipFeature(
            dialog.requireHostActivity(), dialog.requireHostActivity().supportFragmentManager,
            VipPopupSource.POMODORO_MUSIC, isLogin
        ).takeIf { it }?.let {
            // Runs only when canUseVipFeature returns true. It needs the UI thread because this
            // method runs in the background.
            ThreadUtils.runOnUiThread {
                selectAfterDownload(data, adapter, dialog, binding, hasDownload, fileName, holder)
            }
        }
    }

    private fun selectAfterDownload(
        data: WhiteNoiseType,
        adapter: MusicAdapter,
        dialog: PomodoroMusicDialog,
        binding: AdapterPomodoroMusicItemBinding,
        hasDownload: Ref.BooleanRef,
        fileName: String,
        holder: MusicViewHolder
    ) {
        // Follows the same steps as the free path in invoke, except that the button is marked
        // before the callback runs.
        downloadAndSelect(hasDownload, data, fileName, adapter, binding, holder, dialog)
        if (PomodoroMusicDialog.downloadingSet.contains(data.url)) return
        adapter.notifyItemChanged(
            WhiteNoiseType.values().indexOf(dialog.selectedData)
        )
        dialog.selectedData = data
        binding.selectButton.isSelected = true
        dialog.onSelectCallback?.invoke(data)
    }
}
