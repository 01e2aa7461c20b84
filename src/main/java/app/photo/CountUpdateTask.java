/*
 * invoke stores count plus one in the shared counts map under the group's id. For the group whose
 * id is "family", it also raises the family count state by one, capped at
 * SurveyUtils.getFamilyMaxMembers for the form. Every kind runs the same default branch.
 */
package app.photo;

import java.util.Map;

import androidx.compose.runtime.MutableIntState;
import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import survey.SurveyUtils;

/**
 * Adds one entry to a repeatable group ("添加" under the group). (Kind 0, a clamped counter that
 * nothing in the collect form builds, waits in CountUpdateTask.unbuilt.java.)
 */
public final class CountUpdateTask extends Lambda implements Function0 {

  public final int kind;
  public final Object callbackOrCounts;
  public final int countOrLimit;
  public final MutableIntState countState;
  public final Object stateOrGroup;
  public final Object stateOrForm;

  public CountUpdateTask(Map repeatableCounts, FormGroupConfig group, int count, FormConfig formConfig, MutableIntState familyCountState) {
    super(0);
    this.kind = 1;
    this.callbackOrCounts = repeatableCounts;
    this.stateOrGroup = group;
    this.countOrLimit = count;
    this.stateOrForm = formConfig;
    this.countState = familyCountState;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      default: {
        Map<String, Integer> repeatable_counts = (Map) this.callbackOrCounts;
        FormGroupConfig id = (FormGroupConfig) this.stateOrGroup;
        String groupId = id.id;

        // The new value comes from the count captured when this action was built, not from the
        // map, so two calls write the same number.
        repeatable_counts.put(groupId, this.countOrLimit + 1);
        if (Intrinsics.areEqual(id.id, "family")) {
          MutableIntState pathState = this.countState;
          int iG = pathState.getIntValue() + 1;
          int iFamilyMaxMembers1 = SurveyUtils.getFamilyMaxMembers((FormConfig) this.stateOrForm);
          // Example: state 4 with a maximum of 4 gives 5, which is clamped back to 4; state 2
          // gives 3.
          if (iG > iFamilyMaxMembers1) {
            iG = iFamilyMaxMembers1;
          }
          pathState.setIntValue(iG);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
