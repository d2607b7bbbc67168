// Stand-in for the Flutter module's Dart code (no Dart VM runs here): its FlutterCoreApi.computeEventLayout answer, the timeline's overlap layout of one day's events.
package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

object DartEventLayout {

    /** Answers computeEventLayout on this engine's messenger, as the Dart side does once its entrypoint runs. */
    @JvmStatic
    fun install(messenger: BinaryMessenger) {
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.calendartime.FlutterCoreApi.computeEventLayout", PigeonCodec)
            .setMessageHandler { message, reply ->
                @Suppress("UNCHECKED_CAST")
                val events = (message as List<Any?>)[0] as List<PgTimelineEvent>
                reply.reply(listOf(layout(events)))
            }
    }

    /**
     * Events by start (longer first) fall into clusters of transitively overlapping events; in its cluster each
     * event takes the first column whose last event ends at or before its start; every event of a cluster has
     * the cluster's column count and spans one column.
     */
    fun layout(events: List<PgTimelineEvent>): List<PgEventLayoutResult> {
        val results = ArrayList<PgEventLayoutResult>()
        val cluster = ArrayList<PgTimelineEvent>()
        var clusterEnd = Long.MIN_VALUE
        for (event in events.sortedWith(compareBy({ it.startMinute }, { -it.endMinute }))) {
            if (cluster.isNotEmpty() && event.startMinute >= clusterEnd) {
                placeCluster(cluster, results)
                cluster.clear()
            }
            cluster.add(event)
            clusterEnd = if (cluster.size == 1) event.endMinute else maxOf(clusterEnd, event.endMinute)
        }
        placeCluster(cluster, results)
        return results
    }

    private fun placeCluster(cluster: List<PgTimelineEvent>, results: MutableList<PgEventLayoutResult>) {
        val columnEnds = ArrayList<Long>()
        val columns = cluster.map { event ->
            val free = columnEnds.indexOfFirst { it <= event.startMinute }
            if (free == -1) {
                columnEnds.add(event.endMinute)
                columnEnds.size - 1
            } else {
                columnEnds[free] = event.endMinute
                free
            }
        }
        cluster.forEachIndexed { i, event ->
            results.add(PgEventLayoutResult(event.id, columns[i].toLong(), columnEnds.size.toLong(), 1))
        }
    }
}
