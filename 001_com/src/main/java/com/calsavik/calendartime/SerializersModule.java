/*
 * Declares an abstract lookup for serializers. Subclasses supply a contextual serializer for a
 * class and its type-argument serializers, plus polymorphic serializers chosen by value or by
 * serialized class name, and can copy their registrations into a collector. The static bridge and
 * the single-argument getContextual both end in the two-argument abstract method, filling in an
 * empty type-argument list.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class SerializersModule {
   public SerializersModule(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   // Bridge used for calls that omit the type argument serializers
   public static KSerializer getContextual$default(SerializersModule module, KClass kclass, List typeArgsSerializers, int mask, Object handler) {
      // A non-null handler marks a super call that uses default arguments, which this bridge
      // refuses.
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContextual");
      }

      // Bit 2 of the mask means the caller left the list out, so an empty list replaces it: mask 2
      // gives emptyList(), while mask 0 passes typeArgsSerializers through unchanged.
      return module.getContextual(kclass, (mask & 2) != 0 ? CollectionsKt.emptyList() : typeArgsSerializers);
   }

   @ExperimentalApi
   @DeprecatedApi(
           level = DeprecationLevel.HIDDEN,
           message = "Deprecated in favor of overload with default parameter",
           replaceWith = @ReplaceWith(
                   expression = "getContextual(kclass)",
                   imports = {}
           )
   )
   public final KSerializer getContextual(KClass kclass) {
      // Same result as the two-argument call with no type-argument serializers.
      return getContextual(kclass, CollectionsKt.emptyList());
   }

   public SerializersModule() {
   }

   @ExperimentalApi
   public abstract void dumpTo(@NonNull SerializersModuleCollector collector);

   @ExperimentalApi
   @Nullable
   public abstract <T> KSerializer<T> getContextual(@NonNull KClass<T> kclass, @NonNull List<? extends KSerializer<?>> typeArgsSerializers);

   @ExperimentalApi
   @Nullable
   public abstract <T> DeserializationStrategy<? extends T> getPolymorphicDefault(@NonNull KClass<? super T> baseClass, @Nullable String serializedClassName);

   @ExperimentalApi
   @Nullable
   public abstract <T> SerializationStrategy<T> getPolymorphic(@NonNull KClass<? super T> baseClass, @NonNull T value);
}
