/*
 * A single-button screen that saves a trimmed text value to shared preferences, then closes the
 * app's task. Clicking the button writes the input under "TestBddit" and clears the cached
 * "lastApiPriceList" together with its timestamp. It then shows a confirmation toast and calls
 * finishAffinity.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calsavik.calendartime.databinding.FragmentTestBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment

class TestFragment:BaseFragment(),View.OnClickListener {

    private var binding: FragmentTestBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    fun getBinding(): FragmentTestBinding {
        return binding!!
    }

    override fun onClick(v: View?) {
        when(v){
            getBinding().updateButton -> {
                val get = getBinding().inputField.text.toString().trim()
                SpManager.setCommString("TestBddit",get.toString())
                // The cached list and its time are cleared together, to an empty string and 0.
                SpManager.setCommString("lastApiPriceList", "")
                SpManager.setCommontLong("lastApiPriceListTime",0L)
                Toast.makeText(context,"更新成功",Toast.LENGTH_SHORT).show()
                // Finishes this activity and the activities below it in the task that share its
                // affinity, so the new value is read on the next launch rather than on this
                // screen.
                activity?.finishAffinity()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTestBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().updateButton.setOnClickListener(this)
    }
}
