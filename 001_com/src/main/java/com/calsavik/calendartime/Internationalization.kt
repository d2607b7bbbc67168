/*
 * Picks a region (CN, USA or JP) and maps a requested type to the class name of that region's
 * implementation, then builds it by reflection and keeps one instance per class name.
 * getImplementation, and through it get and implementationOf, asks getRegion for the region, then
 * loadImplementation checks the cache before createInstance builds a new instance. The region is
 * fixed on the first call without ignoreCache, so later locale changes only show up when
 * ignoreCache is passed.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.base.InternationalAppEn
import com.calsavik.calendartime.ui.base.InternationalAppJp
import java.util.Locale

object Internationalization {

    /**
     * Set once by the first getRegion call without ignoreCache and never reset here.
     */
    private var region: Region? = null

    /**
     * 检测区域，区域会在第一次调用时检测并缓存；
     * [ignoreCache] 为 true 时不使用缓存，直接按系统语言检测
     */
    fun getRegion(ignoreCache: Boolean = false): Region {
        // This path reads only the system language and neither checks the channel nor writes
        // region, so a "zh" locale gives CN even on the google channel.
        if (ignoreCache) {
            return when (Locale.getDefault().language) {
                Locale.CHINESE.language -> Region.CN
                Locale.JAPAN.language -> Region.JP
                else -> Region.USA
            }
        }
        // Any channel other than "google" gives CN whatever the language; on that channel only
        // Japanese gives JP and every other language gives USA.
        if (region == null) {
            region = if (ChannelHelper.getChannel() != "google") Region.CN
            else if (Locale.getDefault().language == Locale.JAPAN.language) Region.JP
            else Region.USA
        }
        return region!!
    }

    inline fun <reified T : Any> get(ignoreCache: Boolean = false): T =
        getImplementation(T::class.java, ignoreCache)

    /**
     * 本地化缓存
     */
    private val implementationCache = LinkedHashMap<String, Any>()

    fun isInternational(ignoreCache: Boolean = false): Boolean =
        Internationalization.getRegion(ignoreCache) != Region.CN

    fun <T : Any> implementationOf(type: Class<T>): T = getImplementation(type, false)

    /**
     * 根据区域和具体类型来确定最终使用的实现
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getImplementation(type: Class<T>, ignoreCache: Boolean): T {
        // Unknown types throw; for example, JP asking for HolidayFeature gets
        // LunarFestivalProvider, while every region asking for ShareInviteHelper gets
        // ShareInviteHelper itself.
        val implementationClass = when (type) {
            ShareInviteHelper::class.java-> {
                when (Internationalization.getRegion(ignoreCache)) {
                    Region.CN -> ShareInviteHelper::class.java.name
                    Region.USA -> ShareInviteHelper::class.java.name
                    Region.JP ->  ShareInviteHelper::class.java.name
                }
            }
            HolidayFeature::class.java-> {
                when (Internationalization.getRegion(ignoreCache)) {
                    Region.CN -> HolidayFeature::class.java.name
                    Region.USA -> USProvider::class.java.name
                    Region.JP ->  LunarFestivalProvider::class.java.name
                }
            }
            Service2::class.java-> {
                when (Internationalization.getRegion(ignoreCache)) {
                    Region.CN -> Service2::class.java.name
                    Region.USA -> USService::class.java.name
                    Region.JP ->  USService::class.java.name
                }
            }
            InternationalApp::class.java-> {
                when (Internationalization.getRegion(ignoreCache)) {
                    Region.CN -> InternationalApp::class.java.name
                    Region.USA -> InternationalAppEn::class.java.name
                    Region.JP ->  InternationalAppJp::class.java.name
                }
            }
            Config::class.java-> {
                when (Internationalization.getRegion(ignoreCache)) {
                    Region.CN -> Config::class.java.name
                    Region.USA -> SharePopupBuilder::class.java.name
                    Region.JP ->  SharePopupBuilder::class.java.name
                }
            }
            else-> throw Exception("$type no implementation")
        }
        return loadImplementation(implementationClass!!)
    }

    @Suppress("UNCHECKED_CAST")
    @PublishedApi
    internal fun <T : Any> createInstance(className: String): T {
        val cls = Class.forName(className) as Class<T>
        // Throws if the class has no public no-argument constructor.
        return cls.getConstructor().newInstance()
    }

    @Suppress("UNCHECKED_CAST")
    @PublishedApi
    internal fun <T : Any> loadImplementation(className: String): T {
        // The cache is keyed by class name, so USService, chosen for both USA and JP, is built
        // once and then shared.
        return if (implementationCache.containsKey(className)) {
            implementationCache[className] as T
        } else {
            val newInstance = createInstance<T>(className)
            implementationCache[className] = newInstance
            newInstance
        }
    }
}
