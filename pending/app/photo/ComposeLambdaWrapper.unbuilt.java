// NOT BUILT YET: app.photo.ComposeLambdaWrapper kinds 0 and 1 (their constructors and branches of i()), moved out of
// ComposeLambdaWrapper.java unchanged (first-commit names); they go back once they compile. Both are buttons of the
// collect form (point detail / collect form issue): they build app.photo.RightsPermissionTask (pending) and take their
// labels from PhotoComposableLambdas, a holder that exists nowhere. (Kind 2, the "继续导出" button of the MANAGEMENT
// reviewer prompt, is in ComposeLambdaWrapper.java.)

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


  // i() branches:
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
