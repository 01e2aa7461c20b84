/*
 * Implements one three-argument callback whose invoke picks a branch by the extension code,
 * casting capturedArg, extraParam and the three arguments to the types that branch expects. Most
 * branches are composable bodies. They take a Composer and a changed-bits integer, keep objects in
 * remembered slots, and rebuild an object only when its slot holds Remembered.EMPTY or a watched
 * input changed. The other branches apply a font span to a Spannable, measure and place a child
 * with lookahead sizing, or start a drag from a pointer change. The two-argument constructor
 * always selects the measuring branch.
 */
package app.dxf

import android.graphics.Typeface
import android.text.Spannable
import animation.Animator
import animation.VisibilityTransition
import channels.Channels
import colors.Colors
import composables.ContainerScope
import constraints.ConstraintsValue
import coroutines.Launcher
import drawing.ItemCollector
import drawing.RenderTarget
import fonts.FontResolver
import fonts.ResolvedTypeface
import fonts.Weight
import functions.BiCallback
import functions.Callback
import functions.Function3a
import functions.ItemListener
import geometry.OffsetValue
import gestures.DragEventLoop
import gestures.DragNode
import gestures.DragStarted
import handles.AnimateHandleEffect
import handles.HandleAnimation
import handles.StateReader
import hover.InteractionHandler
import indication.IndicationFactory
import indication.IndicationItem
import indication.InteractionCollector
import app.license.IconSource
import lambdas.MutableLayout
import layouts.Arrangements
import layouts.Columns
import layouts.Rows
import layouts.StackScope
import lazylist.ItemScope
import maps.EmptyMap
import material.Surfaces
import material.Texts
import material.TypeScale
import material.TypeScaleLocal
import measure.MeasurableItem
import measure.MeasureContext
import nodes.NodeSetters
import palette.Palette
import platform.PlatformSpanContext
import platform.SpanContextOwner
import pointer.PointerChange
import pointer.PointerInput
import runtime.ComposeRuntime
import runtime.Composer
import runtime.DerivedState
import runtime.MutableState
import runtime.Remembered
import runtime.RuntimeValues
import runtime.ScopeHolder
import sizes.Sizes
import spans.FontSpan
import styles.FontSpanStyle
import support.CompositionSupport
import support.PlaceAction
import ui.Alignments
import ui.EmptyLayoutItem
import ui.LayoutItem
import ui.ModifierMaterializer
import velocity.VelocityTracker
import velocity.VelocityTracking
import widgets.Widgets

/** Three-argument lambda whose behaviour is selected by [extension]. */
class ComposeLambda2 : MutableLayout, Function3a {
    /**
     * Value captured when the callback is built; its type depends on extension: MutableState (0),
     * Callback (1), ContainerScope (2), Spannable (3), ItemListener (4 and 8), IndicationFactory
     * (5), ItemsBuilder (6), DragNode (7), String (any other code).
     */
    @JvmField
    val capturedArg: Any?
    @JvmField
    val extension: Int
    /**
     * Second captured value, cast per branch: list-holding MutableState (0), ItemListener (1),
     * BiCallback (2), SpanContextOwner (3), VisibilityTransition (4), IconSource (5 and 8),
     * RenderTarget (6), VelocityTracker (7), String (any other code).
     */
    @JvmField
    val extraParam: Any?

    constructor(itemListener: ItemListener, transition: VisibilityTransition) : super(3) {
        // This constructor always selects branch 4. The listener is stored as a MutableLayout, and
        // branch 4 casts it back to ItemListener, so the object passed in must be both.
        this.extension = 4
        this.capturedArg = itemListener as MutableLayout
        this.extraParam = transition
    }

    /**
     * No check is made on extension. Any code outside 0 to 8 runs the final branch, which casts
     * both captured values to String.
     */
    constructor(capturedArg: Any?, extension: Int, extraParam: Any?) : super(3) {
        this.extension = extension
        this.capturedArg = capturedArg
        this.extraParam = extraParam
    }

