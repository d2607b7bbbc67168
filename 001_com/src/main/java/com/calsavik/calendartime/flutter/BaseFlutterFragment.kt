/*
 * Hosts a Flutter UI in a fragment whose engine comes from a shared FlutterEngineManager, keyed by
 * engine ID, instead of being owned by the fragment. createFragment packs the engine ID, route and
 * Dart entrypoint into arguments, and provideFlutterEngine reads them back and asks the manager
 * for a matching engine. onCreate and onDestroy acquire and release that engine by ID. onResume
 * and onPause tell the Dart side, through FlutterRouterApi, to show or hide the route.
 * preWarmEngine builds the same kind of config ahead of time, before any fragment exists.
 */
package com.calsavik.calendartime.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.FlutterRouterApi
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * 业务 Fragment 基类，继承 [FlutterFragment]
 *
 * 通过 EngineManager 按引擎 ID 获取 [FlutterEngine] 并管理其生命周期。
 * 其余模块继承此类即可，无需重写 [provideFlutterEngine]。
 *
 * 子类必须提供无参构造函数（默认构造即可）。
 */
abstract class BaseFlutterFragment : FlutterFragment() {

    /** 引擎 ID，通过 arguments 传入 */
    protected lateinit var engineId: String

    /** 初始路由，通过 arguments 传入 */
    protected lateinit var initialRoute: String

    /** Dart 入口方法名，为空时使用默认入口 */
    protected var dartEntrypoint: String = ""

    /** 延迟获取 EngineManager 单例 */
    val engineManager by lazy { FlutterEngineManager.getOrCreate(requireContext()) }

    /** 获取当前引擎的 FlutterRouterApi 实例 */
    private fun getRouterApi(): FlutterRouterApi? {
        // The lambda builds a FlutterRouterApi on this engine's binary messenger when the manager
        // asks for one. A null result means show and hide are simply not sent.
        return engineManager.getApi(engineId, FlutterRouterApi::class.java) { binaryMessenger ->
            FlutterRouterApi(binaryMessenger)
        }
    }

    private fun initArguments() {
        // The arguments are read only once, so later calls to provideFlutterEngine keep the values
        // already set. Missing arguments fall back to the "default" engine, the "/" route and an
        // empty entrypoint.
        if (!(::engineId.isInitialized || ::initialRoute.isInitialized)) {
            engineId = arguments?.getString(ENGINE_ID_ARG) ?: "default"
            initialRoute = arguments?.getString(INITIAL_ROUTE_ARG) ?: "/"
            dartEntrypoint = arguments?.getString(DART_ENTRYPOINT_ARG) ?: ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // engineId is already set here, because FlutterFragment calls provideFlutterEngine during
        // attach, before onCreate. This acquire is matched by the release in onDestroy.
        engineManager.acquireEngine(engineId)
    }

    override fun onDestroy() {
        super.onDestroy()
        engineManager.releaseEngine(engineId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The reply callback is empty, so the result of hide is ignored. onResume sends the
        // matching show for the same route.
        getRouterApi()?.hide(initialRoute) {}
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        getRouterApi()?.show(initialRoute) {}
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        initArguments()
        // A blank name, such as "" or "  ", gives a null entrypoint, which the field's comment
        // says selects the default entry.
        val entrypoint = if (dartEntrypoint.isNotBlank()) {
            DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                dartEntrypoint
            )
        } else null
        val config = FlutterEngineManager.EngineConfig(
            engineId = engineId,
            dartEntrypoint = entrypoint,
            initialRoute = initialRoute,
        )
        // The engine is not destroyed with this fragment, because shouldDestroyEngineWithHost
        // returns false. Its end is left to releaseEngine in onDestroy.
        return engineManager.getOrCreateEngine(config)
    }

    /** 返回 false —— Engine 生命周期由 EngineManager 统一管理 */
    override fun shouldDestroyEngineWithHost(): Boolean = false

    companion object {
        const val ENGINE_ID_ARG = "engine_id"
        const val INITIAL_ROUTE_ARG = "initial_route"
        const val DART_ENTRYPOINT_ARG = "dart_entrypoint"

        /**
         * 创建 FlutterFragment 实例
         * @param fragmentClass 具体的 BaseFlutterFragment 子类
         * @param engineId 引擎 ID
         * @param initialRoute 初始路由
         * @param dartEntrypoint Dart 入口方法名（可选，为空时使用默认入口）
         */
        fun createFragment(
            fragmentClass: Class<out BaseFlutterFragment>,
            engineId: String,
            initialRoute: String = "/",
            dartEntrypoint: String = ""
        ): BaseFlutterFragment {
            // This throws if the subclass has no no-argument constructor, which is why subclasses
            // must keep the default one.
            val fragment = fragmentClass.getDeclaredConstructor().newInstance()
            val args = Bundle().apply {
                putString(ENGINE_ID_ARG, engineId)
                putString(INITIAL_ROUTE_ARG, initialRoute)
                putString(DART_ENTRYPOINT_ARG, dartEntrypoint)
            }
            // Passing the values as arguments lets a fragment that is recreated from saved state
            // read the same engine ID and route again.
            fragment.arguments = args
            return fragment
        }

        // ============================================
        // 引擎预热
        // ============================================

        /**
         * 使用指定的 Dart 入口点预热 FlutterEngine
         *
         * @param engineId 引擎 ID
         * @param initialRoute 初始路由
         * @param dartEntrypoint Dart 入口方法名
         */
        fun preWarmEngine(
            engineId: String,
            initialRoute: String = "/",
            dartEntrypoint: String = ""
        ) {
            // A blank entrypoint becomes null here, exactly as in provideFlutterEngine, so both
            // paths build matching configs.
            val entrypoint = if (dartEntrypoint.isNotBlank()) {
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    dartEntrypoint
                )
            } else null
            val config = FlutterEngineManager.EngineConfig(
                engineId = engineId,
                dartEntrypoint = entrypoint,
                initialRoute = initialRoute,
            )
            // The application context is used because no fragment exists yet. The returned engine
            // is dropped; only the call on the manager matters here.
            FlutterEngineManager.getOrCreate(ZjzyApplication.getContext())
                .getOrCreateEngine(config)
        }
    }
}
