package app.photo;

import java.util.Map;

import app.dxf.ContentLambda2;
import app.survey.BasemapStorage;
import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import survey.SurveyUtils;

/**
 * Kind 0 reports a clamped value through a callback. Other kinds add one entry to a repeatable
 * group.
 */
public final class CountUpdateTask extends U1.j_2 implements T1.a_2 {

  public final int kind;
  public final Object callbackOrCounts;
  public final int countOrLimit;
  public final L.h0_2 countState;
  public final Object stateOrGroup;
  public final Object stateOrForm;

  public CountUpdateTask(ContentLambda2 callback, int limit, L.h0_2 minState, L.h0_2 fallbackMaxState, L.h0_2 maxState) {
    super(0);
    this.kind = 0;
    this.callbackOrCounts = callback;
    this.countOrLimit = limit;
    this.countState = minState;
    this.stateOrGroup = fallbackMaxState;
    this.stateOrForm = maxState;
  }

  public CountUpdateTask(Map repeatableCounts, FormGroupConfig group, int count, FormConfig formConfig, L.h0_2 familyCountState) {
    super(0);
    this.kind = 1;
    this.callbackOrCounts = repeatableCounts;
    this.stateOrGroup = group;
    this.countOrLimit = count;
    this.stateOrForm = formConfig;
    this.countState = familyCountState;
  }

  @Override
  public final Object a() {
    switch (this.kind) {
      case 0: {
        // The first two values are passed on unchanged; only the third is clamped.
        Integer minValue = this.countState.g();
        Integer fallbackMax = ((L.h0_2) this.stateOrGroup).g();
        int max = ((L.h0_2) this.stateOrForm).g();
        int limit = this.countOrLimit;
        // The last value never exceeds the limit.
        Integer capped = max > limit ? limit : max;
        ((ContentLambda2) this.callbackOrCounts).g(minValue, fallbackMax, capped);
        return G1.n_2.a;
      }
      default: {
        Map<String, Integer> repeatable_counts = (Map) this.callbackOrCounts;
        FormGroupConfig id = (FormGroupConfig) this.stateOrGroup;
        String groupId = id.id;

        // The group count always grows by one with no upper bound here. Only the family count
        // state is capped.
        repeatable_counts.put(groupId, this.countOrLimit + 1);
        if (U1.i_2.a(id.id, "family")) {
          L.h0_2 pathState = this.countState;
          // Capped at the family maximum. For example, with a maximum of 5 and a state of 5, the
          // state stays 5.
          int iG = pathState.g() + 1;
          int iFamilyMaxMembers1 = SurveyUtils.getFamilyMaxMembers((FormConfig) this.stateOrForm);
          if (iG > iFamilyMaxMembers1) {
            iG = iFamilyMaxMembers1;
          }
          BasemapStorage.setIntState(iG, pathState);
        }
        return G1.n_2.a;
      }
    }
  }
}
