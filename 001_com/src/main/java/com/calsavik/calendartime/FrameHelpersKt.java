/*
 * Static forwarders that let callers delete a Frame or read a Task's frame field through plain
 * function calls.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public final class FrameHelpersKt {
   public static final void delete(@NonNull Frame frame) {
      frame.delete();
   }

   @NonNull
   public static final Frame getFrame(@NonNull Task task) {
      return task.frame;
   }

   // Carries the annotations of the frame property
   public static void getFrame$annotations(Task task) {
   }
}
