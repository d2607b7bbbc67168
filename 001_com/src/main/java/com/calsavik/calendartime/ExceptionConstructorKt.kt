/*
 * Builds copies of a throwable: a StackTraceRecoverable copies itself, and any other throwable
 * goes through the mapping function that recoveryFactory returns for its class. createFactory
 * ranks the class's public constructors by reflection. validatedRecovery wraps each candidate so
 * that a thrown error or a changed message yields null.
 */
package com.calsavik.calendartime

import java.lang.reflect.Modifier

/**
 * 异常构造器支持类与工具函数。
 * 包含异常复制/ 堆栈恢复的策略实现与反射辅助方法。
 */
private val baseFieldCount = Throwable::class.java.safeFieldCount(-1)

/**
 * If reading the flag throws, this falls back to ThrowableConstructors instead of propagating the
 * error.
 */
internal val recoveryFactory: ExceptionMapper = try {
    if (StackTraceRecoveryFlags.isEnabled) ThrowableConstructors else IdentityExceptionMapper
} catch (e: Throwable) {
    ThrowableConstructors
}

internal fun <E : Throwable> createFactory(clazz: Class<E>): (Throwable) -> Throwable? = createConstructor(clazz)

private fun <E : Throwable> createConstructor(clazz: Class<E>): (Throwable) -> Throwable? {
    // 子类声明了额外的实例字段时无法安全复制，直接放弃
    if (baseFieldCount != clazz.safeFieldCount(0)) return NullCauseMapper.nullMapper

    // maxByOrNull keeps the first highest-ranked pair. With no constructors, or with a best rank
    // of -1 whose function is null, the result is nullMapper.
    val constructors = clazz.constructors
    // 优先级：(String, Throwable) > (String) > (Throwable) > ()，不支持的签名为 -1
    return constructors
        .map { constructor ->
            val paramTypes = constructor.parameterTypes
            when (paramTypes.size) {
                // No message is passed, so validation accepts this copy only when the original
                // message is null.
                0 -> (fun(exception: Throwable): Throwable = (constructor
                    .newInstance() as Throwable)
                    .also { it.initCause(exception) })
                    .validatedRecovery() to 0

                1 -> when (paramTypes[0]) {
                    String::class.java -> (fun(exception: Throwable): Throwable = (constructor
                        .newInstance(exception.message) as Throwable)
                        .also { it.initCause(exception) })
                        .validatedRecovery() to 2

                    // A constructor that forwards to Throwable(Throwable) sets the message to
                    // cause.toString(), which validateAgainst also accepts.
                    Throwable::class.java -> (fun(exception: Throwable): Throwable = constructor
                        .newInstance(exception) as Throwable)
                        .validatedRecovery() to 1

                    else -> null to -1
                }

                2 -> if (paramTypes[0] == String::class.java && paramTypes[1] == Throwable::class.java) {
                    (fun(exception: Throwable): Throwable = constructor
                        .newInstance(exception.message, exception) as Throwable)
                        .validatedRecovery() to 3
                } else null to -1

                else -> null to -1
            }
        }
        .maxByOrNull { (_, value) -> value }
        ?.first
        ?: NullCauseMapper.nullMapper
}

/**
 * Counts the instance fields declared by this class and by every superclass.
 */
private fun Class<*>.countNonStaticFields(startingCount: Int = 0): Int {
    var count = startingCount
    var clazz: Class<*>? = this
    do {
        clazz!!.declaredFields.forEach {
            if (it.modifiers and Modifier.STATIC != Modifier.STATIC) {
                count++
            }
        }
        clazz = clazz.superclass
    } while (clazz != null)

    return count
}

private fun Class<*>.safeFieldCount(default: Int): Int =
    runCatching { countNonStaticFields() }.getOrDefault(default)

internal fun ((Throwable) -> Throwable).validatedRecovery(): (Throwable) -> Throwable? {
    return { exception ->
        try {
            this.invoke(exception).validateAgainst(exception)
        } catch (e: Throwable) {
            null
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <E : Throwable> E.recoverStackTrace(): E? =
    if (this is StackTraceRecoverable<*>) {
        try {
            (this as StackTraceRecoverable<E>).createCopy()
        } catch (e: Throwable) {
            null
        }
    } else {
        recoveryFactory.mapException(this::class.java).invoke(this) as E?
    }

private fun Throwable.validateAgainst(exception: Throwable): Throwable? {
    if ((message != exception.message && message != exception.toString())) return null
    return this
}
