package com.calsavik.calendartime;

public final class FrameHelpersKt {
   public static final void delete(@NonNull2 Frame frame) {
      frame.delete();
   }

   @NonNull2
   public static final Frame getFrame(@NonNull2 Task task) {
      return task.frame;
   }

   // Carries the annotations of the frame property
   public static void getFrame$annotations(Task task) {
   }
}
