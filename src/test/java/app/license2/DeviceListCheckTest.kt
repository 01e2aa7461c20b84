package app.license2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

/**
 * Unit suggestions on the registration form (J3). UnitSuggestionsFetcher still posts to the fixed built-in address,
 * so no test lets a request start; as a guard, any HTTP request made here goes to a closed 127.0.0.1 port.
 * Robolectric: runTest looks up Dispatchers.Main, whose loader probes android.os.Build; outside the sandbox that
 * class fails to initialise and stays broken for the Robolectric tests that follow in the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class DeviceListCheckTest {
    private val previous = ProxySelector.getDefault()
    private val status = mutableStateOf<String?>("idle")
    private val unit = mutableStateOf("县")
    private val suggestions = mutableStateOf(listOf("县自然资源局"))
    private val expanded = mutableStateOf(true)
    private val loading = mutableStateOf(false)
    private fun check() = DeviceListCheck(status, unit, suggestions, expanded, loading)

    @Before
    fun refuseOutsideRequests() {
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closed)))
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }

    @After
    fun restore() = ProxySelector.setDefault(previous)

    @Test
    fun outsideIdleOrRejectedOrWithBlankUnitTheListIsCleared() = runTest {
        for ((state, name) in listOf("submitting" to "县", "polling" to "县", "idle" to "  ")) {
            status.value = state; unit.value = name
            suggestions.value = listOf("县自然资源局"); expanded.value = true
            check()()
            assertEquals(0L, currentTime) // cleared at once, no wait and no request
            assertEquals(emptyList<String>(), suggestions.value)
            assertFalse(expanded.value)
            assertFalse(loading.value)
        }
    }

    /** Typing again within 280 ms cancels the wait: no request, the shown list stays. */
    @Test
    fun requestWaitsFor280msAndIsSkippedWhenCancelled() = runTest {
        status.value = "rejected"
        val job = launch { check()() }
        advanceTimeBy(279)
        runCurrent()
        assertFalse(loading.value)
        job.cancel()
        advanceUntilIdle()
        assertFalse(loading.value)
        assertEquals(listOf("县自然资源局"), suggestions.value)
        assertEquals(true, expanded.value)
    }
}
