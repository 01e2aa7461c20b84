package app.photo;

import android.content.Context;

import java.util.Map;

import app.survey.AppComposableLambdas;
import app.survey.FormConfig;
import app.survey.ImportStarter;

// Button content lambda; kind selects which click action the button gets.
public final class ComposeLambdaWrapper extends U1.j_2 implements T1.e_2 {

  /**
   * As in RightsPermissionTask, field meaning depends on kind, and each constructor fills the
   * fields in its own order.
   */
  public final int kind;
  public final L.c0_2 pendingState;
  public final Object launcherFormOrScope;
  public final Context context;
  public final Object stateOrUris;
  public final L.c0_2 flagOrIndexState;
  public final L.c0_2 keyOrCountState;
  public final Object stateOrCache;
  public final Object launcherCountsOrText;
  public final Object launcherDataOrText;
  public final Object stateScopeOrForm;

  public ComposeLambdaWrapper(L.c0_2 pendingState, d2.w_2 scope, Context context, L.c0_2 firstState, L.c0_2 secondState, L.c0_2 thirdState, L.c0_2 fourthState, String firstText, String secondText, FormConfig formConfig) {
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
   * The kind 0 and kind 1 parameter lists match those of RightsPermissionTask, and the fields go
   * back out in that same order.
   */
  public ComposeLambdaWrapper(c.h_2 pickLauncher, L.c0_2 pendingIndexState, L.c0_2 sideState, L.c0_2 galleryState, L.c0_2 photoKeyState, Context context, c.h_2 takePhotoLauncher, c.h_2 retryTakePhotoLauncher, L.c0_2 captureUriState, L.c0_2 captureState) {
    super(2);
    this.kind = 0;
    this.launcherFormOrScope = pickLauncher;
    this.pendingState = pendingIndexState;
    this.stateOrUris = sideState;
    this.flagOrIndexState = galleryState;
    this.keyOrCountState = photoKeyState;
    this.context = context;
    this.launcherCountsOrText = takePhotoLauncher;
    this.launcherDataOrText = retryTakePhotoLauncher;
    this.stateOrCache = captureUriState;
    this.stateScopeOrForm = captureState;
  }

  public ComposeLambdaWrapper(FormConfig formConfig, Map repeatableCounts, Map draftValues, Map imageUris, L.c0_2 pendingGroupState, L.h0_2 indexState, L.h0_2 familyCountState, V.y_2 uriCache, d2.w_2 scope, Context context) {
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
  public final Object i(Object obj, Object obj2) {
    // obj2 carries the change flags. Each case checks them masked with 11 before emitting
    // anything.
    int values = ((Number) obj2).intValue();
    G1.n_2 unit = G1.n_2.a;
    switch (this.kind) {
      case 0: {
        L.p_2 composer = (L.p_2) obj;
        // When the masked flags equal 2 and composer.C() holds, no button is emitted on this pass.
        if ((values & 11) == 2 && composer.C()) {
          composer.Q();
        } else {
          // A new click action is built on every pass, with no caching. Each argument's cast must
          // match the field the kind 0 constructor filled.
          RightsPermissionTask onClick = new RightsPermissionTask((c.h_2) launcherFormOrScope, pendingState, (L.c0_2) stateOrUris, flagOrIndexState, keyOrCountState, context, (c.h_2) launcherCountsOrText, (c.h_2) launcherDataOrText, (L.c0_2) stateOrCache, (L.c0_2) stateScopeOrForm);
          H.r0_2.h(onClick, null, false, null, null, null, null, null, null, PhotoComposableLambdas.rightsPhotoContent, composer, 805306368, 510);
        }
        return unit;
      }
      case 1: {
        L.p_2 composer = (L.p_2) obj;
        if ((values & 11) == 2 && composer.C()) {
          composer.Q();
        } else {
          // Passes the fields back in kind 1 constructor order. Here stateScopeOrForm holds the
          // coroutine scope used for URI deletion.
          RightsPermissionTask onClick = new RightsPermissionTask((FormConfig) launcherFormOrScope, (Map) launcherCountsOrText, (Map) launcherDataOrText, (Map) stateOrUris, pendingState, (L.h0_2) flagOrIndexState, (L.h0_2) keyOrCountState, (V.y_2) stateOrCache, (d2.w_2) stateScopeOrForm, context);
          H.r0_2.h(onClick, null, false, null, null, null, null, null, null, PhotoComposableLambdas.deleteEntryContent, composer, 805306368, 510);
        }
        return unit;
      }
      default: {
        L.p_2 composer = (L.p_2) obj;
        if ((values & 11) == 2 && composer.C()) {
          composer.Q();
        } else {
          // For kind 2, launcherFormOrScope holds the scope and the two text fields hold the
          // Strings passed to ImportStarter.
          ImportStarter onClick = new ImportStarter(pendingState, (d2.w_2) launcherFormOrScope, context, (L.c0_2) stateOrUris, flagOrIndexState, keyOrCountState, (L.c0_2) stateOrCache, (String) launcherCountsOrText, (String) launcherDataOrText, (FormConfig) stateScopeOrForm);
          H.r0_2.h(onClick, null, false, null, null, null, null, null, null, AppComposableLambdas.importContent, composer, 805306368, 510);
        }
        return unit;
      }
    }
  }
}
