/*
 * Collects one activity's window layout stream: h0_2 over the repository's windowInfoRepository
 * feeds a BlockFlow, which passes through SwitchingFlow with index 0, and repeats are dropped
 * before each value reaches LayoutInfoSink.
 */
package window.layout.flow

import android.app.Activity
import androidx.window.layout.h0_2
import androidx.window.layout.i0_2

import flows.BlockFlow

import kotlinx.coroutines.flow.distinctUntilChanged

class LayoutInfoCollector(
    val repository: WindowLayoutRepository,
    val activity: Activity
) {
    suspend fun invokeSuspend() {
        val windowInfoRepository = repository.windowInfoRepository as i0_2
        val flowFactory = h0_2(windowInfoRepository, activity, null)
        val flow = BlockFlow(flowFactory)

        // Consecutive equal values are dropped before they reach the sink
        val flowWithContext = SwitchingFlow(flow, repository, 0).distinctUntilChanged()

        // Suspends until the flow completes or the calling coroutine is cancelled.
        flowWithContext.collect(LayoutInfoSink(repository))
    }
}
