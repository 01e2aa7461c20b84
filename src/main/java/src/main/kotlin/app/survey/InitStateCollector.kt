/*
 * Runs activity initialization on the IO dispatcher and waits until the database exists. It then
 * raises initFlag and publishes the loaded form config, so observers of initFlag run before the
 * config arrives.
 */
package app.survey

import androidx.compose.runtime.MutableState
import app.survey.db.UnifiedDatabase
import com.telbero.jingling.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun collectInitState(
    activity: MainActivity,
    initFlag: MutableState<Boolean>,
    resultState: MutableState<FormConfig>
) {
    withContext(Dispatchers.IO, ActivityInitLambda(activity, null) as suspend CoroutineScope.() -> Result<Int>)
    // Polls every 100 ms for as long as UnifiedDatabase.database is still null.
    while (runCatching { UnifiedDatabase.database ?: error("UnifiedDatabase 未初始化，请先调用 init()") }.isFailure) {
        delay(100)
    }
    initFlag.value = true
    resultState.value = withContext(Dispatchers.IO) { MainActivity.loadFormConfig(activity) }
}
