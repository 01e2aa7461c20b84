package app.survey

import androidx.compose.runtime.Composable
import app.dxf.SurveyPoint
import java.io.File

/**
 * The overlay AppScreen lays over the map or the MANAGEMENT tab for a survey point (AppScreen:
 * `PointDetailKt.PointDetail(formConfig, marker, onClose, onSave, onUpdate, onReset, editRecord, photoFile, source)`):
 * the collect form of [marker], the point as AppScreen copies it from the selected collect point, with its project.
 * [editRecord] is the record opened for editing (null: the point's own record, new or stored), [photoFile] the
 * point's draft file (StorageUtils.draftFile), [source] where the detail was opened ("map" or "management").
 * [onSave] is AppScreen's save callback (SignatureSubmitLambda: the point becomes COMPLETED, the lists reload),
 * [onClose] its close action (ActionTask state 3). [onUpdate] and [onReset] are handed in by AppScreen, but no piece
 * of the form in the tree calls them.
 */
@Composable
fun PointDetail(
    formConfig: FormConfig,
    marker: SurveyPoint,
    onClose: () -> Unit,
    onSave: (String, String, String, String) -> Unit,
    onUpdate: ((SurveyPoint) -> Unit)?,
    onReset: () -> Unit,
    editRecord: SurveyRecord?,
    photoFile: File?,
    source: String,
) {
    CollectScreen(formConfig, marker, editRecord, photoFile, source, onSave, onClose)
}
