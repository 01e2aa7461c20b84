// LIBRARY BRANCHES of app.dxf.ToolController (R8-merged Function1 lambda group), moved here unchanged; not built.
// names.tsv (app.access.*, app.animation.*, app.textfield.*, app.runtime.*, app.material.*, ... rows): only kinds 0, 1,
// 4 and 6 are app lambdas; every other kind is a library lambda that nothing in the app constructs:
// 2 = foundation TextFieldSelectionManager mouse selection drag (PointerInputChange, SelectionAdjustment);
// 3 = foundation TextFieldSelectionManager.contextMenuBuilder (cut / copy / paste / select all);
// 5 = a DisposableEffect with a CoroutineScope capture (library not identified, names.tsv app.sync.Registration);
// 7 = material3 ExposedDropdownMenu SoftKeyboardListener DisposableEffect; 8 = material3 ModalBottomSheet
// predictive-back graphicsLayer; 9 = ModalBottomSheet Scrim semantics; 10 = material3 OutlinedTextField
// outlineCutout drawWithContent; 11 = material3 RadioButton dot drawing; 12 = material3 internal Listener.register
// (accessibility services); 13/14 = material3 textFieldBackground drawBehind; 15 = BroadcastFrameClock
// withFrameNanos invokeOnCancellation; 16 = runtime Latch; 17 = Recomposer runnerJob.invokeOnCompletion; 18 = BasicText
// onTextLayout; 19 = ui.text.input EditProcessor.toStringForLog; 20 = AndroidViewHolder onModifierChanged; 21 = Popup
// DisposableEffect; 22/23 = BlockGraphicsLayerModifier / SimpleGraphicsLayerModifier measure; 24..29 =
// animation-core Transition / InfiniteTransition DisposableEffects (DisposeAction, IdleDisposable).
// The imports below are those of the first-commit file.

package app.dxf;

