/*
 * Eases an animation fraction along a two-part exponential curve, rescaled so an input of 0 gives
 * 0 and an input of 1 gives 1.
 */
package com.calsavik.calendartime;

import android.view.animation.Interpolator;

public class ExponentialOutInterpolator implements Interpolator {
   public static final float SCALE = 8.0F;
   /**
    * At t = 1 the scaled input is 8, so the curve gives about 0.36788 + (1 - e^-7) * 0.63212 ≈
    * 0.99942; this factor lifts that end up to 1.
    */
   public static final float NORMALIZER = 1.0F / exponentialCurve(1.0F);
   public static final float OFFSET = 1.0F - NORMALIZER * exponentialCurve(1.0F);

   // Piecewise exponential curve over t * 8, the two parts meet at 1
   public static float exponentialCurve(float t) {
      float scaled = t * 8.0F;
      return scaled < 1.0F ? scaled - (1.0F - (float)Math.exp(-scaled)) : 0.36787945F + (1.0F - (float)Math.exp(1.0F - scaled)) * 0.63212055F;
   }

   @Override
   public float getInterpolation(float t) {
      float value = NORMALIZER * exponentialCurve(t);
      float result;
      // OFFSET is added only to positive values, so t = 0 still yields exactly 0.
      if (value > 0.0F) {
         result = value + OFFSET;
      } else {
         result = value;
      }

      return result;
   }
}
