package app.license2

import app.auth.AuthServerClient

/**
 * The announcement request of the launch check (LicenseVerifier, J7): the server's current announcements, newest first
 * as the server orders them. Any failure (no network, refusal, bad JSON) is returned as a failed Result.
 */
fun LicenseQueryRequest(baseUrl: String): Result<List<AppAnnouncement>> = runCatching {
    AuthServerClient(baseUrl).fetchList("/api/v1/app/announcements") { JsonParser.announcementParser(it) as AppAnnouncement }
}