    /**
     * Branches 1, 5 and 8 return a LayoutItem, and branch 4 returns whatever scope.layout
     * produces; all other branches return Unit. A captured value or argument of the wrong type
     * fails its cast and throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.extension) {
            0 -> {
                // Branch 0 draws a toggle row whose expanded flag comes from capturedArg and whose
                // count comes from the list held in extraParam.
                val itemScope = p1 as ItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip only when nothing changed and the composer allows skipping
                if ((changed and 81) != 16 || !composer.isSkipping()) {
                    val color = Colors.fromArgb(4294901760L)
                    val expandedState = this.capturedArg as MutableState
                    val expanded = expandedState.value as Boolean
                    // The count is the size of the list held by extraParam; an empty list gives 0.
                    val size = ((this.extraParam as MutableState).value as List<*>).size
                    // The toggle callback wraps expandedState and is built only while its slot is
                    // empty. A later call with a different state object keeps the first callback.
                    composer.startReplaceGroup(138466503)
                    var toggle = composer.rememberedValue()
                    if (toggle === Remembered.EMPTY) {
                        toggle = ComposeAction(expandedState, 6)
                        composer.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as Callback
                    composer.endGroup(false)
                    Widgets.toggleRow("BZ 标注", color, expanded, size, onToggle, null, composer, 24630, 32)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Branch 1 builds a modifier item whose offset follows a derived target through an
                // animator; the incoming LayoutItem and changed bits are not used.
                val layoutItem = p1 as LayoutItem
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(759876635)
                var derived = composer.rememberedValue()
                val empty = Remembered.EMPTY
                if (derived === empty) {
                    // The derived state is computed from the capturedArg callback and is created
                    // once per slot.
                    derived = ComposeRuntime.derivedState(this.capturedArg as Callback)
                    composer.updateRememberedValue(derived)
                }
                val targetState = derived as DerivedState
                var animator = composer.rememberedValue()
                if (animator === empty) {
                    // The animator starts from the derived state's current offset, so its first
                    // value equals the target at that moment.
                    val initial = (targetState.value as OffsetValue).packed
                    animator = Animator(OffsetValue(initial), HandleAnimation.converter, OffsetValue(HandleAnimation.threshold), 8)
                    composer.updateRememberedValue(animator)
                }
                val offsetAnimator = animator as Animator
                val animatorChanged = composer.changedInstance(offsetAnimator)
                var effect = composer.rememberedValue()
                // The effect that drives the animator toward the target is rebuilt whenever the
                // animator instance changes or its slot is empty.
                if (animatorChanged || effect === empty) {
                    effect = AnimateHandleEffect(targetState, offsetAnimator, null)
                    composer.updateRememberedValue(effect)
                }
                // The effect is launched with Unit as its key.
                ComposeRuntime.launchEffect(composer, effect as BiCallback, Unit)
                val progress = offsetAnimator.state
                val progressChanged = composer.changed(progress)
                var reader = composer.rememberedValue()
                // The reader is rebuilt whenever the animator's state object changes, so it always
                // reads the live progress.
                if (progressChanged || reader === empty) {
                    reader = StateReader(0, progress)
                    composer.updateRememberedValue(reader)
                }
                val readAction = reader as Callback
                // The extraParam listener receives the reader and produces the resulting
                // LayoutItem.
                val result = (this.extraParam as ItemListener).invoke(readAction) as LayoutItem
                composer.endGroup(false)
                return result
            }
            2 -> {
                val scope = p1 as StackScope
                val composer = p2 as Composer
                // Branch 2 renders a surface into the captured container. It uses the same skip
                // test as branch 0, with a different mask.
                if (((p3 as Number).toInt() and 17) != 16 || !composer.isSkipping()) {
                    Surfaces.render(this.capturedArg as ContainerScope, this.extraParam as BiCallback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Branch 3 applies a typeface span over the character range from start to end of
                // the captured Spannable.
                val style = p1 as FontSpanStyle
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val family = style.fontFamily
                // Missing style attributes fall back to Weight.DEFAULT, style value 0 and
                // synthesis value 1 before font resolution.
                val weight = style.fontWeight ?: Weight.DEFAULT
                val fontStyle = style.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val synthesis = style.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.value else 1
                val context = (this.extraParam as SpanContextOwner).context as PlatformSpanContext
                val resolved = (context.fontResolver as FontResolver).resolve(family, weight, styleValue, synthesisValue)
                val typeface: Typeface
                // When resolution does not return a ready ResolvedTypeface, the result is wrapped
                // in a TypefaceLink that becomes the new head of the chain. For example, chain A
                // plus pending result B becomes link(B, A), and the typeface is read from that
                // link.
                if (resolved !is ResolvedTypeface) {
                    // Keep the pending result reachable from the context
                    val previous = context.typefaceChain
                    val link = TypefaceLink(resolved, previous)
                    context.typefaceChain = link
                    typeface = link.typeface as Typeface
                } else {
                    typeface = resolved.value as Typeface
                }
                // The span covers start to end with the resolved typeface; the flags value passed
                // with it is left as given.
                val span = FontSpan(1, typeface)
                (this.capturedArg as Spannable).setSpan(span, start, end, 33)
                return Unit
            }
            4 -> {
                val scope = p1 as MeasureContext
                // Branch 4: the child is measured with the given constraints before the reported
                // size is chosen, so it is measured on every pass.
                val placed = (p2 as MeasurableItem).measure((p3 as ConstraintsValue).packed)
                val size: Long
                // Only lookahead passes can collapse the size. If the capturedArg predicate
                // rejects the transition's current state, the size is 0, so both width and height
                // become 0. Outside lookahead, the child's measured size is always used.
                if (scope.isLookahead()) {
                    val value = (this.extraParam as VisibilityTransition).currentState.value
                    if (!((this.capturedArg as ItemListener).invoke(value) as Boolean)) {
                        size = 0L
                    } else {
                        // The child's measured width and height are packed into one Long. For
                        // example, 100 by 40 packs to 100 shl 32 or 40, which unpacks below to
                        // width 100 and height 40.
                        size = Sizes.pack(placed.width, placed.height)
                    }
                } else {
                    size = Sizes.pack(placed.width, placed.height)
                }
                // Width in the high 32 bits, height in the low 32 bits
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                // The placement action still places the measured child, even when the reported
                // size is 0.
                val placeAction = PlaceAction(placed, 5)
                return scope.layout(width, height, EmptyMap.INSTANCE, placeAction)
            }
            5 -> {
                val layoutItem = p1 as LayoutItem
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(-353972293)
                // Branch 5: the factory creates an indication instance from the icon source on
                // every call.
                val instance = (this.capturedArg as IndicationFactory).create(this.extraParam as IconSource, composer)
                val instanceChanged = composer.changed(instance)
                var item = composer.rememberedValue()
                // The IndicationItem is rebuilt whenever the created instance differs from the one
                // seen on the previous call.
                if (instanceChanged || item === Remembered.EMPTY) {
                    item = IndicationItem(instance)
                    composer.updateRememberedValue(item)
                }
                val indicationItem = item as IndicationItem
                composer.endGroup(false)
                return indicationItem
            }
            6 -> {
                val scope = p1 as StackScope
                val composer = p2 as Composer
                // Branch 6 gathers items into a collector and renders them into extraParam,
                // skipping under the same condition as branch 2.
                if (((p3 as Number).toInt() and 17) != 16 || !composer.isSkipping()) {
                    var collector = composer.rememberedValue()
                    if (collector === Remembered.EMPTY) {
                        collector = ItemCollector()
                        composer.updateRememberedValue(collector)
                    }
                    val itemCollector = collector as ItemCollector
                    // The remembered collector is reused across calls. It is cleared before the
                    // builder refills it, or items from earlier passes would pile up.
                    itemCollector.items.clear()
                    (this.capturedArg as ItemsBuilder).invoke(itemCollector)
                    itemCollector.render(this.extraParam as RenderTarget, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Branch 7 handles a drag start: the down change, the change that crossed the
                // slop, and the over-slop offset.
                val down = p1 as PointerChange
                val slopChange = p2 as PointerChange
                val overSlop = (p3 as OffsetValue).packed
                val node = this.capturedArg as DragNode
                // When the node's canDrag predicate rejects the down change, nothing is recorded
                // or sent.
                if ((node.canDrag as ItemListener).invoke(down) as Boolean) {
                    if (!node.listening) {
                        // The event channel is created on first use with Int.MAX_VALUE capacity.
                        // The listening flag ensures only one DragEventLoop is launched per node.
                        if (node.events == null) {
                            node.events = Channels.create(Int.MAX_VALUE, 6, null)
                        }
                        node.listening = true
                        Launcher.launch(node.coroutineScope(), null, null, DragEventLoop(node, null), 3)
                    }
                    // The down change is added to the velocity tracker before the start event is
                    // sent.
                    VelocityTracking.addChange(this.extraParam as VelocityTracker, down)
                    // The start position is the slop-crossing position with the over-slop offset
                    // taken away.
                    val startPosition = OffsetValue.subtract(slopChange.position, overSlop)
                    val events = node.events
                    if (events != null) {
                        // The result of trySend is not checked, so a failed send goes unnoticed.
                        events.trySend(DragStarted(startPosition))
                    }
                }
                return Unit
            }
            8 -> {
                // Branch 8 builds a pointer-input item that reports interactions for the icon
                // source; the incoming LayoutItem and changed bits are not used.
                val layoutItem = p1 as LayoutItem
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(-102778667)
                var holder = composer.rememberedValue()
                val empty = Remembered.EMPTY
                if (holder === empty) {
                    // The coroutine scope comes from the composer once and is kept in a
                    // ScopeHolder for later calls.
                    val createdScope = ComposeRuntime.rememberScope(composer)
                    val scopeHolder = ScopeHolder(createdScope)
                    composer.updateRememberedValue(scopeHolder)
                    holder = scopeHolder
                }
                val scope = (holder as ScopeHolder).scope
                var state = composer.rememberedValue()
                if (state === empty) {
                    // The interaction state starts as null and is shared by the collector and the
                    // handler.
                    state = ComposeRuntime.mutableState(null, RuntimeValues.DEFAULT_POLICY)
                    composer.updateRememberedValue(state)
                }
                val interactionState = state as MutableState
                // rememberUpdated keeps a wrapper holding the latest capturedArg listener, so the
                // handler can see new listeners without being rebuilt for them.
                val updatedListener = ComposeRuntime.rememberUpdated(this.capturedArg as ItemListener, composer)
                val source = this.extraParam as IconSource
                val sourceChanged = composer.changed(source)
                var collector = composer.rememberedValue()
                // The collector is rebuilt when the source changes, and the disposable effect is
                // keyed on the same source.
                if (sourceChanged || collector === empty) {
                    collector = InteractionCollector(interactionState, 21, source)
                    composer.updateRememberedValue(collector)
                }
                ComposeRuntime.disposableEffect(source, collector as ItemListener, composer)
                val emptyItem = EmptyLayoutItem.INSTANCE
                // A non-short-circuit or is used, so all three changed checks run on every pass.
                // The handler is rebuilt if any one of them reports a change.
                val inputsChanged = composer.changedInstance(scope) or composer.changed(source) or composer.changed(updatedListener)
                var handler = composer.rememberedValue()
                if (inputsChanged || handler === empty) {
                    val handlerSource = this.extraParam as IconSource
                    val createdHandler = InteractionHandler(scope, interactionState, handlerSource, updatedListener, null)
                    composer.updateRememberedValue(createdHandler)
                    handler = createdHandler
                }
                // The pointer-input item is built on the empty item, keyed by the source.
                val result = PointerInput.pointerInput(emptyItem, source, handler as BiCallback)
                composer.endGroup(false)
                return result
            }
            else -> {
                // The final branch lays out a row of spaced items: a large accent glyph, then a
                // column holding a title and a body text.
                val scope = p1 as StackScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) != 16 || !composer.isSkipping()) {
                    val emptyItem = EmptyLayoutItem.INSTANCE
                    // The row modifier is built from the empty item with the arguments 1.0f and
                    // 12, and is materialised below.
                    val rowItem = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.d(emptyItem, 1.0f), 12)
                    val rowAlignment = Alignments.rowAlignment
                    val rowPolicy = Rows.rowMeasurePolicy(Arrangements.spaced(10), rowAlignment, composer, 54)
                    val rowKeyHash = composer.compositeKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(composer, rowItem)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.startNode()
                    // The first composition creates a new node with the shared constructor; later
                    // passes reuse the existing node.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.SET_POLICY
                    ComposeRuntime.applySetter(composer, setPolicy, rowPolicy)
                    val setLocals = NodeSetters.SET_LOCALS
                    ComposeRuntime.applySetter(composer, setLocals, rowLocals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        CompositionSupport.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SET_MODIFIER
                    ComposeRuntime.applySetter(composer, setModifier, rowModifier)
                    // The glyph is drawn at 20 sp in the accent colour with headline weight.
                    Texts.text("…", null, Palette.ACCENT, Widgets.sp(20), null, Weight.HEADLINE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    val columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.columnAlignment, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash
                    val columnLocals = composer.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, emptyItem)
                    // The column is opened as a child node inside the row, so it must be closed
                    // before the row is closed.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applySetter(composer, setPolicy, columnPolicy)
                    ComposeRuntime.applySetter(composer, setLocals, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        CompositionSupport.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeRuntime.applySetter(composer, setModifier, columnModifier)
                    // The title comes from capturedArg at 14 sp with emphasis weight.
                    Texts.text(this.capturedArg as String, null, Palette.TEXT, Widgets.sp(14), null, Weight.EMPHASIS, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // The body style is read from the current TypeScale local, so the body text
                    // follows whatever scale is provided above this call.
                    val bodyStyle = (composer.consume(TypeScaleLocal.LOCAL) as TypeScale).bodyStyle
                    // The body text comes from extraParam in the subtext colour and uses that body
                    // style.
                    Texts.text(this.extraParam as String, null, Palette.SUBTEXT, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 384, 0, 65530)
                    // Close the column node, then the row node
                    composer.endGroup(true)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
