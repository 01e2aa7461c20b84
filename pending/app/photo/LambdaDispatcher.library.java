// NOT BUILT: library branches of app.photo.LambdaDispatcher (a merged two-argument lambda group), moved out of
// LambdaDispatcher.java unchanged: cases 2-17 and the default with the case-7 constructor below = ui text-selection
// rect containment, material3 ModalBottomSheet anchors, runtime Recomposer / SnapshotStateObserver apply observers,
// runtime-saveable list saver, ui ComposedModifier materialisation, kotlinx SafeCollector context check, foundation
// Transformable, Arrangement / Alignment offsets, foundation pager scrollToPage, ui NodeCoordinator draw, ComposeView
// content and TextDragObserver.onDrag. Nothing in the app calls them; the library's copies are built.

            case 2:
                RectF firstRect = (RectF) first;
                RectF secondRect = (RectF) second;
                TileBounds firstBounds = RectConversions.toRect(firstRect);
                TileBounds secondBounds = RectConversions.toRect(secondRect);
                boolean matches;
                // Mode 4 matches any overlap. Every other mode needs the first rect's center to
                // lie inside the second rect.
                switch (((RectContainment) this.captured).mode) {
                    case 4:
                        matches = firstBounds.overlaps(secondBounds);
                        break;
                    default:
                        matches = secondBounds.contains(firstBounds.center());
                        break;
                }
                return matches;
            case 3:
                Composer composer3 = (Composer) first;
                // This content takes no parameters of its own, so only the low two change bits are
                // tested.
                if ((((Number) second).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ModifierCompanion companion3 = ModifierCompanion.INSTANCE;
                    ColumnMeasurePolicy measurePolicy2 = BoxLayoutPolicy.columnMeasurePolicy(RowColumnDefaults.top, Alignments.start, composer3, 0);
                    int currentCompositeKeyHash2 = composer3.compoundKeyHash;
                    CompositionLocalMap localMap2 = composer3.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ModifierMaterializer.materializeModifier(composer3, companion3);
                    UiNode.Companion.getClass();
                    NodeFactory nodeFactory2 = ComposeNodeCompanion.nodeFactory;
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(nodeFactory2);
                    } else {
                        composer3.useNode();
                    }
                    ComposerUpdater.set(composer3, ComposeNodeCompanion.setMeasurePolicy, measurePolicy2);
                    ComposerUpdater.set(composer3, ComposeNodeCompanion.setCompositionLocals, localMap2);
                    NodeSetter nodeSetter2 = ComposeNodeCompanion.setCompositeKeyHash;
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                        ErrorMessages.updateCompositeKeyHash(currentCompositeKeyHash2, composer3, currentCompositeKeyHash2, nodeSetter2);
                    }
                    ComposerUpdater.set(composer3, ComposeNodeCompanion.setModifier, materialized2);
                    ContainerScope columnScope = ContainerScope.INSTANCE;
                    Integer changed3 = 6;
                    ((ComposableContent) this.captured).invoke(columnScope, composer3, changed3);
                    composer3.end(true);
                }
                return Unit.INSTANCE;
            case 4:
                // The packed size holds the width in the high 32 bits and the height in the low 32
                // bits.
                long packedSize = ((ScreenSize) first).packedValue;
                float maxHeight = Constraints.maxHeight(((Constraints) second).value);
                Map anchorMap = new LinkedHashMap();
                SheetPosition target = SheetPosition.Hidden;
                // The Hidden anchor is always present, at the full available height.
                anchorMap.put(target, Float.valueOf(maxHeight));
                int sheetHeightPx = (int) (packedSize & 4294967295L);
                float sheetHeight = sheetHeightPx;
                SheetPosition partiallyExpanded = SheetPosition.PartiallyExpanded;
                LocationCallbackAdapter sheetState = (LocationCallbackAdapter) this.captured;
                // Example: maxHeight 2000 and sheet height 1200 give Hidden 2000,
                // PartiallyExpanded 1000 and Expanded 800. A sheet of 1000 or less gets no partial
                // anchor.
                if (sheetHeight > maxHeight / 2 && !sheetState.skipPartiallyExpanded) {
                    anchorMap.put(partiallyExpanded, Float.valueOf(maxHeight / 2.0f));
                }
                SheetPosition expanded = SheetPosition.Expanded;
                // A sheet measured at zero height gets no Expanded anchor. A sheet taller than
                // maxHeight is clamped to 0.
                if (sheetHeightPx != 0) {
                    anchorMap.put(expanded, Float.valueOf(Math.max(0.0f, maxHeight - sheetHeight)));
                }
                DraggableAnchors anchors = new DraggableAnchors(anchorMap);
                // When the current value has ordinal 0, the target stays Hidden. Ordinals 1 and 2
                // pick the partial anchor, then the expanded one, and fall back to Hidden if
                // neither exists. Any other ordinal throws.
                int currentOrdinal = ((SheetPosition) sheetState.anchoredState.currentValue.getValue()).ordinal();
                if (currentOrdinal != 0) {
                    if (currentOrdinal != 1 && currentOrdinal != 2) {
                        throw new UnknownBranchException();
                    }
                    if (anchorMap.containsKey(partiallyExpanded)) {
                        target = partiallyExpanded;
                    } else if (anchorMap.containsKey(expanded)) {
                        target = expanded;
                    }
                }
                return new Pair(anchors, target);
            case 5:
                Set changed = (Set) first;
                Snapshot snapshot = (Snapshot) second;
                Recomposer recomposer = (Recomposer) this.captured;
                // Invalidations are gathered only while holding stateLock, and only when the state
                // compares at or above Idle.
                synchronized (recomposer.stateLock) {
                    if (((RecomposerState) recomposer.state.getValue()).compareTo(RecomposerState.Idle) >= 0) {
                        MutableScatterSet invalidations = recomposer.snapshotInvalidations;
                        // The wrapped scatter set is walked directly through its metadata groups
                        // of eight slots. Other sets use the plain iterator below.
                        if (changed instanceof ScatterSetWrapper) {
                            MutableScatterSet wrapped = ((ScatterSetWrapper) changed).set;
                            Object[] elements = wrapped.elements;
                            long[] metadata = wrapped.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long controlWord = metadata[group];
                                    // Each metadata byte below 0x80 marks an occupied slot.
                                    if ((((~controlWord) << 7) & controlWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                        // Example: with lastGroup 3, groups 0 to 2 scan 8 slots
                                        // and group 3 scans 7. The last scanned group also ends
                                        // the loop.
                                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((controlWord & 255) < 128) {
                                                Object element = elements[(group << 3) + slot];
                                                // A state object counts only if isReadIn(1) is true
                                                // for it. Any other changed object is always
                                                // recorded.
                                                if (!(element instanceof StateObjectImpl) || ((StateObjectImpl) element).isReadIn(1)) {
                                                    invalidations.add(element);
                                                }
                                            }
                                            controlWord >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : changed) {
                                if (element instanceof StateObjectImpl && !((StateObjectImpl) element).isReadIn(1)) {
                                    continue;
                                }
                                invalidations.add(element);
                            }
                        }
                        // Works out, under the lock, whether a waiting continuation should be
                        // resumed.
                        result = recomposer.deriveStateLocked();
                    }
                }
                // The resume happens after the synchronized block, so resumed work never runs
                // while holding stateLock.
                if (result != null) {
                    ((Continuation) result).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 6:
                Set changedSet = (Set) first;
                Snapshot snapshot2 = (Snapshot) second;
                // The first element that qualifies sends the whole set once and returns. If
                // nothing qualifies, nothing is sent.
                if (changedSet instanceof ScatterSetWrapper) {
                    MutableScatterSet wrappedSet = ((ScatterSetWrapper) changedSet).set;
                    Object[] setElements = wrappedSet.elements;
                    long[] setMetadata = wrappedSet.metadata;
                    int lastSetGroup = setMetadata.length - 2;
                    if (lastSetGroup >= 0) {
                        int setGroup = 0;
                        while (true) {
                            long setControlWord = setMetadata[setGroup];
                            if ((((~setControlWord) << 7) & setControlWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                int setSlotCount = 8 - ((~(setGroup - lastSetGroup)) >>> 31);
                                for (int setSlot = 0; setSlot < setSlotCount; setSlot++) {
                                    if ((setControlWord & 255) < 128) {
                                        Object setElement = setElements[(setGroup << 3) + setSlot];
                                        // Same filter as the iterator path below: any non-state
                                        // object, or a state object for which isReadIn(4) holds.
                                        if (!(setElement instanceof StateObjectImpl) || ((StateObjectImpl) setElement).isReadIn(4)) {
                                            ((ChangeSink) this.captured).notifyChanged(changedSet);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    setControlWord >>= 8;
                                }
                                if (setSlotCount != 8) {
                                    break;
                                }
                            }
                            if (setGroup == lastSetGroup) {
                                break;
                            }
                            setGroup++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                Iterable changedIterable = (Iterable) changedSet;
                // An empty collection returns without notifying.
                if (changedIterable instanceof Collection && ((Collection) changedIterable).isEmpty()) {
                    return Unit.INSTANCE;
                }
                Iterator iterator = changedIterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (next instanceof StateObjectImpl && !((StateObjectImpl) next).isReadIn(4)) {
                            continue;
                        }
                        break;
                    }
                    return Unit.INSTANCE;
                }
                ((ChangeSink) this.captured).notifyChanged(changedSet);
                return Unit.INSTANCE;
            case 7:
                SaverScopeImpl saverScope = (SaverScopeImpl) first;
                // Produces the list with the captured saver; each non-null item must be accepted
                // by the registry, when there is one.
                List list = (List) ((Function2) (ComposableLambdaImpl) this.captured).invoke(saverScope, second);
                int size = list.size();
                while (index < size) {
                    Object item = list.get(index);
                    if (item != null) {
                        SaveableRegistry registry = saverScope.registry;
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw new IllegalArgumentException("item can't be saved");
                        }
                    }
                    index++;
                }
                // An empty list saves as null, and a non-empty one as a fresh ArrayList copy.
                return !list.isEmpty() ? new ArrayList(list) : result;
            case 8:
                Set notified = (Set) first;
                Snapshot snapshot3 = (Snapshot) second;
                while (true) {
                    SnapshotStateObserver observer = (SnapshotStateObserver) this.captured;
                    AtomicReference atomicReference = observer.pendingChanges;
                    Object pending = atomicReference.get();
                    Collection merged;
                    // Pending changes grow from null, to a single set, to a list of sets. Any
                    // other type is a runtime error.
                    if (pending == null) {
                        merged = notified;
                    } else if (pending instanceof Set) {
                        merged = ArrayUtils.listOf(new Set[]{(Set) pending, notified});
                    } else {
                        if (!(pending instanceof List)) {
                            ComposerUpdater.runtimeError("Unexpected notification");
                            throw null;
                        }
                        merged = CollectionUtils.plus((Collection) pending, ResultKt.listOfSingle(notified));
                    }
                    // The compareAndSet is retried only while the reference still holds the value
                    // merged against. If another thread swapped it, the outer loop rebuilds the
                    // merge from the new value.
                    do {
                        if (atomicReference.compareAndSet(pending, merged)) {
                            // Work is handed to the executor only when drainChanges returns true.
                            if (SnapshotStateObserver.drainChanges(observer)) {
                                DeferredTask task = new DeferredTask(18, observer);
                                ((Function1) observer.onChangedExecutor).invoke(task);
                            }
                            return Unit.INSTANCE;
                        }
                    } while (atomicReference.get() == pending);
                }
            case 9:
                Modifier modifier = (Modifier) first;
                Modifier element9 = (ModifierElement) second;
                // Composed modifiers are expanded through their three-argument factory with the
                // captured composer, then materialized before chaining. Plain elements are chained
                // unchanged.
                if (element9 instanceof ComposedModifier) {
                    ComposableLambdaImpl factory = ((ComposedModifier) element9).factory;
                    TypeChecks.beforeCheckcastToFunctionOfArity(3, factory);
                    ModifierCompanion companion9 = ModifierCompanion.INSTANCE;
                    Integer changed9 = 0;
                    Composer composer9 = (Composer) this.captured;
                    element9 = ModifierMaterializer.materialize(composer9, (Modifier) ((ComposableFunction3) factory).invoke(companion9, composer9, changed9));
                }
                return modifier.then(element9);
            case 10:
                int count = ((Number) first).intValue();
                ContextElement contextElement = (ContextElement) second;
                ContextKey key = contextElement.getKey();
                // Folds over the emitting context, counting elements identical to those of the
                // collector's context.
                ContextElement collectElement = ((SafeCollector) this.captured).collectContext.get(key);
                if (key == Jobs.KEY) {
                    Job collectJob = (Job) collectElement;
                    // Walks up the parents, skipping ScopeCoroutine wrappers, until it reaches the
                    // collector's job or the first job of another kind.
                    for (Job job = (Job) contextElement; job != null; job = job.getParent()) {
                        if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                            result = job;
                            break;
                        }
                    }
                    // Emission from any job other than the collector's own fails at once.
                    if (result != collectJob) {
                        String message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString();
                        throw new IllegalStateException(message);
                    }
                    // The count rises only when the collector's context has a job.
                    return collectJob != null ? count + 1 : count;
                }
                // A mismatched element returns Integer.MIN_VALUE, so the fold can't end up equal
                // to the context size.
                return contextElement != collectElement ? Integer.MIN_VALUE : count + 1;
            case 11:
                float firstValue = ((Number) first).floatValue();
                float secondValue = ((Number) second).floatValue();
                TransformableNode transformNode = (TransformableNode) this.captured;
                // The pair of values is handled asynchronously, and the gesture reports itself
                // handled at once.
                CoroutineHelpers.launch(transformNode.getCoroutineScope(), null, null, new TransformAction(transformNode, firstValue, secondValue, null), 3);
                return Boolean.TRUE;
            case 12:
                long packedSize12 = ((ScreenSize) first).packedValue;
                LayoutDirection direction12 = (LayoutDirection) second;
                // Aligns vertically within the height from the low 32 bits, with x fixed at 0.
                long offset12 = ResultKt.intOffset(0, ((VerticalArrangement) this.captured).align(0, (int) (packedSize12 & 4294967295L)));
                return new IntOffset(offset12);
            case 13:
                long packedSize13 = ((ScreenSize) first).packedValue;
                LayoutDirection direction13 = (LayoutDirection) second;
                // Aligns a zero-size box within the full size.
                long offset13 = ((Alignment) this.captured).align(0L, packedSize13, direction13);
                return new IntOffset(offset13);
            case 14:
                long packedSize14 = ((ScreenSize) first).packedValue;
                LayoutDirection direction14 = (LayoutDirection) second;
                // Aligns horizontally within the width from the high 32 bits, with y fixed at 0.
                long offset14 = ResultKt.intOffset(((HorizontalAlignment) this.captured).align(0, (int) (packedSize14 >> 32), direction14), 0);
                return new IntOffset(offset14);
            case 15:
                ScrollScope scrollScope = (ScrollScope) first;
                int requested = ((Number) second).intValue();
                PagerState pagerState = (PagerState) this.captured;
                // The requested index is coerced before the scroll position is asked to move.
                int targetIndex = pagerState.coerceIndex(requested);
                pagerState.scrollPosition.requestIndex(targetIndex);
                return Unit.INSTANCE;
            case 16:
                Canvas canvas = (Canvas) first;
                GraphicsLayer graphicsLayer = (GraphicsLayer) second;
                NodeCoordinator nodeCoordinator = (NodeCoordinator) this.captured;
                // A detached node isn't drawn, and drawSkipped records that. When attached, reads
                // made while drawing are observed through onCommitDraw.
                if (nodeCoordinator.layoutNode.isAttached()) {
                    OwnerSnapshotObserver snapshotObserver = ((AndroidOwner) OwnerLookup.requireOwner(nodeCoordinator.layoutNode)).getSnapshotObserver();
                    LayerScope layerScope = NodeCoordinator.sharedLayerScope;
                    snapshotObserver.observeReads(nodeCoordinator, ObserverCallbacks.onCommitDraw, new RepetitionRunner(nodeCoordinator, canvas, graphicsLayer, 10));
                    nodeCoordinator.drawSkipped = false;
                } else {
                    nodeCoordinator.drawSkipped = true;
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer4 = (Composer) first;
                // Only the low two change bits are tested, as in case 3.
                if ((((Number) second).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    ((ComposeContentView) this.captured).content(0, composer4);
                }
                return Unit.INSTANCE;
            default:
                PointerChange pointerChange = (PointerChange) first;
                long packedOffset = ((CoordinateMath) second).packedValue;
                ((TextDragObserver) this.captured).onDrag(packedOffset);
                return Unit.INSTANCE;
        }
    }

    /**
     * Wraps a saver function in case 7.
     */
    public LambdaDispatcher(Function2 function) {
        super(2);
        this.caseIndex = 7;
        this.captured = (ComposableLambdaImpl) function;
    }
}
