/*
 * Declares the punch-card operations Flutter can invoke and binds each one to its own Pigeon
 * BasicMessageChannel. setUp builds one channel per operation, named
 * dev.flutter.pigeon.calendar_flutter.PunchCardApi.<method> plus an optional suffix. Every channel
 * shares one lazily created PunchCardMessageCodec2. Each handler reads its arguments, calls the
 * implementation and replies with a list: listOf(null) for a synchronous success, or a list built
 * by PigeonResultWrapper for errors and callback results. Passing a null api clears every handler
 * instead of registering one.
 */
package com.calsavik.calendartime.flutter.module.NewUserCard

import com.calsavik.calendartime.PigeonResultWrapper
import com.calsavik.calendartime.PunchCardMessageCodec2
import com.calsavik.calendartime.PunchCardPriceInfo
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * 打卡相关 API
 * 供 Flutter 侧调用的打卡页面操作接口
 */
interface PunchCardApi {
  /**
   * 退出打卡任务
   */
  fun exitPunchCard()

  /**
   * 关闭打卡页面
   */
  fun closePunchCard()

  /**
   * 兑换会员
   */
  fun redeemVip()

  /**
   * 恢复购买
   */
  fun restorePay()

  /**
   * 联系客服
   */
  fun contactCustomerService()

  /**
   * 打开页面
   */
  fun openPage(type: Long)

  /**
   * 打开协议页面
   */
  fun openAgreement(type: Long)

  /**
   * 邀请好友
   */
  fun inviteFriends(callback: (Result<Boolean>) -> Unit)

  /**
   * 展示 App 评论弹窗（应用内评论功能）
   */
  fun showAppReview(callback: (Result<Boolean>) -> Unit)

  /**
   * 获取打卡页面内购价格信息
   */
  fun getPunchCardPriceInfo(callback: (Result<PunchCardPriceInfo>) -> Unit)

  /**
   * The codec is created once, on the first messageCodec() call, and every channel made afterwards
   * reuses it.
   */
  companion object {
    /** 初始化自定义编解码器 */
    private val codec : Lazy<PunchCardMessageCodec2> = lazy {
      PunchCardMessageCodec2()
    }

    /** 获取消息编解码器 */
    fun messageCodec(): MessageCodec<Any?> = codec.value

    /** 设置 Pigeon 消息处理器 */
    @JvmOverloads
    fun setUp(
        binaryMessenger: BinaryMessenger,
        api: PunchCardApi?,
        messageChannelSuffix: String = "",
    ) {
      // An empty suffix leaves the names as they are. A suffix such as "main" turns the
      // exitPunchCard channel into ...PunchCardApi.exitPunchCard.main, so separate instances can
      // register under distinct names on one messenger.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""

      // 退出打卡任务
      run {
        // Flutter delivers a message only to a handler on exactly the same channel name, so this
        // string must match the name the Dart side sends on.
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.exitPunchCard$separatedMessageChannelSuffix",
                messageCodec())
        // A handler is registered only when an implementation exists. The else branch sets a null
        // handler, which removes any handler set earlier on this name.
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> =
                try {
                  api.exitPunchCard()
                  // A void method that succeeds replies with a one-element list holding null.
                  listOf(null)
                } catch (exception: Throwable) {
                  // Catching Throwable stops an implementation failure from escaping the handler.
                  // The failure is sent back to Flutter as the reply instead.
                  PigeonResultWrapper.error(exception)
                }
            // Each message gets exactly one reply, whether the call succeeded or failed.
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 关闭打卡页面
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.closePunchCard$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> =
                try {
                  api.closePunchCard()
                  listOf(null)
                } catch (exception: Throwable) {
                  PigeonResultWrapper.error(exception)
                }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 兑换会员
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.redeemVip$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> =
                try {
                  api.redeemVip()
                  listOf(null)
                } catch (exception: Throwable) {
                  PigeonResultWrapper.error(exception)
                }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 恢复购买
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.restorePay$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> =
                try {
                  api.restorePay()
                  listOf(null)
                } catch (exception: Throwable) {
                  PigeonResultWrapper.error(exception)
                }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 联系客服
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.contactCustomerService$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> =
                try {
                  api.contactCustomerService()
                  listOf(null)
                } catch (exception: Throwable) {
                  PigeonResultWrapper.error(exception)
                }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 打开页面
      run {
        val channel =
            BasicMessageChannel<Any?>(
              binaryMessenger,
              "dev.flutter.pigeon.calendar_flutter.PunchCardApi.openPage$separatedMessageChannelSuffix",
              messageCodec())
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The handler expects the type at args[0] as a Long. These casts run before the try,
            // so a message of another shape throws from the handler and does not become an error
            // reply.
            val typeArg = args[0] as Long
            val wrapped: List<Any?> =
              try {
                api.openPage(typeArg)
                listOf(null)
              } catch (exception: Throwable) {
                PigeonResultWrapper.error(exception)
              }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 打开协议页面
      run {
        val channel =
          BasicMessageChannel<Any?>(
            binaryMessenger,
            "dev.flutter.pigeon.calendar_flutter.PunchCardApi.openAgreement$separatedMessageChannelSuffix",
            messageCodec())
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Same argument shape as openPage: one Long at index 0, cast outside the try.
            val typeArg = args[0] as Long
            val wrapped: List<Any?> =
              try {
                api.openAgreement(typeArg)
                listOf(null)
              } catch (exception: Throwable) {
                PigeonResultWrapper.error(exception)
              }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 邀请好友
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.inviteFriends$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          // The reply is sent from the callback rather than here, so the implementation may answer
          // later, for example after a dialog closes. If the callback is never invoked, Flutter
          // receives no reply.
          channel.setMessageHandler { _, reply ->
            api.inviteFriends { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                // A failed Result is forwarded as an error reply, and a successful one is wrapped
                // with its Boolean value.
                reply.reply(PigeonResultWrapper.error(error))
              } else {
                val b = result.getOrNull()
                reply.reply(PigeonResultWrapper.success(b))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 展示 App 评论弹窗
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.showAppReview$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          // Uses the same asynchronous pattern as inviteFriends: the reply waits for
          // showAppReview's callback.
          channel.setMessageHandler { _, reply ->
            api.showAppReview { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonResultWrapper.error(error))
              } else {
                val b = result.getOrNull()
                reply.reply(PigeonResultWrapper.success(b))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 获取价格信息
      run {
        val channel =
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.calendar_flutter.PunchCardApi.getPunchCardPriceInfo$separatedMessageChannelSuffix",
                messageCodec())
        if (api != null) {
          // The PunchCardPriceInfo object is passed to reply as it is, so the channel's
          // PunchCardMessageCodec2 has to encode it for Flutter.
          channel.setMessageHandler { _, reply ->
            api.getPunchCardPriceInfo { result: Result<PunchCardPriceInfo> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonResultWrapper.error(error))
              } else {
                val fn = result.getOrNull()
                reply.reply(PigeonResultWrapper.success(fn))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
