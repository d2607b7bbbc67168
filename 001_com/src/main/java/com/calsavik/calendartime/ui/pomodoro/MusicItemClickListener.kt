/*
 * Handles taps on a white-noise row in the music picker dialog. A shared boolean ref decides the
 * path. While it is false, a tap starts a download whose progress updates the row on the UI
 * thread. When the file arrives, the flag is set and the row clicks itself, which re-enters this
 * handler. After the download, free tracks are selected at once, while VIP tracks are selected
 * only when the ad manager reports that an ad was shown.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.UserManager
import android.view.View
import com.calsavik.calendartime.AdManager
import com.calsavik.calendartime.AdScene
import kotlin.jvm.functions.Function1
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.DownloadManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WhiteNoiseType as WhiteNoise
import com.calsavik.calendartime.databinding.AdapterPomodoroMusicItemBinding
import java.io.File
import kotlin.jvm.internal.Ref

class MusicItemClickListener(private val downloadState: Ref.BooleanRef, private val music: WhiteNoise, private val fileName: String, private val adapter: PomodoroDetailFragment.PomodoroMusicDialog.MusicAdapter, private val dialog: PomodoroDetailFragment.PomodoroMusicDialog, private val binding: AdapterPomodoroMusicItemBinding, private val holder: PomodoroDetailFragment.PomodoroMusicDialog.MusicAdapter.MusicViewHolder) :
    Function1<View, Unit> {
    companion object {
        /**
         * Reached through a main-thread post from invoke. Selection happens only when showAd
         * returns true, and it is posted again rather than run inline.
         */
        private fun checkDownloadThenApply(dialog: PomodoroDetailFragment.PomodoroMusicDialog, adapter: PomodoroDetailFragment.PomodoroMusicDialog.MusicAdapter, data: WhiteNoise, binding: AdapterPomodoroMusicItemBinding) {
            val isLoggedIn = UserManager.apiService.loadUserInfo() != null
            val act = PomodoroDetailFragment.PomodoroMusicDialog.getActivity(dialog)
            val fm = act.supportFragmentManager
            val isShow = AdManager.showAd(act, fm, AdScene.POMODORO_MUSIC, isLoggedIn, showDialog = true)
            if (isShow) {
                MainThreadPoster.post {
                    // 切换到新项
                    applySelection(adapter, dialog, data, binding)
                }
            }
        }

        /**
         * Refreshes the row of the previously selected music so it can redraw. It then records the
         * new choice, marks this row's button as selected and notifies the dialog's select
         * callback if one is set.
         */
        private fun applySelection(adapter: PomodoroDetailFragment.PomodoroMusicDialog.MusicAdapter, dialog: PomodoroDetailFragment.PomodoroMusicDialog, data: WhiteNoise, binding: AdapterPomodoroMusicItemBinding) {
            // 切换到新项
            adapter.notifyItemChanged(WhiteNoise.values().indexOf(PomodoroDetailFragment.PomodoroMusicDialog.getSelectedMusic(dialog)))
            PomodoroDetailFragment.PomodoroMusicDialog.setSelectedMusic(dialog, data)
            binding.selectButton.isSelected = true
            PomodoroDetailFragment.PomodoroMusicDialog.getSelectCallback(dialog)?.invoke(data)
        }

        /**
         * Runs on the UI thread for each download report. A non-null file means the download
         * finished: the select button shows, the progress views hide, the shared flag becomes
         * true, and a synthetic click on the row runs the selection path. A null file is treated
         * as progress. With progress 0.37, p is 37, the label reads "37%" and the progress view is
         * set to 63, so it counts down the part that remains.
         */
        private fun applyDownloadState(
            file: File?,
            binding: AdapterPomodoroMusicItemBinding,
            hasDownload: Ref.BooleanRef,
            holder: PomodoroDetailFragment.PomodoroMusicDialog.MusicAdapter.MusicViewHolder,
            progress: Float,
        ) {
            if (file != null) {
                ViewUtils.setVisible(binding.selectButton, true)
                ViewUtils.setVisible(binding.downloadProgress, false)
                ViewUtils.setVisible(binding.progressView, false)
                hasDownload.element = true
                holder.itemView.performClick()
            } else {
                ViewUtils.setVisible(binding.downloadButton, false)
                ViewUtils.setVisible(binding.downloadProgress, true)
                ViewUtils.setVisible(binding.progressView, true)
                val p = (progress * 100).toInt()
                binding.downloadProgress.text = "$p%"
                binding.progressView.progress = 100 - p
            }
        }
    }

    override fun invoke(event: View) {
        if (!downloadState.element) {
            // 立即下载并处理结果
            val cacheFile = adapter.cacheDirectory.path
            // The music url is downloaded into the adapter's cache directory under fileName. Each
            // report is re-posted through the progress view so that view updates run on the UI
            // thread.
            DownloadManager.download(music.url, fileName, cacheFile, { progress, file ->
                binding.downloadProgress.post {
                    applyDownloadState(file, binding, downloadState, holder, progress)
                }
            })
        } else {
            // 检查是否为 VIP 音乐
            if (music.requiresVip) {
                // VIP tracks must pass the ad check before they are selected.
                MainThreadPoster.post {
                    checkDownloadThenApply(dialog, adapter, music, binding)
                }
            } else {
                // 非 VIP 音乐：直接切换
                // 切换到新项
                adapter.notifyItemChanged(WhiteNoise.values().indexOf(PomodoroDetailFragment.PomodoroMusicDialog.getSelectedMusic(dialog)))
                PomodoroDetailFragment.PomodoroMusicDialog.setSelectedMusic(dialog, music)
                PomodoroDetailFragment.PomodoroMusicDialog.getSelectCallback(dialog)?.invoke(music)
                binding.selectButton.isSelected = true
            }
        }
    }


}
