/*
 * A minimal Compose activity. On creation, setContent shows a single composable, showText, which
 * draws the fixed text "hello" with the Material Text component.
 */
package com.calsavik.calendartime

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TestComposeActivity:ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            showText("hello")
        }
    }
   @Composable
   fun showText(msg:String){
       Text(msg)
   }
}
