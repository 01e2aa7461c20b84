/*
 * Checks how JsonParser maps JSON objects to RegistrationStatus, AppAnnouncement and trimmed unit
 * names. The first test makes one real request through AuthServerClient to a LicenseServer it
 * starts, then passes hand-built JSONObjects straight to invoke. The second test uses the shared
 * announcementParser and nameParser.
 */
package app.license2

import app.auth.AuthServerClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.LicenseServer

class JsonParserTest {
    /** The registration-status answer (J3 approval poll, J4): a licence envelope means approved, else the given status. */
    @Test
    fun registrationStatusIsApprovedOnlyWithAnEnvelope() {
        // Stopped in finally, so the server shuts down even if the request or the cast throws.
        val server = LicenseServer.start()
        val client = AuthServerClient(server.url())
        val refused = try {
            client.fetchOne("/api/v1/register/dev-1?machineCode=AB12", JsonParser(client)) as RegistrationStatus
        } finally {
            server.stop()
        }
        assertEquals("rejected", refused.status)
        assertEquals("注册申请未通过审核", refused.message)
        assertEquals("此服务器不受理注册", refused.reason)
        assertFalse(refused.canResubmit)
        assertNull(refused.licenseEnvelope)

        // Without a status field the status falls back to pending and the message is kept.
        val noStatus = JsonParser(client).invoke(JSONObject("{\"message\":\"等待审核\"}")) as RegistrationStatus
        assertEquals("pending", noStatus.status)
        assertEquals("等待审核", noStatus.message)

        // With algorithm, payload and signature present, the given pending status and message are
        // replaced.
        val withEnvelope = JsonParser(client).invoke(JSONObject()
            .put("status", "pending").put("message", "x")
            .put("algorithm", "SHA256withRSA").put("payload", "cA==").put("signature", "cw==")) as RegistrationStatus
        assertEquals("approved", withEnvelope.status)
        assertEquals("审核已通过，授权获取成功", withEnvelope.message)
        assertEquals("cA==", withEnvelope.licenseEnvelope!!.payload)
    }

    /** List elements: announcements (J7) default to priority 0 and scrolling; unit names are trimmed. */
    @Test
    fun announcementAndUnitNameDefaults() {
        val plain = JsonParser.announcementParser.invoke(
            JSONObject("{\"id\":\"a1\",\"title\":\"通知\",\"content\":\"今日停机\"}")) as AppAnnouncement
        assertEquals(0, plain.priority)
        assertTrue(plain.scroll)
        // Explicit priority and scroll override the defaults, and parsing works without title or
        // content.
        val pinned = JsonParser.announcementParser.invoke(
            JSONObject("{\"id\":\"a2\",\"priority\":5,\"scroll\":false}")) as AppAnnouncement
        assertEquals(5, pinned.priority)
        assertFalse(pinned.scroll)
        assertEquals("县自然资源局", JsonParser.nameParser.invoke(JSONObject("{\"name\":\"  县自然资源局 \"}")))
    }
}
