/*
 * On each call the changed flags are read from the second argument, and unless the skip test
 * holds, a new click action is built from the stored fields and passed to TextButton with a fixed
 * content lambda. The ten value fields are shared slots whose types depend on kind. Each
 * constructor fixes kind and fills the slots, and invoke casts them back for RightsPermissionTask
 * kind 1 or for ImportStarter. Any kind other than 1 takes the ImportStarter path. Nothing is
 * remembered between compositions, so each recomposition that is not skipped constructs a new
 * action.
 */
package app.photo;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.Map;

import app.survey.AppComposableLambdas;
import app.survey.FormConfig;
import app.survey.ImportStarter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

// Button content lambda; kind selects which click action the button gets. Kind 2 is the "继续导出" button of the
// MANAGEMENT reviewer prompt, kind 1 the "确定" of the collect form's question before a repeatable entry is deleted;
// kind 0 (the collect form's ID card photo button) waits in ComposeLambdaWrapper.unbuilt.java.
public final class ComposeLambdaWrapper extends Lambda implements Function2 {

  public final int kind;
  public final MutableState pendingState;
  /**
   * Slot fields. In kind 2 they hold the scope, four states, two strings and the form config. In
   * kind 1 they hold the form config, three maps, two int states, the URI cache and the scope.
   */
  public final Object launcherFormOrScope;
  public final Context context;
  public final Object stateOrUris;
  public final Object flagOrIndexState;
  public final Object keyOrCountState;
  public final Object stateOrCache;
  public final Object launcherCountsOrText;
  public final Object launcherDataOrText;
  public final Object stateScopeOrForm;

  /**
   * Kind 2 constructor: the parameters are stored so that invoke can pass them to ImportStarter in
   * the same order. firstText goes through launcherCountsOrText and secondText through
   * launcherDataOrText.
   */
  public ComposeLambdaWrapper(MutableState pendingState, CoroutineScope scope, Context context, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, String firstText, String secondText, FormConfig formConfig) {
    super(2);
    this.kind = 2;
    this.pendingState = pendingState;
    this.launcherFormOrScope = scope;
    this.context = context;
    this.stateOrUris = firstState;
    this.flagOrIndexState = secondState;
    this.keyOrCountState = thirdState;
    this.stateOrCache = fourthState;
    this.launcherCountsOrText = firstText;
    this.launcherDataOrText = secondText;
    this.stateScopeOrForm = formConfig;
  }

  /**
   * Kind 1: the parameter list matches that of RightsPermissionTask kind 1, and the fields go back
   * out in that same order.
   */
  public ComposeLambdaWrapper(FormConfig formConfig, Map repeatableCounts, Map draftValues, Map imageUris, MutableState pendingGroupState, MutableIntState indexState, MutableIntState familyCountState, SnapshotStateMap uriCache, CoroutineScope scope, Context context) {
    super(2);
    this.kind = 1;
    this.launcherFormOrScope = formConfig;
    this.launcherCountsOrText = repeatableCounts;
    this.launcherDataOrText = draftValues;
    this.stateOrUris = imageUris;
    this.pendingState = pendingGroupState;
    this.flagOrIndexState = indexState;
    this.keyOrCountState = familyCountState;
    this.stateOrCache = uriCache;
    this.stateScopeOrForm = scope;
    this.context = context;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Unboxed once before the switch because both branches apply the same skip test to it.
    int values = ((Number) obj2).intValue();
    Unit unit = Unit.INSTANCE;
    switch (this.kind) {
      case 1: {
        Composer composer = (Composer) obj;
        // When the masked flags equal 2 and the composer is skipping, skipToGroupEnd keeps the
        // earlier output and no click action is built.
        if ((values & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // Each slot is cast back to the type the kind 1 constructor received. kind is final and
          // set only by the constructors, so this branch sees only values from that constructor.
          RightsPermissionTask onClick = new RightsPermissionTask((FormConfig) launcherFormOrScope, (Map) launcherCountsOrText, (Map) launcherDataOrText, (Map) stateOrUris, pendingState, (MutableIntState) flagOrIndexState, (MutableIntState) keyOrCountState, (SnapshotStateMap) stateOrCache, (CoroutineScope) stateScopeOrForm, context);
          // The composer and the flags 805306368 and 510 are passed as they are; the label comes
          // from DialogActionButtons.confirmDialogButton.
          ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) DialogActionButtons.confirmDialogButton, composer, 805306368, 510);
        }
        return unit;
      }
      // Reached for kind 2 and for any value other than 1.
      default: {
        Composer composer = (Composer) obj;
        if ((values & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          ImportStarter onClick = new ImportStarter(pendingState, (CoroutineScope) launcherFormOrScope, context, (MutableState) stateOrUris, (MutableState) flagOrIndexState, (MutableState) keyOrCountState, (MutableState) stateOrCache, (String) launcherCountsOrText, (String) launcherDataOrText, (FormConfig) stateScopeOrForm);
          ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) AppComposableLambdas.continueExportButton, composer, 805306368, 510);
        }
        return unit;
      }
    }
  }
}
