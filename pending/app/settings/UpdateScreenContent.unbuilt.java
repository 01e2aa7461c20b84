// NOT BUILT YET: app.settings.UpdateScreenContent mode 1 (the default branch and its constructor), moved out of
// UpdateScreenContent.java unchanged (first-commit guessed names); it goes back once it compiles. It is the record
// list of the MANAGEMENT tab (J27, inside PullToRefreshBox): it needs app.survey.ActionHandler kind 0 (pending) with
// app.survey.SurveyListItem and SurveyListLambda (pending / missing). Its hand-built icon is material-icons-extended's
// Icons.Outlined.Description; the names map as in mode 0 (ButtonComposable.text = Material3.Text, Spacer.add =
// SpacerKt.Spacer, SurveyRecordUtils.toSp = TextUnitKt.getSp, ScrollingList.lazyColumn = LazyDslKt.LazyColumn).

    /**
     * Mode 1 maps function1 into errorState and the last three listeners into checkedState,
     * callback and context, which invoke casts back to SimpleDateFormat and ItemListener.
     */
    public UpdateScreenContent(List list, Set set, SimpleDateFormat function1, ItemListener function12, ItemListener function13, ItemListener function14, ItemListener function15) 
    {
        super(3);
        mode = 1;
        payload = list;
        selection = set;
        errorState = function1;
        onClick = function12;
        checkedState = function13;
        callback = function14;
        context = function15;
    }

    // invoke() branch:
            default:
            {
                androidx.compose.foundation.layout.a_2 PullToRefreshBox = (androidx.compose.foundation.layout.a_2) p1;
                UiComposer $composer2 = (UiComposer) p2;
                int $changed = ((Number) p3).intValue();
                ParamChecks.checkParameter(PullToRefreshBox, "$this$PullToRefreshBox");
                if ((($changed & 81) == 16) && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                }
                else {
                    // An empty list shows a centered placeholder instead of an empty lazy column;
                    // each branch uses its own replace-group key.
                    if (((List) payload).isEmpty()) {
                        $composer2.startReplaceGroup(582794526);
                        // The box fills the available space so its centered column sits in the
                        // middle of the pull-to-refresh area.
                        FillElement modifier6 = androidx.compose.foundation.layout.c_2.c;
                        MeasureStrategy boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false);
                        int boxKeyHash = $composer2.compoundKeyHash;
                        ComposerUpdater boxLocals = $composer2.currentLocals();
                        UiModifier modifier7 = ModifierSupport.materialize($composer2, modifier6);
                        NodeFactory factory = NodeOps.factory;
                        $composer2.startReusableNode();
                        if ($composer2.inserting) {
                            $composer2.createNode(factory);
                        }
                        else {
                            $composer2.useNode();
                        }
                        NodeSetter.set($composer2, NodeOps.setMeasurePolicy, boxPolicy);
                        NodeSetter.set($composer2, NodeOps.setLocals, boxLocals);
                        NodeProperty keyHashSetter = NodeOps.setKeyHash;
                        if ($composer2.inserting || !ParamChecks.areEqual($composer2.rememberedValue(), boxKeyHash)) {
                            ErrorMessages.applyKeyHash(boxKeyHash, $composer2, boxKeyHash, keyHashSetter);
                        }
                        NodeSetter.set($composer2, NodeOps.setModifier, modifier7);
                        VerticalMeasureStrategy columnPolicy = VerticalPolicies.create(Arrangements.center, Alignments.centerHorizontally, $composer2, 48);
                        int columnKeyHash = $composer2.compoundKeyHash;
                        ComposerUpdater columnLocals = $composer2.currentLocals();
                        UiModifier modifier8 = ModifierSupport.materialize($composer2, modifier);
                        // A second node, the column, nested inside the box; it reuses the box's
                        // node factory and key-hash setter.
                        $composer2.startReusableNode();
                        if ($composer2.inserting) {
                            $composer2.createNode(factory);
                        }
                        else {
                            $composer2.useNode();
                        }
                        NodeSetter.set($composer2, NodeOps.setMeasurePolicy, columnPolicy);
                        NodeSetter.set($composer2, NodeOps.setLocals, columnLocals);
                        if ($composer2.inserting || !ParamChecks.areEqual($composer2.rememberedValue(), columnKeyHash)) {
                            ErrorMessages.applyKeyHash(columnKeyHash, $composer2, columnKeyHash, keyHashSetter);
                        }
                        NodeSetter.set($composer2, NodeOps.setModifier, modifier8);
                        // Icon is built once and cached for later compositions
                        VectorIcon icon = CommonWidgets.descriptionIcon;
                        if (icon == null) {
                            // 24 by 24 size with a matching 24 by 24 viewport, so path coordinates
                            // map one to one.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = ExportResult.defaultType;
                            long fillColor = ColorUtils.black;
                            SolidFill fill = new SolidFill(fillColor);
                            VectorPathBuilder path = new VectorPathBuilder(2);
                            // Two bars 8 units wide and 2 high: y 16 to 18 and y 12 to 14, both
                            // spanning x 8 to 16.
                            path.moveTo(8f, 16f);
                            path.horizontalLineToRelative(8f);
                            path.verticalLineToRelative(2f);
                            path.lineTo(8f, 18f);
                            path.close();
                            path.moveTo(8f, 12f);
                            path.horizontalLineToRelative(8f);
                            path.verticalLineToRelative(2f);
                            path.lineTo(8f, 14f);
                            path.close();
                            // Outer page from (6,2) to (18,22) with rounded corners of radius
                            // about 2; the diagonal from (20,8) back to (14,2) cuts the folded
                            // top-right corner.
                            path.moveTo(14f, 2f);
                            path.lineTo(6f, 2f);
                            path.curveToRelative(-1.1f, 0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.verticalLineToRelative(16f);
                            path.curveToRelative(0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                            path.lineTo(18f, 22f);
                            path.curveToRelative(1.1f, 0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.lineTo(20f, 8f);
                            path.lineToRelative(-6f, -6f);
                            path.close();
                            // Inner cutout from (6,4) to (18,20), stepping in at x 13 down to y 9
                            // so the fold shows as an outline.
                            path.moveTo(18f, 20f);
                            path.lineTo(6f, 20f);
                            path.lineTo(6f, 4f);
                            path.horizontalLineToRelative(7f);
                            path.verticalLineToRelative(5f);
                            path.horizontalLineToRelative(5f);
                            path.verticalLineToRelative(11f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            CommonWidgets.descriptionIcon = icon;
                        }
                        // 64 square for the icon, larger than its 24-unit viewport, so the vector
                        // is scaled up.
                        UiModifier modifier10 = androidx.compose.foundation.layout.c_2.l(modifier, 64);
                        long hintColor = ThemeColors.textSecondary;
                        Icon.draw(icon, null, modifier10, hintColor, $composer2, 432, 0);
                        Spacer.add($composer2, androidx.compose.foundation.layout.c_2.f(modifier, 12));
                        // Text sizes step down 16, 13 and 12 sp from title to hint, and the last
                        // hint is drawn at half alpha.
                        ButtonComposable.text("暂无记录", null, hintColor, SurveyRecordUtils.toSp(16), null, TypographyTokens.weightMedium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 199686, 0, 131026);
                        Spacer.add($composer2, androidx.compose.foundation.layout.c_2.f(modifier, 4));
                        ButtonComposable.text("完成调查后记录将显示在此处", null, hintColor, SurveyRecordUtils.toSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
                        Spacer.add($composer2, androidx.compose.foundation.layout.c_2.f(modifier, 8));
                        long hintSize = SurveyRecordUtils.toSp(12);
                        ButtonComposable.text("下拉刷新", null, ColorUtils.withAlpha(0.5f, hintColor), hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
                        // The two true ends close the column node, then the box node, innermost
                        // first; the false end closes replace group 582794526.
                        $composer2.endGroup(true);
                        $composer2.endGroup(true);
                        $composer2.endGroup(false);
                    }
                    else {
                        $composer2.startReplaceGroup(583796446);
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                        SpacedArrangement vertical = Arrangements.spacedBy(8);
                        // Records are laid out with 8 spacing; the list, selection set, date
                        // format and four listeners are handed to ActionHandler in the order it
                        // receives them.
                        ScrollingList.lazyColumn(fillMaxSize, null, null, false, vertical, null, null, false, new ActionHandler((List) payload, (Set) selection, (SimpleDateFormat) errorState, onClick, (ItemListener) checkedState, (ItemListener) callback, (ItemListener) context, 0), $composer2, 24582, 238);
                        $composer2.endGroup(false);
                    }
                }
                break;
            }
        }

