// NOT BUILT YET: app.photo.ComposeLambdaWrapper kind 0 (its constructor and branch of i()), moved out of
// ComposeLambdaWrapper.java unchanged (first-commit names). It is the button of a collect-form dialog for an owner's ID
// card photo (RightsPermissionTask kind 0: pending index, side, camera or picker) whose label
// PhotoComposableLambdas.rightsPhotoContent exists nowhere, and no piece of the form in the tree opens such a dialog:
// the ID card photos are taken through the owner entry's photo sections (PhotoUtils.FieldGroup). (Kinds 1 and 2 are in
// ComposeLambdaWrapper.java.)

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
