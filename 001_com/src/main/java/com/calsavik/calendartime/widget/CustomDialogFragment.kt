/*
 * A DialogFragment whose content view comes from a ViewBinding inflater lambda passed at
 * construction. onCreateView inflates and stores the binding, onViewCreated hands it to the
 * optional onBindingCreated callback, and onDestroyView clears it. getBinding is therefore valid
 * only between onCreateView and onDestroyView. onStart sizes the dialog window to wrap its content
 * over a transparent background.
 */
package com.calsavik.calendartime.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

@StabilityInferred(parameters = 0)
class CustomDialogFragment<T : ViewBinding>(
    private val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T
) : DialogFragment() {
    private var binding: T? = null

    /**
     * This throws if it is called before onCreateView or after onDestroyView.
     */
    fun getBinding(): T = binding!!

    companion object {
        fun <T : ViewBinding> create(
            bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T
        ): CustomDialogFragment<T> {
            // An empty arguments Bundle is attached so callers can put values into it before
            // showing the dialog.
            return CustomDialogFragment(bindingInflater).apply {
                arguments = Bundle()
            }
        }
    }

    private var onBindingCreated: ((T) -> Unit)? = null
    /**
     * The callback must be set before the view is created. onViewCreated invokes it once per
     * created view.
     */
    fun setOnBindingCreated(callback: (T) -> Unit) {
        onBindingCreated = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment machinery,
        // not here.
        binding = bindingInflater(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the dialog and its window exist by then. WRAP_CONTENT
        // replaces the default dialog window size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated?.invoke(getBinding())
    }
}
