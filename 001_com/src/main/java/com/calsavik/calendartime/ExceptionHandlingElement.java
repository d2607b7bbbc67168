/*
 * Declares a context element that receives exceptions. Implementations are found in an
 * ExecutionContext under the single KEY instance, and they get handleException with the context
 * and the throwable. DefaultImpls gives static forwarders for fold, get, minusKey and plus. Each
 * forwarder passes straight to ExecutionContext.Element.DefaultImpls, so Java implementers can
 * delegate those members without rewriting them.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandlingElement extends ExecutionContext.Element {
   @NotNull
   public static final ExceptionHandlingElement.ExceptionHandlingElementKey KEY = ExceptionHandlingElement.ExceptionHandlingElementKey.INSTANCE;

   /**
    * Both reflection exceptions are declared as checked, so Java callers must catch or rethrow
    * IllegalAccessException and InvocationTargetException.
    */
   public void handleException(@NotNull ExecutionContext context, @NotNull Throwable exception) throws IllegalAccessException, InvocationTargetException;

   public static final class DefaultImpls {
      public static <R> R fold(@NotNull ExceptionHandlingElement $this, R initial, @NotNull TwoArgFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
         return ExecutionContext.Element.DefaultImpls.fold($this, initial, operation);
      }

      @NullableMarker
      public static <E extends ExecutionContext.Element> E get(@NotNull ExceptionHandlingElement $this, @NotNull ExecutionContext.Key<E> key) {
         return ExecutionContext.Element.DefaultImpls.get($this, key);
      }

      @NotNull
      public static ExecutionContext minusKey(@NotNull ExceptionHandlingElement $this, @NotNull ExecutionContext.Key<?> key) {
         return ExecutionContext.Element.DefaultImpls.minusKey($this, key);
      }

      @NotNull
      public static ExecutionContext plus(@NotNull ExceptionHandlingElement $this, @NotNull ExecutionContext context) {
         return ExecutionContext.Element.DefaultImpls.plus($this, context);
      }
   }

   public static final class ExceptionHandlingElementKey implements ExecutionContext.Key<ExceptionHandlingElement> {
      /**
       * This is the one shared key instance, and KEY points at it, so a lookup by KEY and a lookup
       * by INSTANCE use the same object.
       */
      public static final ExceptionHandlingElement.ExceptionHandlingElementKey INSTANCE = new ExceptionHandlingElement.ExceptionHandlingElementKey();
   }
}
