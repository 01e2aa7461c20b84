/*
 * Constant order sets ordinal(): MAP is 0 and SETTINGS is 3.
 */
package app.survey;

/** 主界面的四个根导航目标。*/
public enum NavTab {
    MAP,
    COLLECT,
    MANAGEMENT,
    SETTINGS;

    NavTab() {
    }
}
