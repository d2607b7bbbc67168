/*
 * Builds Flutter engines from one shared FlutterEngineGroup, registers the native host APIs on
 * each engine's binary messenger, and tracks them in maps keyed by engine id along with reference
 * counts, per-engine API caches and theme bridges. getOrCreateEngine is the main entry point: it
 * reuses a live engine, tears down one that has stopped executing Dart, and otherwise calls
 * createEngine, stores the result and notifies listeners. Ids in the preserved set are also put
 * into FlutterEngineCache, and destroyEngine and clearUnpreserved skip them. Reference counts only
 * block destroyEngine; releasing to zero never destroys anything, so callers must call
 * destroyEngine afterwards.
 */
package com.calsavik.calendartime.flutter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.calsavik.calendartime.PointsManager
import com.calsavik.calendartime.flutter.api.CommonConfigApi
import com.calsavik.calendartime.flutter.api.CoreApi
import com.calsavik.calendartime.flutter.api.FlutterAiChatApi
import com.calsavik.calendartime.flutter.api.FlutterCoreApi
import com.calsavik.calendartime.flutter.api.LocalStorageApi
import com.calsavik.calendartime.flutter.api.NativeRouterApi
import com.calsavik.calendartime.flutter.api.OtherCalendarFlutterApi
import com.calsavik.calendartime.flutter.api.OtherCalendarHostApi
import com.calsavik.calendartime.flutter.api.UserApi
import com.calsavik.calendartime.flutter.api.UserBehaviorApi
import com.calsavik.calendartime.flutter.api.impl.NativeAppThemeBridge
import com.calsavik.calendartime.flutter.api.impl.NativeCommonConfigAPiImp
import com.calsavik.calendartime.flutter.api.impl.NativeLocalStorageApiImpl
import com.calsavik.calendartime.flutter.api.impl.NativeOtherCalendarApiImpl
import com.calsavik.calendartime.flutter.api.impl.NativeRouterApiImpl
import com.calsavik.calendartime.flutter.api.impl.NativeUserApiImpl
import com.calsavik.calendartime.flutter.api.impl.NativeUserBehaviorApiImpl
import com.calsavik.calendartime.flutter.module.NewUserCard.NativePunchCardApiImpl
import com.calsavik.calendartime.flutter.module.NewUserCard.PunchCardApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap

/**
 * Flutter Engine 管理器
 *
 * 通过 FlutterEngineGroup 创建 Engine，并按 engineId 缓存、计数引用和通知监听器
 */
