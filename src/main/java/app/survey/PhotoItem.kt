package app.survey

/**
 * One field of a form group (FormGroupConfig.fields), read from form_config.json in MainActivity: its id (the key
 * part of buildFieldKey), the label (also the JSON key the value is exported under), the input type ("text",
 * "number", "idcard", "tel", "date", "select", "autocomplete"), whether it is required, the non-blank options of a
 * select/autocomplete field, the default value, and whether it takes a whole row (fullWidth).
 */
data class PhotoItem(
    @JvmField val id: String,
    @JvmField val label: String,
    @JvmField val type: String,
    @JvmField val required: Boolean,
    @JvmField val options: List<String>,
    @JvmField val defaultValue: String,
    @JvmField val fullWidth: Boolean
)
