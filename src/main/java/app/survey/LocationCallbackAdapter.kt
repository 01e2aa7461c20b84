package app.survey

import android.location.Location
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the result of LocationManager.getCurrentLocation (a Location, or null when none could be had) to the waiting
 * coroutine of LocationFetcher; a coroutine already cancelled is left alone.
 */
class LocationCallbackAdapter(private val cont: CancellableContinuation<Location?>) : Consumer<Location?> {
    override fun accept(location: Location?) {
        if (cont.isActive) cont.resume(location)
    }
}
