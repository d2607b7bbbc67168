/*
 * Takes a list of picture URLs, keeps the first in the shared holder and passes that same URL to
 * the callback.
 */
package com.calsavik.calendartime.ui.target.fragment

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PictureListCallback(
            private val pictureUrl: Ref.ObjectRef<String?>,
            private val callback: (String) -> Unit,
        ) : Lambda<Unit>(1), Function1<List<String>, Unit> {
            override fun invoke(items: List<String>) {
                // An empty list changes nothing, so any earlier picture stays set.
                if (items.isEmpty()) return
                pictureUrl.element = items.first()
                callback.invoke(items.first())
            }
        }