class FlutterEngineManager private constructor(private val appContext: Context) {
    companion object {
        private const val TAG = "FlutterEngineManager"

        // AI 聊天模块 Engine 标识常量
        const val aiChatModuleId = "aiChatModule"

        // 需要保留的预热引擎 ID (AI聊天模块)
        private val preservedEngineIds = setOf(aiChatModuleId)

        /**
         * Only an application context is ever stored, because getOrCreate passes
         * context.applicationContext.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: FlutterEngineManager? = null

        fun getOrCreate(context: Context): FlutterEngineManager {
            return instance ?: synchronized(this) {
                instance ?: FlutterEngineManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * FlutterEngineGroup 仅在首次创建 Engine 时加载 Dart 代码，
     * 后续创建的 Engine 共享已加载的代码
     */
    private val engineGroup = FlutterEngineGroup(appContext)

    /**
     * The engine map is the only source for getEngine, hasEngine, getEngineIds and getEngineCount.
     * Engines built by calling createEngine directly never appear here.
     */
    private val engines = ConcurrentHashMap<String, FlutterEngine>()
    /**
     * Counts are read only by destroyEngine, through hasReferences.
     */
    private val engineRefCounts = ConcurrentHashMap<String, Int>()
    /**
     * Holds one lazily built API object per class for each engine id, filled by getApi. Every path
     * that removes an engine also drops its entry here.
     */
    private val apiCache = ConcurrentHashMap<String, ConcurrentHashMap<Class<*>, Any>>()
    /**
     * Each removal path closes the bridge it takes out of this map.
     */
    private val themeBridges: ConcurrentHashMap<String, NativeAppThemeBridge> = ConcurrentHashMap()
    /**
     * Listeners are called synchronously, in the order they were added.
     */
    private val listeners = mutableListOf<EngineListener>()

    /**
     * Engine 配置
     *
     * @property engineId 唯一标识
     * @property dartEntrypoint 入口点 (null 使用默认)
     * @property initialRoute 初始路由
     * @property automaticallyRegisterPlugins 是否自动注册插件
     * @property destroyEngineWithActivity 是否随 Activity 销毁
     */
    data class EngineConfig(
        val engineId: String,
        val dartEntrypoint: DartExecutor.DartEntrypoint? = null,
        val initialRoute: String = "/",
        val automaticallyRegisterPlugins: Boolean = true,
        val destroyEngineWithActivity: Boolean = false
    )

    /**
     * Engine 监听器
     */
    interface EngineListener {
        fun onEngineCreated(engineId: String, engine: FlutterEngine)
        fun onEngineDestroyed(engineId: String)
    }

    /**
     * 添加 Engine 监听器
     */
    fun addListener(listener: EngineListener) {
        listeners.add(listener)
    }

    /**
     * 创建新的 Flutter Engine
     *
     * @param config Engine 配置
     * @return 创建的 Engine 实例
     */
    fun createEngine(config: EngineConfig): FlutterEngine {
        // The entrypoint is set only when the config gives one; otherwise the group's default
        // entrypoint runs.
        val options = FlutterEngineGroup.Options(appContext).apply {
            config.dartEntrypoint?.let { setDartEntrypoint(it) }
            setInitialRoute(config.initialRoute)
            setAutomaticallyRegisterPlugins(config.automaticallyRegisterPlugins)
        }

        // The engine is neither stored nor announced to listeners here; only getOrCreateEngine
        // does that.
        val createdEngine = engineGroup.createAndRunEngine(options)

        // 注册内置 API
        NativeRouterApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativeRouterApiImpl())
        LocalStorageApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativeLocalStorageApiImpl())
        UserBehaviorApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativeUserBehaviorApiImpl())
        UserApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativeUserApiImpl())
        CommonConfigApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativeCommonConfigAPiImp())
        PunchCardApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativePunchCardApiImpl())
        // The bridge is stored by engine id so that destroyEngine, clearUnpreserved and the
        // stale-engine path can close it later.
        themeBridges[config.engineId] = NativeAppThemeBridge(createdEngine.dartExecutor.binaryMessenger)

        if (config.engineId == aiChatModuleId) {
            val flutterAiChatApi = FlutterAiChatApi(createdEngine.dartExecutor.binaryMessenger)
            // Each creation of the AI chat engine adds another refresh listener, which pushes the
            // current available points to Dart and ignores the reply. getOrCreateEngine returns an
            // existing preserved engine as-is, so this normally runs once per manager.
            PointsManager.addRefreshListener {
                flutterAiChatApi.updateAvailablePoints(PointsManager.availablePoints()) { }
            }
        }

        // Core Module (coreModule) 专用 API 初始化
        if (config.engineId == "coreModule") {
            // The Dart-side APIs are handed to CoreServiceManager so native code can call into
            // this engine. The host APIs below let Dart call back.
            CoreServiceManager.apply {
                // 设置 Flutter 端 API
                registerCoreApi(FlutterCoreApi(createdEngine.dartExecutor.binaryMessenger))
                registerOtherCalendarApi(OtherCalendarFlutterApi(createdEngine.dartExecutor.binaryMessenger))
            }
            // 注册 Core 相关的 Host API
            CoreApi.setUp(createdEngine.dartExecutor.binaryMessenger, CoreServiceManager.CoreApiPlaceholder())
            OtherCalendarHostApi.setUp(createdEngine.dartExecutor.binaryMessenger, NativeOtherCalendarApiImpl())
        }

        return createdEngine
    }

    /**
     * 获取或创建 Engine
     *
     * @param config Engine 配置
     * @return Engine 实例
     */
    fun getOrCreateEngine(config: EngineConfig): FlutterEngine = synchronized(this) {
        // The whole method runs under the manager lock, the same lock getApi and destroyEngine's
        // removal block use.
        val existing = engines[config.engineId]

        if (existing != null) {
            // A preserved engine is returned without checking its Dart state, and it is put into
            // FlutterEngineCache again on every call.
            if (isPreserved(config.engineId)) {
                FlutterEngineCache.getInstance().put(config.engineId, existing)
                return existing
            }
            // The two-argument remove only drops the entry if it still maps to this engine. Caches
            // and listeners are cleared before destroy, so a failing destroy still leaves the
            // manager without the stale entry. Execution then falls through to create a
            // replacement.
            if (!isExecutingDart(existing)) {
                // 引擎虽在 map 中但已不再执行 Dart，清除后重建
                engines.remove(config.engineId, existing)
                apiCache.remove(config.engineId)
                themeBridges.remove(config.engineId)?.close()
                notifyEngineDestroyed(config.engineId)
                // 显式 destroy 释放 native 资源
                try {
                    existing.destroy()
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to dispose stale engine ${config.engineId}", e)
                }
            } else {
                return existing
            }
        }

        val engine = createEngine(config)
        engines[config.engineId] = engine

        // Registering the engine in FlutterEngineCache lets Flutter UI hosts look it up by the
        // same id.
        if (isPreserved(config.engineId)) {
            FlutterEngineCache.getInstance().put(config.engineId, engine)
        }

        notifyEngineCreated(config.engineId, engine)
        return engine
    }

    /**
     * 获取 Engine
     */
    fun getEngine(engineId: String): FlutterEngine? = engines[engineId]

    /**
     * 检查 Engine 是否存在
     */
    fun hasEngine(engineId: String): Boolean = engines.containsKey(engineId)

    /**
     * 获取所有 Engine ID
     */
    fun getEngineIds(): Set<String> = engines.keys.toSet()

    /**
     * 增加 Engine 引用计数
     */
    fun acquireEngine(engineId: String) {
        // An absent id starts at 1, and each later call adds 1.
        engineRefCounts.merge(engineId, 1, Int::plus)
    }

    /**
     * 释放 Engine 引用
     *
     * 引用计数降到 0 时移除计数
     */
    fun releaseEngine(engineId: String) {
        // The lambda never returns null. An unknown id becomes (1)-1 = 0 and is then removed.
        // Example: acquire twice gives 2, release gives 1, release gives 0 and the entry goes.
        val count = engineRefCounts.compute(engineId) { _, current -> (current ?: 1) - 1 } ?: 0

        if (count <= 0) {
            engineRefCounts.remove(engineId, count)
            // 不在此处自动销毁，由调用方显式调用 destroyEngine()
        }
    }

    /**
     * 销毁 Engine
     */
    fun destroyEngine(engineId: String) {
        // Preserved ids are ignored silently, whatever their reference count.
        if (engineId in preservedEngineIds) return

        // 仍有引用时不销毁
        val hasActiveRef = hasReferences(engineId)
        // Returns silently while the count is above 0. The check runs before the lock is taken.
        if (hasActiveRef) return

        // Caches and the engine are removed under the manager lock, which getApi also holds, so a
        // concurrent getApi either finds no engine or sees the cache before any of it is removed.
        synchronized(this) {
            apiCache.remove(engineId)
            themeBridges.remove(engineId)?.close()
            // Listeners are notified before engine.destroy(). An exception from either is caught
            // and printed, by which point the map entry is already gone.
            engines.remove(engineId)?.also { engine ->
                try {
                    notifyEngineDestroyed(engineId)
                    engine.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns null when the id is not tracked. Otherwise the factory runs at most once per
     * (engineId, apiClass) pair, and the same instance comes back until the engine is removed. The
     * cast is unchecked, so the factory's result is trusted to match apiClass.
     */
    fun <T : Any> getApi(
        engineId: String,
        apiClass: Class<T>,
        apiFactory: (BinaryMessenger) -> T
    ): T? {
        synchronized(this) {
            val engine = getEngine(engineId) ?: return null
            val apis = apiCache.getOrPut(engineId) { ConcurrentHashMap() }
            @Suppress("UNCHECKED_CAST")
            return apis.getOrPut(apiClass) { apiFactory(engine.dartExecutor.binaryMessenger) } as T
        }
    }

    /**
     * 清理所有非受保护 Engine
     *
     * 释放所有可回收的 Flutter Engine
     */
    fun clearUnpreserved() {
        // Unlike destroyEngine, this takes no lock and neither checks nor clears reference counts,
        // so referenced engines are destroyed too.
        engines.forEach { (engineId, engine) ->
            if (engineId !in preservedEngineIds) {
                try {
                    notifyEngineDestroyed(engineId)
                    engine.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Map entries are removed only after the whole destroy loop has finished.
        engines.keys.filter { it !in preservedEngineIds }.forEach { engines.remove(it) }
        apiCache.keys.filter { it !in preservedEngineIds }.forEach { apiCache.remove(it) }
        themeBridges.keys.filter { it !in preservedEngineIds }
            .mapNotNull { themeBridges.remove(it) }
            .forEach { it.close() }
    }

    /**
     * 重启 Engine
     *
     * 仅当 Engine 未在执行 Dart 时重新执行默认入口
     *
     * @param engineId Engine ID
     */
    fun restartEngine(engineId: String) {
        // Untracked ids and engines still executing Dart are left alone. The default entrypoint
        // always runs here, even if the engine was created with a custom one in its config.
        val engine = engines[engineId] ?: return

        if (engine.dartExecutor.isExecutingDart) {
            return
        }

        try {
            engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            Log.d(TAG, "Engine $engineId restarted")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to restart engine", e)
        }
    }

    /**
     * 设置 MethodChannel 处理器
     *
     * @param engineId Engine ID
     * @param channelName Channel 名称
     * @param handler MethodCallHandler
     */
    fun setMethodCallHandler2(
        engineId: String,
        channelName: String,
        handler: MethodChannel.MethodCallHandler
    ) {
        // Does nothing for an unknown id. A handler set this way replaces any earlier handler for
        // the same channel name on that messenger.
        val engine = getEngine(engineId) ?: return
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName)
            .setMethodCallHandler(handler)
    }

    /**
     * 获取 Engine 数量
     */
    fun getEngineCount(): Int = engines.size

    /**
     * 预热 Engine
     *
     * @param configs 需要预热的 Engine 配置列表
     */
    fun preloadEngines(configs: List<EngineConfig>) {
        // The outer check runs without the lock, and getOrCreateEngine checks again under it.
        // Engines already in the map are skipped, so stale ones are not rebuilt here.
        configs.forEach { config ->
            if (!engines.containsKey(config.engineId)) {
                getOrCreateEngine(config)
            }
        }
    }

    // ==================== Private Helpers ====================

    private fun isPreserved(engineId: String): Boolean = engineId in preservedEngineIds

    private fun hasReferences(engineId: String): Boolean =
        (engineRefCounts[engineId] ?: 0) > 0

    /**
     * 检查 Engine 是否正在执行 Dart 代码
     */
    private fun isExecutingDart(engine: FlutterEngine): Boolean {
        // An exception counts as not executing, which makes getOrCreateEngine discard and rebuild
        // the engine.
        return try {
            engine.dartExecutor.isExecutingDart
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检查 Engine 是否正在执行 Dart 且正在显示 Flutter UI
     */
    private fun isRunning(engine: FlutterEngine): Boolean {
        // True only when both checks pass; each check reports false if it throws.
        return isExecutingDart(engine)
            && isDisplayingUi(engine)
    }

    private fun isDisplayingUi(engine: FlutterEngine): Boolean {
        return try {
            engine.renderer.isDisplayingFlutterUi
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Runs on the caller's thread, inside the manager lock when called from getOrCreateEngine or
     * destroyEngine.
     */
    private fun notifyEngineCreated(engineId: String, engine: FlutterEngine) {
        listeners.forEach { it.onEngineCreated(engineId, engine) }
    }

    private fun notifyEngineDestroyed(engineId: String) {
        listeners.forEach { it.onEngineDestroyed(engineId) }
    }

    /**
     * 移除监听器
     */
    fun removeListener(listener: EngineListener) {
        listeners.remove(listener)
    }
}
