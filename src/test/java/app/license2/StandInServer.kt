package app.license2

import android.content.Context
import org.junit.rules.ExternalResource
import standin.LicenseServer

/** Starts the stand-in licence server and points prefs qdjl_license_store/server_url at it. */
class StandInServer(private val context: () -> Context) : ExternalResource() {
    lateinit var server: LicenseServer

    override fun before() {
        server = LicenseServer.start()
        context().getSharedPreferences("qdjl_license_store", Context.MODE_PRIVATE).edit()
            .putString("server_url", server.url()).commit()
    }

    override fun after() = server.stop()
}
