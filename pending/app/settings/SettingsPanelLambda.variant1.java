// Branch moved out of SettingsPanelLambda.java unchanged (GUIDE "Mending a file" 7): variant 1, the device-info form
// card ("本机信息设置": four fields, cancel, save). Nothing in the tree constructs it (its host, the settings prompt /
// settings page, is missing) and it cannot compile without inventing what it calls: SaveDeviceInfoAction and
// SettingsStore (missing, behaviour unknown), FirstFieldChange / FourthFieldChange (missing; the name field fills the
// surveyor code from the name's pinyin, whose generator ProfileNames.shortName is missing too). Names seen when mending:
// DeviceCardContent.FIRST..FOURTH_FIELD_LABEL = ExtraDialogLambdas.inspectorStar/phoneStar/surveyUnitStar/
// inspectorCodeStarTextLambda, CANCEL_CONTENT = cancelOutlinedButtonLambda, SAVE_CONTENT = primarySaveButtonLambda;
// ValidatedFieldChange = app.dxf.FormFieldValidator (1 phone, 2 unit); FieldErrorText = app.photo.NameFieldSection (mode 1);
// ErrorSupportText = app.settings.ErrorSupportText.

    /**
     * Parameters do not map to fields in order. firstError goes to secondState, linkedState to
     * thirdState, fourthValue to fourthState and secondValue to fifthState. Case 1 of invoke reads
     * them back by field, so both places must change together.
     */
    public SettingsPanelLambda(MutableValue firstValue, MutableValue firstError, MutableValue linkedState,
            MutableValue fourthValue, MutableValue secondValue, MutableValue secondError, MutableValue thirdValue,
            MutableValue thirdError, MutableValue fourthError, Callback onCancel, SettingsStore store) {
        // The 3 passed up matches the three parameters that invoke takes.
        super(3);
        variant = 1;
        firstState = firstValue;
        secondState = firstError;
        thirdState = linkedState;
        fourthState = fourthValue;
        fifthState = secondValue;
        sixthState = secondError;
        firstExtra = thirdValue;
        secondExtra = thirdError;
        thirdExtra = fourthError;
        fourthExtra = onCancel;
        fifthExtra = store;
    }

    @Override

            case 1:
                {
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = ((Number) changedFlags).intValue();
                    if ((changed & 0x51) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier cardPadding = androidx.compose.foundation.layout.b_2.h(modifierBase, 20);
                        HorizontalAlign centerHorizontally = Alignments.CENTER_HORIZONTALLY;
                        ColumnPolicy columnPolicy = ColumnPolicies.create(Spacings.TOP, centerHorizontally, composer,
                                48);
                        int columnKey = composer.compoundKeyHash;
                        LocalValues columnLocals = composer.currentLocalMap();
                        UiModifier columnModifier = Modifiers.materialize(composer, cardPadding);
                        NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                        ComposerUpdater.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocalMap = UiNodeOps.SET_LOCAL_MAP;
                        ComposerUpdater.set(composer, setLocalMap, columnLocals);
                        NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), columnKey)) {
                            KeyHashes.apply(columnKey, composer, columnKey, setKeyHash);
                        }
                        NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                        ComposerUpdater.set(composer, setModifier, columnModifier);
                        // The title and body styles come from the current type scale consumed from
                        // the composer, not from fixed values.
                        ProvidableLocal typeScaleLocal = TypeScaleLocals.CURRENT;
                        TextAppearance titleStyle = ((TypeScale) composer.consume(typeScaleLocal)).title;
                        TextWeight bold = TextWeight.BOLD;
                        Texts.text("\u672c\u673a\u4fe1\u606f\u8bbe\u7f6e", null, Palette.TITLE, 0L, null, bold, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196998, 0, 65498);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 4));
                        TextAppearance descriptionStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        Texts.text("\u7528\u4e8e\u672c\u673a\u91c7\u96c6\u3001\u7f16\u53f7\u548c\u5bfc\u51fa\uff0c\u53ef\u5728\u8bbe\u7f6e\u4e2d\u4fee\u6539",
                                null, Palette.SUBTITLE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                descriptionStyle, composer, 390, 0, 65530);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 14));
                        // Only the four fields sit in this scrolling column. The title,
                        // description and action row are outside it and do not scroll.
                        UiModifier scrollBase = UiHelpers.scrollVertically(modifierBase,
                                UiHelpers.rememberScroll(composer));
                        ColumnPolicy fieldsPolicy = ColumnPolicies.create(Spacings.spacedBy(10), Alignments.START,
                                composer, 6);
                        int fieldsKey = composer.compoundKeyHash;
                        LocalValues fieldsLocals = composer.currentLocalMap();
                        UiModifier fieldsModifier = Modifiers.materialize(composer, scrollBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, fieldsPolicy);
                        ComposerUpdater.set(composer, setLocalMap, fieldsLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), fieldsKey)) {
                            KeyHashes.apply(fieldsKey, composer, fieldsKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, fieldsModifier);
                        MutableValue firstValue = firstState;
                        String firstText = (String) firstValue.getValue();
                        MutableValue firstError = this.secondState;
                        // A null error means the field is valid. Any non-null string marks the
                        // field as in error and is shown by the supporting text.
                        boolean firstInvalid = (String) firstError.getValue() != null;
                        UiModifier firstFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance firstFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        TextFieldStyles textFieldStyles = TextFieldStyles.INSTANCE;
                        long accent = Palette.ACCENT;
                        InputColors firstColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        // This listener is remembered once, with no key, so it keeps the holders
                        // captured on first composition for as long as this slot lives. The other
                        // three field listeners follow the same rule.
                        composer.startReplaceableGroup(-714786499);
                        Object firstChange = composer.rememberedValue();
                        // linkedState is shared by the first field's listener, the fourth field's
                        // listener and the fourth field's supporting text, so all three see the
                        // same value.
                        MutableValue linkedState = this.thirdState;
                        MutableValue fourthValue = fourthState;
                        if (firstChange == empty) {
                            firstChange = new FirstFieldChange(firstValue, firstError, linkedState, fourthValue);
                            composer.updateRememberedValue(firstChange);
                        }
                        ItemListener onFirstChange = (ItemListener) firstChange;
                        composer.endGroup(false);
                        InputFields.outlined(firstText, onFirstChange, firstFieldModifier, false, false,
                                firstFieldStyle, DeviceCardContent.FIRST_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(1083647880, new ErrorSupportText(firstError, 10), composer),
                                firstInvalid, null, null, null, true, 0, 0, null, null, firstColors, composer, 1573296,
                                12583296, 0, 4050840);
                        MutableValue secondValue = this.fifthState;
                        String secondText = (String) secondValue.getValue();
                        MutableValue secondError = sixthState;
                        boolean secondInvalid = (String) secondError.getValue() != null;
                        InputOptions numberOptions = new InputOptions(4, 123);
                        InputTransforms noTransform = InputTransforms.NONE;
                        UiModifier secondFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance secondFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        InputColors secondColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        composer.startReplaceableGroup(-714753084);
                        Object secondChange = composer.rememberedValue();
                        if (secondChange == empty) {
                            secondChange = new ValidatedFieldChange(secondValue, secondError, 1);
                            composer.updateRememberedValue(secondChange);
                        }
                        ItemListener onSecondChange = (ItemListener) secondChange;
                        composer.endGroup(false);
                        InputFields.outlined(secondText, onSecondChange, secondFieldModifier, false, false,
                                secondFieldStyle, DeviceCardContent.SECOND_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(2102911665, new ErrorSupportText(secondError, 11), composer),
                                secondInvalid, noTransform, numberOptions, null, true, 0, 0, null, null, secondColors,
                                composer, 1573296, 12804480, 0, 4001688);
                        // In variant 1 the first three extras hold state holders rather than plain
                        // values: third value, third error and fourth error.
                        MutableValue thirdValue = (MutableValue) firstExtra;
                        String thirdText = (String) thirdValue.getValue();
                        MutableValue thirdError = (MutableValue) secondExtra;
                        boolean thirdInvalid = (String) thirdError.getValue() != null;
                        UiModifier thirdFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance thirdFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        InputColors thirdColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        composer.startReplaceableGroup(-714716480);
                        Object thirdChange = composer.rememberedValue();
                        if (thirdChange == empty) {
                            thirdChange = new ValidatedFieldChange(thirdValue, thirdError, 2);
                            composer.updateRememberedValue(thirdChange);
                        }
                        ItemListener onThirdChange = (ItemListener) thirdChange;
                        composer.endGroup(false);
                        InputFields.outlined(thirdText, onThirdChange, thirdFieldModifier, false, false,
                                thirdFieldStyle, DeviceCardContent.THIRD_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(-771265328, new ErrorSupportText(thirdError, 12), composer),
                                thirdInvalid, null, null, null, true, 0, 0, null, null, thirdColors, composer, 1573296,
                                12583296, 0, 4050840);
                        // fourthValue is the same holder read from fourthState above and handed to
                        // the first field's listener, so both listeners work on one holder.
                        String fourthText = (String) fourthValue.getValue();
                        MutableValue fourthError = (MutableValue) thirdExtra;
                        boolean fourthInvalid = (String) fourthError.getValue() != null;
                        UiModifier fourthFieldModifier = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        TextAppearance fourthFieldStyle = ((TypeScale) composer.consume(typeScaleLocal)).body;
                        InputColors fourthColors = TextFieldStyles.colors(accent, 0L, accent, composer, 2139092991);
                        composer.startReplaceableGroup(-714685530);
                        Object fourthChange = composer.rememberedValue();
                        if (fourthChange == empty) {
                            fourthChange = new FourthFieldChange(fourthValue, linkedState, fourthError);
                            composer.updateRememberedValue(fourthChange);
                        }
                        ItemListener onFourthChange = (ItemListener) fourthChange;
                        composer.endGroup(false);
                        InputFields.outlined(fourthText, onFourthChange, fourthFieldModifier, false, false,
                                fourthFieldStyle, DeviceCardContent.FOURTH_FIELD_LABEL, null, null, null, null, null,
                                ComposableLambdas.create(649524975, new FieldErrorText(fourthError, linkedState, 1),
                                        composer),
                                fourthInvalid, null, null, null, true, 0, 0, null, null, fourthColors, composer,
                                1573296, 12583296, 0, 4050840);
                        // Closes the scrolling fields column. The spacer and action row after this
                        // belong to the outer card column.
                        composer.endGroup(true);
                        Gaps.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifierBase, 16));
                        UiModifier actionsBase = androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0F);
                        RowPolicy actionsPolicy = RowPolicies.create(Spacings.spacedBy(12), Alignments.TOP, composer,
                                6);
                        int actionsKey = composer.compoundKeyHash;
                        LocalValues actionsLocals = composer.currentLocalMap();
                        UiModifier actionsModifier = Modifiers.materialize(composer, actionsBase);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerUpdater.set(composer, setMeasurePolicy, actionsPolicy);
                        ComposerUpdater.set(composer, setLocalMap, actionsLocals);
                        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), actionsKey)) {
                            KeyHashes.apply(actionsKey, composer, actionsKey, setKeyHash);
                        }
                        ComposerUpdater.set(composer, setModifier, actionsModifier);
                        // The optional cancel button is wrapped in a group so the group structure
                        // is the same whether or not onCancel is null.
                        composer.startReplaceableGroup(-714643136);
                        Callback onCancel = (Callback) fourthExtra;
                        // The cancel button is only shown when a cancel action was supplied
                        if (onCancel != null) {
                            Buttons.secondary(onCancel, Weights.of(1.0F), false, null, null, null, null, null, null,
                                    DeviceCardContent.CANCEL_CONTENT, composer, 805306368, 508);
                        }
                        composer.endGroup(false);
                        // Saving needs all four fields filled in and no field error pending
                        boolean canSave = !StringChecks.isBlank((String) firstValue.getValue())
                                && !StringChecks.isBlank((String) secondValue.getValue())
                                && !StringChecks.isBlank((String) thirdValue.getValue())
                                && !StringChecks.isBlank((String) fourthValue.getValue())
                                && (String) firstError.getValue() == null && (String) secondError.getValue() == null
                                && (String) thirdError.getValue() == null && (String) fourthError.getValue() == null;
                        UiModifier saveModifier = Weights.of(1.0F);
                        RoundedCorners saveShape = Shapes.rounded(8);
                        ButtonPalette saveColors = ButtonStyles.colors(accent, 0L, composer, 14);
                        // The save action is rebuilt only when the store argument changes. The
                        // value and error holders are captured again only on that rebuild.
                        composer.startReplaceableGroup(-714632761);
                        SettingsStore store = (SettingsStore) fifthExtra;
                        boolean storeChanged = composer.changed(store);
                        Object saveAction = composer.rememberedValue();
                        if (storeChanged || saveAction == empty) {
                            saveAction = new SaveDeviceInfoAction(store, firstValue, secondValue, thirdValue,
                                    fourthValue, firstError, secondError, thirdError, fourthError);
                            composer.updateRememberedValue(saveAction);
                        }
                        Callback onSave = (Callback) saveAction;
                        composer.endGroup(false);
                        // canSave is recomputed on every pass, so the button follows the fields as
                        // they are edited. For example, with all four fields filled but
                        // secondError holding a message, canSave is false and the button is
                        // disabled until that error is cleared.
                        Buttons.filled(onSave, saveModifier, canSave, saveShape, saveColors, null, null, null, null,
                                DeviceCardContent.SAVE_CONTENT, composer, 805306368, 480);
                        // The first close ends the action row and the second ends the outer card
                        // column, matching the node starts in this branch.
                        composer.endGroup(true);
                        composer.endGroup(true);
                    }
                    return done;
                }
