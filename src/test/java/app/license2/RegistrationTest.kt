package app.license2

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val server = StandInServer { context }

    @Test
    fun submittedRegistrationIsRefusedAndNothingIsStored() = runBlocking {
        val status = mutableStateOf<String?>("idle")
        val message = mutableStateOf("")
        val reason = mutableStateOf("")
        RegistrationSubmit(context, "zs", status, message, mutableStateOf("13800000000"),
            mutableStateOf("张三"), mutableStateOf("县自然资源局"), reason)()
        assertEquals("rejected", status.value)
        assertEquals("注册申请未通过审核", message.value)
        assertEquals("此服务器不受理注册", reason.value)
        assertFalse(context.getSharedPreferences("investigator_config", 0).contains("investigator_name"))
    }
}
