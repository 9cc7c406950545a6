/*
 * A FlowCollector that reshapes each incoming value before handing it to upstream, with the branch
 * chosen by collectorIndex. With index 0 the value is cast to j0_2, and the first element of its
 * list a that is a j_2 is forwarded, or nothing. Any other index reads the value as a
 * KeyValueSnapshot and forwards a TextRecord of the string under TEXT_KEY, which may be null.
 */
package window.layout.flow

import androidx.window.layout.j0_2
import androidx.window.layout.j_2

import keys.StoreKeys

import kotlinx.coroutines.flow.FlowCollector

import records.TextRecord

import store.KeyValueSnapshot

class SwitchingFlowCollector(
    val upstream: FlowCollector<Any?>,
    val collectorArg: Any,
    val collectorIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(aValue: Any?) {
        when (collectorIndex) {
            0 -> {
                val layoutInfo = aValue as j0_2
                var match: j_2? = null
                val infos = layoutInfo.a
                for (item in infos) {
                    // The match === null test keeps the first j_2 found; later ones are skipped,
                    // though the loop still runs to the end.
                    if (item is j_2 && match === null) {
                        match = item
                    }
                }

                // Nothing is passed on when no matching feature is present
                if (match != null) {
                    upstream.emit(match)
                }
            }
            else -> {
                val snapshot = aValue as KeyValueSnapshot
                // Throws ClassCastException if the stored value is neither a String nor null.
                val captured = snapshot.get(StoreKeys.TEXT_KEY) as String?
                upstream.emit(TextRecord(captured))
            }
        }
    }
}
