/*
 * Binds seven Dart-callable host methods for the vip payment screen to Flutter message channels,
 * one channel per method, all sharing one lazily built codec. setUp registers or clears every
 * channel in one call. With a non-null api, each handler reads the incoming argument list, calls
 * the matching interface method and replies with a list; with null, the handlers are removed. The
 * plan list, pay params and auto-renewal switch methods reply only when the implementation invokes
 * their callback, so the answer may come later. The other methods reply as soon as the call
 * returns or throws.
 */
package com.calsavik.calendartime.flutter.module.vipPay

import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.PigeonCodecHolder
import com.calsavik.calendartime.PigeonErrors
import com.calsavik.calendartime.PlanItem
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface VipPayHostApi {
  fun close()
  /**
   * For callback-style methods the reply to Dart is sent from inside the callback, so an
   * implementation that never calls it leaves the Dart future pending.
   */
  fun getPlanList(callback: (Result<List<PlanItem>>) -> Unit)
  fun getPayParams(callback: (Result<PayParams>) -> Unit)
  /**
   * plan and payType are read from positions 0 and 1 of the Dart argument list, in that order.
   */
  fun buyVip(plan: PlanItem, payType: Long)
  fun openAgreement(type: Long)
  fun showAutoRenewalSwitch(callback: (Result<Boolean>) -> Unit)
  fun restorePurchase()

  companion object {
    /** The codec used by VipPayHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      PigeonCodecHolder()
    }
    /**
     * Sets up an instance of `VipPayHostApi` to handle messages through the `binaryMessenger`.
     * Pass `this` 或 `null` to unpack messages from Dart.
     */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: VipPayHostApi?, messageChannelSuffix: String = "") {
      // Example: suffix "main" makes the close channel name end in "VipPayHostApi.close.main"; an
      // empty suffix adds nothing, so the name ends at the method.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.close$separatedMessageChannelSuffix", codec)
        // A null api clears this channel's handler, so calling setUp again with null detaches an
        // implementation registered earlier.
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            run {
              // Any Throwable from close is caught and sent back as the result of
              // PigeonErrors.wrapError, so the Dart call still gets a reply.
              val wrapped: List<Any?> = try {
                api.close()
                // A one-element list holding null is the success reply for a method without a
                // return value.
                listOf(null)
              } catch (exception: Throwable) {
                PigeonErrors.wrapError(exception)
              }
              reply.reply(wrapped)
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.getPlanList$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getPlanList() { result: Result<List<PlanItem>> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonErrors.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(PigeonErrors.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.getPayParams$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getPayParams() { result: Result<PayParams> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonErrors.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(PigeonErrors.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.buyVip$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val planArg = args[0] as PlanItem
            val payTypeArg = args[1] as Long
            val wrapped: List<Any?> = try {
              api.buyVip(planArg, payTypeArg)
              listOf(null)
            } catch (exception: Throwable) {
              PigeonErrors.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.openAgreement$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Only the first list element is read; any extra elements are ignored.
            val typeArg = args[0] as Long
            val wrapped: List<Any?> = try {
              api.openAgreement(typeArg)
              listOf(null)
            } catch (exception: Throwable) {
              PigeonErrors.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.showAutoRenewalSwitch$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.showAutoRenewalSwitch() { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonErrors.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(PigeonErrors.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.calendar_flutter.VipPayHostApi.restorePurchase$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // restorePurchase uses the same synchronous path as close: a single-null list when it
          // returns, a wrapped error when it throws.
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              api.restorePurchase()
              listOf(null)
            } catch (exception: Throwable) {
              PigeonErrors.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
