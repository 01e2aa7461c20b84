package app.photo

import android.content.Context
import app.survey.IdCardFrontInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

class PageLoadJob(
    private val key: String,
    private val source: IdCardFrontInfo,
    private val maxSize: Int,
    private val appContext: Context,
) {
    suspend fun run(): Any? {
        // Read before switching dispatchers.
        val value = source.address
        return withContext(Dispatchers.Default) {
            // singletonMap is immutable, so the callee can read this one entry but cannot add to
            // the map.
            LoadEntryLambda(Collections.singletonMap(key, value), appContext, maxSize)
        }
    }
}
