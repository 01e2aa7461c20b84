// NOT BUILT YET: app branches of app.photo.LambdaDispatcher, moved out of LambdaDispatcher.java unchanged.
// - case 0: a Button whose label is DialogLambdas.buttonContent (no such member in the tree) with the captured click
//   handler; nothing in the tree constructs it with case 0.
// - case 18: the forced-update dialog's text ("当前版本需要升级到 ... 后继续使用。" and the release notes); its caller is
//   AddressLookupKt.UpdateDialog, AppScreen's (start issue).
// Names are still first-commit.

            case 0:
                Composer composer = (Composer) first;
                // If the changed bits report no changed input and the composer allows skipping,
                // the whole group is skipped.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableContent buttonContent = DialogLambdas.buttonContent;
                    // captured must be the Function0 click handler; the label comes from the
                    // shared buttonContent.
                    ButtonComposable.button((Function0) this.captured, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer5 = (Composer) first;
                if ((((Number) second).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    SpacedArrangement spacing = RowColumnDefaults.spacedBy(8);
                    ModifierCompanion companion18 = ModifierCompanion.INSTANCE;
                    ColumnMeasurePolicy measurePolicy3 = BoxLayoutPolicy.columnMeasurePolicy(spacing, Alignments.start, composer5, 6);
                    int currentCompositeKeyHash3 = composer5.compoundKeyHash;
                    CompositionLocalMap localMap3 = composer5.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ModifierMaterializer.materializeModifier(composer5, companion18);
                    UiNode.Companion.getClass();
                    NodeFactory nodeFactory3 = ComposeNodeCompanion.nodeFactory;
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(nodeFactory3);
                    } else {
                        composer5.useNode();
                    }
                    ComposerUpdater.set(composer5, ComposeNodeCompanion.setMeasurePolicy, measurePolicy3);
                    ComposerUpdater.set(composer5, ComposeNodeCompanion.setCompositionLocals, localMap3);
                    NodeSetter nodeSetter3 = ComposeNodeCompanion.setCompositeKeyHash;
                    if (composer5.inserting || !Intrinsics.areEqual(composer5.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                        ErrorMessages.updateCompositeKeyHash(currentCompositeKeyHash3, composer5, currentCompositeKeyHash3, nodeSetter3);
                    }
                    ComposerUpdater.set(composer5, ComposeNodeCompanion.setModifier, materialized3);
                    AppVersionCheck versionCheck = (AppVersionCheck) this.captured;
                    // Shows the target versionName between a fixed prefix and suffix.
                    String upgradeMessage = ErrorMessages.concat("当前版本需要升级到 ", versionCheck.versionName, " 后继续使用。");
                    Composer composer6 = composer5;
                    TextComposable.text(upgradeMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    composer6.startReplaceGroup(-1578460858);
                    String releaseNotes = versionCheck.releaseNotes;
                    // Blank release notes are left out. The replace group is still opened and
                    // closed.
                    if (!StringUtils2.isBlank(releaseNotes)) {
                        TextComposable.text(releaseNotes, null, ThemeColors.muted, SurveyRecordUtils.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 3072, 0, 131058);
                    }
                    composer6.end(false);
                    composer6.end(true);
                }
                return Unit.INSTANCE;