import android.content.ClipDescription;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import androidx.lifecycle.Lifecycle;
import app.access.AccessibilityListener;
import app.access.ApiHelper;
import app.access.ServicesListener;
import app.access.TouchExplorationListener;
import app.access.ValueSupplier;
import app.animation.AnimatedValue;
import app.animation.AnimationEntry;
import app.animation.DeferredAnimation;
import app.animation.Transition;
import app.animation.TransitionAnimation;
import app.animation.TransitionJob;
import app.animation.TransitionState;
import app.auth2.CaptureRecord;
import app.cache.CacheScope;
import app.collections.TrackedSet;
import app.common.DelegateHost;
import app.common.IndexedCallback;
import app.common.ListenerAdapters;
import app.coroutines.AwaitingResume;
import app.coroutines.Builders;
import app.coroutines.CoroutineScope;
import app.coroutines.StartMode;
import app.dispatch.HandlerDispatcher;
import app.dispatch.ResumeTask;
import app.drawing.CanvasDrawScope;
import app.drawing.FillStyle;
import app.drawing.PaintScope;
import app.drawing.StrokeStyle;
import app.edit.CodePointDeleteCommand;
import app.edit.CommitTextCommand;
import app.edit.DeleteAllCommand;
import app.edit.EditCommand;
import app.edit.FinishComposingTextCommand;
import app.edit.RegionCommand;
import app.edit.SelectionCommand;
import app.edit.SetComposingTextCommand;
import app.edit.SurroundingDeleteCommand;
import app.flow.Flow;
import app.geometry.PackedSize;
import app.graphics.ColorValue;
import app.graphics.GraphicsHelpers;
import app.graphics.LayerModifier;
import app.graphics.LayerScope;
import app.graphics.Outline;
import app.graphics.Shape;
import app.graphics.SimpleLayerModifier;
import app.input.LayoutItem;
import app.layout.Insets;
import app.material.BorderDefaults;
import app.material.ColorSource;
import app.material.IndicatorHost;
import app.material.OutlineDefaults;
import app.material.ScaleMath;
import app.material.ViewCallbackHolder;
import app.material.WhenMappings;
import app.menu.MenuBuilder;
import app.menu.MenuState;
import app.modifier.Modifier;
import app.node.DrawNodeScope;
import app.node.LayoutNode;
import app.photo.DisposeAction;
import app.photo.MapUtils;
import app.placement.Placeable;
import app.placement.PlacementScope;
import app.platform.AndroidClipboard;
import app.platform.Clipboard;
import app.popup.PopupDisposable;
import app.popup.PopupLayout;
import app.popup.PositionProvider;
import app.runtime.AwaiterRegistry;
import app.runtime.CountState;
import app.runtime.DisposableScope;
import app.runtime.FrameAwaiter;
import app.runtime.FrameClock;
import app.runtime.MutableSet;
import app.runtime.MutableState;
import app.runtime.ObservableState;
import app.runtime.RecomposeRunner;
import app.runtime.ResultHolder;
import app.runtime.RunnerState;
import app.scan.ResultCallback;
import app.scopes.ContextScope;
import app.semantics.ActionKeys;
import app.semantics.FloatKey;
import app.semantics.LabeledAction;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsReceiver;
import app.semantics.SemanticsSetters;
import app.settings.ToolbarLabelContent;
import app.snapshots.StateList;
import app.survey.FormGroupConfig;
import app.survey.GroupLayer;
import app.survey.PhotoConfig;
import app.sync.Registration;
import app.textfield.CaptureInfo;
import app.textfield.MenuItemAction;
import app.textfield.SelectionAdjustment;
import app.textrange.TextRanges;
import app.tokens.SizeTokens;
import app.units.Distance;
import app.units.LayoutDirection;
import app.units.ScreenSize;
import app.util.ErrorMessages;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

    // invoke(Object obj) branches:
            case 2: {
                boolean z;
                LayoutItem layoutItem = (LayoutItem) obj;
                long j2 = layoutItem.position;
                SelectionAdjustment selectionAdjustment = (SelectionAdjustment) this.second;
                DelegateHost delegateHost = (DelegateHost) this.first;
                CaptureInfo captureInfo = (CaptureInfo) delegateHost.owner;
                // The selection moves only if the capture is active with non-empty text and its
                // layoutProxy exists with a non-null layoutResult(); every other case leaves z
                // false.
                if (!captureInfo.isActive() || captureInfo.currentValue().annotatedString.text.length() == 0) {
                    z = false;
                } else {
                    CaptureRecord captureRecord = captureInfo.layoutProxy;
                    if (captureRecord == null || captureRecord.layoutResult() == null) {
                        z = false;
                    } else {
                        // updateSelection gets the current value, the pointer position read from
                        // the layout item, false, and the adjustment captured in second.
                        delegateHost.updateSelection(captureInfo.currentValue(), j2, false, selectionAdjustment);
                        z = true;
                    }
                }
                // The event is consumed only when the selection was updated, so a drag over an
                // inactive or empty field is left unconsumed.
                if (z) {
                    layoutItem.consume();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MenuBuilder menuBuilder = (MenuBuilder) obj;
                CaptureInfo captureInfo2 = (CaptureInfo) this.first;
                // Four items are always added in the order cut, copy, paste, select all. Each
                // pairs ToolbarLabelContent n with MenuItemAction index n minus 1, and only the
                // enabled flag varies between calls.
                boolean collapsed = TextRanges.isCollapsed(captureInfo2.currentValue().selection);
                ObservableState editable = captureInfo2.editable;
                // Cut needs a non-collapsed selection and an editable field; copy, the next item,
                // needs only the non-collapsed selection.
                boolean canCut = !collapsed && (Boolean) editable.getValue();
                MenuState menuState = (MenuState) this.second;
                MenuBuilder.addItem(menuBuilder, new ToolbarLabelContent(1, 1), canCut, new MenuItemAction(menuState, captureInfo2, 0));
                MenuBuilder.addItem(menuBuilder, new ToolbarLabelContent(2, 1), !collapsed, new MenuItemAction(menuState, captureInfo2, 1));
                boolean canPaste = false;
                if ((Boolean) editable.getValue()) {
                    Clipboard clipboard = captureInfo2.clipboard;
                    if (clipboard != null) {
                        ClipDescription primaryClipDescription = ((AndroidClipboard) clipboard).clipboardManager.getPrimaryClipDescription();
                        canPaste = primaryClipDescription != null && primaryClipDescription.hasMimeType("text/*");
                    }
                }
                MenuBuilder.addItem(menuBuilder, new ToolbarLabelContent(3, 1), canPaste, new MenuItemAction(menuState, captureInfo2, 2));
                // Select all is disabled only when the selection already covers the whole text.
                boolean canSelectAll = TextRanges.length(captureInfo2.currentValue().selection) != captureInfo2.currentValue().annotatedString.text.length();
                MenuBuilder.addItem(menuBuilder, new ToolbarLabelContent(4, 1), canSelectAll, new MenuItemAction(menuState, captureInfo2, 3));
                return Unit.INSTANCE;
            }
            case 5:
                Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                /**
                 * The argument is only checked for null; the returned DisposeAction carries the
                 * registration and the scope with variant 0.
                 */
                return new DisposeAction((Registration) this.first, 0, (CoroutineScope) this.second);
            case 7: {
                // obj is not read. The view and the callback are wrapped together and returned
                // inside CleanupRunnable variant 1 as the effect's result.
                ViewCallbackHolder viewCallbackHolder = new ViewCallbackHolder((View) this.first, (Function0) this.second);
                return new CleanupRunnable(1, viewCallbackHolder);
            }
            case 8: {
                LayerScope layerScope = (LayerScope) obj;
                float progress = ((IndicatorHost) this.first).state.progress.getFloatValue();
                float height2 = PackedSize.height(layerScope.size);
                // The guard keeps NaN values and a zero height out of the division that computes
                // the pivot below.
                if (!Float.isNaN(progress) && !Float.isNaN(height2) && height2 != 0.0f) {
                    // Scale x and scale y both come from the same animated value through
                    // ScaleMath.
                    float floatValue = ((Number) ((AnimatedValue) this.second).value()).floatValue();
                    layerScope.setScaleX(ScaleMath.scaleX(layerScope, floatValue));
                    layerScope.setScaleY(ScaleMath.scaleY(layerScope, floatValue));
                    // Pivot x is the centre and pivot y is (progress + height) / height. For
                    // height 800 and progress 200 that gives 1.25, a point below the bottom edge.
                    layerScope.setTransformOrigin(GraphicsHelpers.transformOrigin(0.5f, (progress + height2) / height2));
                }
                return Unit.INSTANCE;
            }
            case 9: {
                SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj;
                FloatKey floatKey = SemanticsKeys.ratioKey;
                // Sets the ratio key to 1.0, the string property from first, and a primary action
                // with a null label that runs the function from second through ActionAdapter
                // variant 5.
                floatKey.set(semanticsReceiver, 1.0f);
                SemanticsSetters.setStringProperty(semanticsReceiver, (String) this.first);
                ActionAdapter actionAdapter = new ActionAdapter((Function0) this.second, 5);
                semanticsReceiver.set(ActionKeys.primary, new LabeledAction(null, actionAdapter));
                return Unit.INSTANCE;
            }
            case 10: {
                DrawNodeScope drawNodeScope = (DrawNodeScope) obj;
                long j3 = ((PackedSize) ((ValueSupplier) this.first).get()).packedValue;
                float width2 = PackedSize.width(j3);
                // A zero or negative label width skips clipping and draws the content as is.
                if (width2 > 0.0f) {
                    float padding = drawNodeScope.toPx(OutlineDefaults.labelPadding);
                    LayoutDirection layoutDirection = drawNodeScope.getLayoutDirection();
                    // start is the start inset in pixels less one padding, and right extends it by
                    // the label width plus padding on both sides. For width 40, padding 4 and an
                    // inset of 16 px, start is 12 and right is 60.
                    float start = drawNodeScope.toPx(((Insets) this.second).start(layoutDirection)) - padding;
                    float right = padding * 2 + (width2 + start);
                    int[] directionMapping = WhenMappings.$SwitchMap$app$units$LayoutDirection;
                    CanvasDrawScope canvasDrawScope = drawNodeScope.canvasScope;
                    float left;
                    // When the direction maps to 1, the span is mirrored against the canvas width:
                    // with a 200 px canvas the example gives left 140 and right 188. Otherwise
                    // left is start clamped at 0 (12) and right stays 60.
                    switch (directionMapping[drawNodeScope.getLayoutDirection().ordinal()]) {
                        case 1:
                            left = PackedSize.width(canvasDrawScope.getSize()) - right;
                            break;
                        default:
                            left = GroupLayer.maxFloat(start, 0.0f);
                            break;
                    }
                    switch (directionMapping[drawNodeScope.getLayoutDirection().ordinal()]) {
                        case 1:
                            right = PackedSize.width(canvasDrawScope.getSize()) - GroupLayer.maxFloat(start, 0.0f);
                            break;
                        default:
                            break;
                    }
                    float height3 = PackedSize.height(j3);
                    // top and bottom centre the clip band on y = 0, half the label height above
                    // and half below.
                    float top = -height3 / 2;
                    float bottom = height3 / 2;
                    MapConfig mapConfig = canvasDrawScope.drawContext;
                    long l = mapConfig.getSize();
                    // The canvas is saved before clipRect with op 0 and restored in finally with
                    // the size read first, so the clip covers only this drawContent even if it
                    // throws.
                    mapConfig.getCanvas().save();
                    try {
                        ((DelegateHost) mapConfig.transform).clipRect(left, top, right, bottom, 0);
                        drawNodeScope.drawContent();
                    } finally {
                        ErrorMessages.restoreCanvas(mapConfig, l);
                    }
                } else {
                    drawNodeScope.drawContent();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                PaintScope paintScope = (PaintScope) obj;
                float strokeWidth = paintScope.toPx(BorderDefaults.borderWidth);
                MutableSet colorState = (MutableSet) this.first;
                long color = ((ColorValue) colorState.getValue()).value;
                float iconSize = SizeTokens.iconSize;
                float f4 = 2;
                // The ring's radius is half the icon size less half the stroke, so the stroke
                // stays within the icon box. With density 1, an icon size of 20 and a stroke of 2,
                // the ring is drawn at radius 9.
                float radius = paintScope.toPx(iconSize / f4);
                float halfStroke = strokeWidth / f4;
                PaintScope.drawCircle(paintScope, color, radius - halfStroke, 0L, new StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 108);
                MutableSet dotState = (MutableSet) this.second;
                // The inner dot is drawn only for a positive dot size, filled in the same colour,
                // with radius toPx(dot) minus half the stroke.
                if (Float.compare(((Distance) dotState.getValue()).value, 0) > 0) {
                    PaintScope.drawCircle(paintScope, ((ColorValue) colorState.getValue()).value, paintScope.toPx(((Distance) dotState.getValue()).value) - halfStroke, 0L, FillStyle.DEFAULT, 108);
                }
                return Unit.INSTANCE;
            }
            case 12:
                /**
                 * Only ON_RESUME does anything. Each state value is refreshed from the manager
                 * before its listener is added, so it is current from registration on.
                 */
                if ((Lifecycle.Event) obj == Lifecycle.Event.ON_RESUME) {
                    AccessibilityListener accessibilityListener = (AccessibilityListener) this.first;
                    AccessibilityManager accessibilityManager = (AccessibilityManager) this.second;
                    accessibilityListener.enabledState.setValue(Boolean.valueOf(accessibilityManager.isEnabled()));
                    accessibilityManager.addAccessibilityStateChangeListener(accessibilityListener);
                    TouchExplorationListener touchListener = accessibilityListener.touchListener;
                    // The touch and services listeners are optional; services tracking also
                    // requires API 33 or newer.
                    if (touchListener != null) {
                        touchListener.enabledState.setValue(Boolean.valueOf(accessibilityManager.isTouchExplorationEnabled()));
                        accessibilityManager.addTouchExplorationStateChangeListener(touchListener);
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        ServicesListener servicesListener = accessibilityListener.servicesListener;
                        if (servicesListener != null) {
                            servicesListener.enabledState.setValue(Boolean.valueOf(AccessibilityListener.isServicesEnabled(accessibilityManager)));
                            ApiHelper.addServicesListener(accessibilityManager, ListenerAdapters.adapt(servicesListener));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 13: {
                PaintScope paintScope2 = (PaintScope) obj;
                // The colour is read from second on every draw, while the outline arrives already
                // built from case 14.
                long color2 = ((ColorSource) this.second).color();
                GraphicsHelpers.drawOutline(paintScope2, (Outline) this.first, color2);
                return Unit.INSTANCE;
            }
            case 14: {
                CacheScope cacheScope = (CacheScope) obj;
                long size = cacheScope.owner.getSize();
                LayoutDirection layoutDirection2 = cacheScope.owner.getLayoutDirection();
                // The outline is built once per cache pass from the current size, the layout
                // direction and the cache scope. It is then handed to a new ToolController of kind
                // 13, wrapped in IndexedCallback 21 and passed to drawBehind.
                Outline outline = ((Shape) this.first).createOutline(size, layoutDirection2, cacheScope);
                return cacheScope.drawBehind(new IndexedCallback(21, new ToolController(outline, 13, (ColorSource) this.second)));
            }
            case 15: {
                FrameClock frameClock = (FrameClock) this.first;
                Object lock = frameClock.lock;
                FrameAwaiter frameAwaiter = (FrameAwaiter) this.second;
                // Removal happens under the clock's lock. Once no awaiter is left, awaitersFlag is
                // reset to 0 inside the same lock, so the flag and the list change together.
                synchronized (lock) {
                    frameClock.awaiters.remove(frameAwaiter);
                    if (frameClock.awaiters.isEmpty()) {
                        frameClock.awaitersFlag.set(0);
                    }
                }
                return Unit.INSTANCE;
            }
            case 16: {
                AwaiterRegistry awaiterRegistry = (AwaiterRegistry) this.first;
                Object lock2 = awaiterRegistry.lock;
                AwaitingResume awaitingResume = (AwaitingResume) this.second;
                // The continuation is removed under the registry's lock, so this removal is
                // serialized with other code that holds that lock.
                synchronized (lock2) {
                    awaiterRegistry.continuations.remove(awaitingResume);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Throwable cause = (Throwable) obj;
                RecomposeRunner recomposeRunner = (RecomposeRunner) this.first;
                Object lock3 = recomposeRunner.lock;
                Throwable failure = (Throwable) this.second;
                synchronized (lock3) {
                    // With no stored failure, the close cause is null. Otherwise a non-null cause
                    // that is not a CancellationException is passed with the failure to
                    // addSuppressedCompat, and a CancellationException is dropped. In both cases
                    // the failure itself, not the cause, becomes closeCause.
                    if (failure != null) {
                        if (cause != null) {
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                MapUtils.addSuppressedCompat(failure, cause);
                            }
                        }
                    } else {
                        failure = null;
                    }
                    // closeCause is stored and ShutDown is offered through compareAndSet with null
                    // as the expected value, both while the runner's lock is held.
                    recomposeRunner.closeCause = failure;
                    Flow flow = recomposeRunner.stateFlow;
                    RunnerState runnerState = RunnerState.ShutDown;
                    flow.compareAndSet(null, runnerState);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                ((ResultHolder) this.first).update(obj);
                // The holder is updated first; the callback from second is optional and, when
                // present, receives the same object.
                ResultCallback resultCallback = (ResultCallback) this.second;
                if (resultCallback != null) {
                    resultCallback.onResult(obj);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                EditCommand editCommand = (EditCommand) obj;
                // The command identical by reference to first is marked with " > ", and every
                // other command gets three spaces, so the descriptions line up.
                String prefix = (EditCommand) this.first == editCommand ? " > " : "   ";
                StringBuilder builder = new StringBuilder().append(prefix);
                String description;
                // Commit and set-composing commands report only the text length and the cursor
                // position, never the text. The next four types use their own toString, and the
                // finish-composing and delete-all types print fixed strings.
                if (editCommand instanceof CommitTextCommand) {
                    StringBuilder commitBuilder = new StringBuilder("CommitTextCommand(text.length=");
                    CommitTextCommand commitTextCommand = (CommitTextCommand) editCommand;
                    description = ErrorMessages.finishWith(commitBuilder.append(commitTextCommand.annotatedString.text.length()).append(", newCursorPosition="), commitTextCommand.newCursorPosition, ')');
                } else if (editCommand instanceof SetComposingTextCommand) {
                    StringBuilder composingBuilder = new StringBuilder("SetComposingTextCommand(text.length=");
                    SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) editCommand;
                    description = ErrorMessages.finishWith(composingBuilder.append(setComposingTextCommand.annotatedString.text.length()).append(", newCursorPosition="), setComposingTextCommand.newCursorPosition, ')');
                } else if (editCommand instanceof RegionCommand) {
                    description = editCommand.toString();
                } else if (editCommand instanceof SurroundingDeleteCommand) {
                    description = editCommand.toString();
                } else if (editCommand instanceof CodePointDeleteCommand) {
                    description = editCommand.toString();
                } else if (editCommand instanceof SelectionCommand) {
                    description = editCommand.toString();
                } else if (editCommand instanceof FinishComposingTextCommand) {
                    description = "FinishComposingTextCommand()";
                } else if (editCommand instanceof DeleteAllCommand) {
                    description = "DeleteAllCommand()";
                } else {
                    // Any other type prints its simple class name, or a placeholder when that name
                    // is null, as it is for anonymous classes.
                    String simpleName = Reflection.getOrCreateKotlinClass(editCommand.getClass()).getSimpleName();
                    description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                }
                return builder.append(description).toString();
            }
            case 20: {
                // The incoming modifier comes first and second is chained after it; the result
                // replaces the layout node's modifier.
                Modifier modifier = ((Modifier) obj).then((Modifier) this.second);
                ((LayoutNode) this.first).setModifier(modifier);
                return Unit.INSTANCE;
            }
            case 21: {
                PopupLayout popupLayout = (PopupLayout) this.first;
                // The provider is set before refreshPosition, so the refresh works from the new
                // provider.
                popupLayout.setPositionProvider((PositionProvider) this.second);
                popupLayout.refreshPosition();
                return new PopupDisposable();
            }
            case 22: {
                PlacementScope placementScope = (PlacementScope) obj;
                Function1 layerBlock = ((SimpleLayerModifier) this.second).layerBlock;
                // The placeable is placed at 0,0 with the simple modifier's layer block; case 23
                // does the same with the other modifier type's block.
                PlacementScope.placeWithLayer(placementScope, (Placeable) this.first, 0, 0, layerBlock, 4);
                return Unit.INSTANCE;
            }
            case 23: {
                PlacementScope placementScope2 = (PlacementScope) obj;
                IndexedCallback layerCallback = ((LayerModifier) this.second).layerBlock;
                PlacementScope.placeWithLayer(placementScope2, (Placeable) this.first, 0, 0, layerCallback, 4);
                return Unit.INSTANCE;
            }
            case 24:
                ((HandlerDispatcher) this.first).handler.removeCallbacks((ResumeTask) this.second);
                return Unit.INSTANCE;
            case 25: {
                TransitionState transitionState = (TransitionState) this.first;
                TrackedSet activeAnimations = transitionState.activeAnimations;
                AnimationEntry animationEntry = (AnimationEntry) this.second;
                // The entry is added and isRunning is set to true; the returned DisposeAction
                // variant 2 receives the same state and entry.
                activeAnimations.add(animationEntry);
                transitionState.isRunning.setValue(Boolean.TRUE);
                return new DisposeAction(transitionState, 2, animationEntry);
            }
            case 26: {
                StartMode startMode = StartMode.UNDISPATCHED;
                TransitionJob transitionJob = new TransitionJob((Transition) this.second, null);
                // The job is launched UNDISPATCHED in the captured scope, and the returned
                // IdleDisposable(3) is built without any reference to the job.
                Builders.launch((ContextScope) this.first, null, startMode, transitionJob, 1);
                return new IdleDisposable(3);
            }
            case 27: {
                Transition transition = (Transition) this.first;
                StateList childTransitions = transition.childTransitions;
                Transition child = (Transition) this.second;
                // This case and the default add to a Transition list and return a DisposeAction
                // holding the same pair, variant 3 for a child and 5 for an animation. Case 28
                // adds nothing and only returns variant 4.
                childTransitions.add(child);
                return new DisposeAction(transition, 3, child);
            }
            case 28:
                return new DisposeAction((Transition) this.first, 4, (DeferredAnimation) this.second);
            default: {
                Transition transition2 = (Transition) this.first;
                StateList animations = transition2.animations;
                TransitionAnimation transitionAnimation = (TransitionAnimation) this.second;
                animations.add(transitionAnimation);
                return new DisposeAction(transition2, 5, transitionAnimation);
            }
