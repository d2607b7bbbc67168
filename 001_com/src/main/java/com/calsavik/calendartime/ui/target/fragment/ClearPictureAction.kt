/*
 * Clears the shared picture holder by setting its element to null when invoked with no arguments.
 */
package com.calsavik.calendartime.ui.target.fragment

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ClearPictureAction(
            private val pictureUrl: Ref.ObjectRef<String?>,
        ) : Lambda<Unit>(0), Function0<Unit> {
            override fun invoke() { pictureUrl.element = null }
        }
