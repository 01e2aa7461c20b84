package app.support

import android.content.Context
import app.settings.InvestigatorPrefs
import app.survey.ImageSaveConfig

/**
 * The photo save settings (ImageSaveConfig) as the settings page leaves them: the three switches of the image
 * card (compress on save, house photo watermark, boundary photo watermark, from InvestigatorPrefs) and the
 * shorter-side goal photos are compressed to.
 */
object ImageConfigLoader {

    /**
     * Shorter side, in pixels, a compressed photo keeps (PhotoCompressTask never goes below 256). No setting
     * changes it: the image card has only the three switches.
     */
    const val DEFAULT_MIN_SIDE = 1080

    @JvmStatic
    fun load(context: Context): ImageSaveConfig {
        val settings = InvestigatorPrefs.load(context)
        return ImageSaveConfig(
            DEFAULT_MIN_SIDE,
            settings.imageCompressEnabled,
            settings.houseWatermarkEnabled,
            settings.boundaryWatermarkEnabled,
        )
    }
}
