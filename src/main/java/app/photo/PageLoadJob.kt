package app.photo

import android.content.Context
import app.survey.AddressFieldCorrection
import app.survey.IdCardFrontInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * The address check after an ID card is recognised: the recognised address, filed under [key] (the owner's
 * "rights.N.address"), is matched against the learnt corpus (LoadEntryLambda) for owner [maxSize].
 */
class PageLoadJob(
    private val key: String,
    private val source: IdCardFrontInfo,
    private val maxSize: Int,
    private val appContext: Context,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): AddressFieldCorrection? {
        // Read before switching dispatchers.
        val value = source.address
        // singletonMap is immutable, so the callee can read this one entry but cannot add to the map.
        return withContext(
            Dispatchers.Default,
            LoadEntryLambda(Collections.singletonMap(key, value), appContext, maxSize, null) as suspend CoroutineScope.() -> AddressFieldCorrection?,
        )
    }
}
