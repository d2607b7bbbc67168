/*
 * A loading dialog in the CommonDialog style; its content view is inflated from
 * DialogLoadingBinding when the dialog is first created.
 */
package com.calsavik.calendartime.utils

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogLoadingBinding

class DownloadLoading(context: Context) :
    AppCompatDialog(context, R.style.CommonDialog) {
    /**
     * This works only after onCreate has run, for example after show(). Before that the lateinit
     * binding is unset and accessing it throws.
     */
    fun setLoadingText(text:String){
        binding.tipText.text = text
    }
    private lateinit var binding: DialogLoadingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
