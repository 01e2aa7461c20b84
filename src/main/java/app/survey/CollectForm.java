package app.survey;

/**
 * One collect form as stored in graphic_object: the point it belongs to, the form JSON, its create and update
 * times and the project. Written by UnifiedDatabase.saveCollection / upsertParcelInfo, read back by loadLatestForm
 * and loadAllForms (a blank project is stored and read as "default").
 */
public final class CollectForm {
    public final String pointUuid;
    public final String formJson;
    public final String createTime;
    public final String updateTime;
    public final String projectId;

    public CollectForm(String pointUuid, String formJson, String createTime, String updateTime, String projectId) {
        this.pointUuid = pointUuid;
        this.formJson = formJson;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.projectId = projectId;
    }
}
