/*
 * Draws a date picker body as a Compose content lambda: a full-width column holding a header row
 * of the labels 年, 月 and 日, and below it a bordered 196-high row of three item-picker wheels split
 * by thin dividers. The constructor only stores the three lists, a day bound and three
 * MutableIntState holders. On each draw, invoke reads each state's current index and passes it,
 * with the matching list, a remembered IntValueConsumer and a LabelFormatter, to
 * MapHelpers.showItemPicker. Only the day index is clamped, to 1 through the stored bound. Nodes
 * and replace groups must open and close in the nesting the code shows.
 */
package app.photo;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.compat.ComposeRuntime;
import app.compat.LayoutNode;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.map.MapHelpers;
import app.theme.ThemeColors;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import java.util.List;

/**
 * The date picker's wheels (MapHelpers' private DateWheelColumns): the lists, then year, month and
 * day states. (The first commit's class also held kind 1, the restart lambda of
 * MapHelpers.EditInfoDialog: DatePickerContent.unbuilt.java.)
 */
public final class DatePickerContent extends Lambda implements Function2 {
    /**
     * The shown constructor always sets 0, so case 0 is the only branch of invoke that draws; any
     * other value returns Unit without emitting anything.
     */
    public final int kind;
    /**
     * Holds the year list, which invoke casts back to List for the first wheel; secondValue and
     * thirdValue feed the month and day wheels the same way.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * fourthValue, fifthValue and sixthValue hold the year, month and day MutableIntState as
     * Object, so invoke must cast them; swapping two assignments in the constructor would tie a
     * wheel to the wrong state.
     */
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    /**
     * The day count used as the upper bound for the day column.
     */
    public final int selectedIndex;

    /**
     * Stores its arguments without checks. dayCount must be at least 1, because coerceIn in invoke
     * throws IllegalArgumentException when its maximum is below its minimum of 1.
     */
    public DatePickerContent(List years, List months, List days, int dayCount, MutableIntState yearState,
            MutableIntState monthState, MutableIntState dayState) {
        // Arity 2 matches the two parameters of invoke: the composer and the changed flags.
        super(2);
        this.kind = 0;
        this.firstValue = years;
        this.secondValue = months;
        this.thirdValue = days;
        this.selectedIndex = dayCount;
        this.fourthValue = yearState;
        this.fifthValue = monthState;
        this.sixthValue = dayState;
    }

    /**
     * changedArg is used for the skip test.
     */

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Worked example: changed 2 gives 2 & 0xb = 2, so the body is skipped if the
                // composer is skipping; changed 3 gives 3, so the whole picker is drawn again.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each child chain starts again from this empty Modifier, so no child inherits
                    // another child's size, weight or padding.
                    Modifier base = Modifier.Companion;
                    Modifier columnModifier = SizeKt.fillMaxWidth(base, 1.0F);
                    // The column opened here is closed by the last of the two final endNode calls.
                    // Its children are the header row first and then the picker row, which fixes
                    // their vertical order.
                    LayoutNode.start(composer, ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0), columnModifier);

                    // Header row with the year, month and day labels
                    Modifier headerModifier = FoundationLayout.padding(SizeKt.fillMaxWidth(base, 1.0F), 0.0F, 0.0F, 0.0F, 4);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    LayoutNode.start(composer, RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 0), headerModifier);
                    // Each startReplaceGroup(...) group here is closed by endReplaceGroup() and each
                    // node by endNode(). Both must stay paired, including the final two endNode()
                    // calls.
                    composer.startReplaceGroup(-1127973172);
                    // The order of these pairs sets the left-to-right order of the labels, and it
                    // must follow the wheel order below: year, then month, then day.
                    Pair[] headers = new Pair[3];
                    // The header weights 1.2, 0.8 and 0.8 must equal the column weights passed to
                    // weight() below. Otherwise the labels "年", "月" and "日" stop lining up over
                    // their columns.
                    Float yearWeight = 1.2F;
                    headers[0] = new Pair("年", yearWeight);
                    Float monthWeight = 0.8F;
                    headers[1] = new Pair("月", monthWeight);
                    Float dayWeight = 0.8F;
                    headers[2] = new Pair("日", dayWeight);
                    // The typography is read once, before the loop, so all three labels share the
                    // same labelSmall style.
                    Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
                    for (Pair header : (List<Pair>) CollectionsKt.listOf(headers)) {
                        String label = (String) header.getFirst();
                        // With fill true, each label takes its weight's share of the row. The
                        // total weight is 2.8, so the year label gets 1.2 / 2.8 ≈ 43% of the width
                        // and the month and day labels about 29% each.
                        Modifier weightModifier = RowScopeInstance.INSTANCE.weight(base, ((Number) header.getSecond()).floatValue(), true);
                        TextStyle labelStyle = typography.getLabelSmall();
                        Material3.Text(label, weightModifier, ThemeColors.labelText, 0L, null, null, null, 0L, null,
                                Integer.valueOf(3), 0L, 0, false, 0, 0, null, labelStyle, composer, 384, 0, 65016);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();

                    // Rounded, bordered row holding the three picker columns
                    Modifier boxModifier = FoundationLayout.height(SizeKt.fillMaxWidth(base, 1.0F), 196);
                    // The same radius feeds both the clip and the border shape, so the background
                    // corners and the outline match.
                    float cornerRadius = 12;
                    Modifier clipped = ClipKt.clip(boxModifier, FoundationShape.RoundedCornerShape(cornerRadius));
                    long background = ThemeColors.pickerBackground;
                    Modifier withBackground = Foundation.background(clipped, background, RectangleShapeKt.getRectangleShape());
                    float borderWidth = 1;
                    long borderColor = ThemeColors.outline;
                    Modifier bordered = BorderKt.border(withBackground, Foundation.BorderStroke(borderWidth, borderColor),
                            FoundationShape.RoundedCornerShape(cornerRadius));
                    // spacedBy(0) puts no gap between the children, which come in the order year
                    // wheel, divider, month wheel, divider, day wheel.
                    LayoutNode.start(composer, RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(0), verticalAlignment, composer, 6), bordered);

                    MutableIntState yearState = (MutableIntState) this.fourthValue;
                    // The index is read during composition, so a change to yearState redraws this
                    // lambda and the wheel gets the new value. The year index is passed as it is,
                    // with no clamping.
                    int yearIndex = yearState.getIntValue();
                    composer.startReplaceGroup(-1127955804);
                    Object yearCallback = composer.rememberedValue();
                    // The Empty marker is what rememberedValue returns for a slot that was never
                    // written, and the code compares against it by identity.
                    Object empty = Composer.Companion.getEmpty();
                    // A new IntValueConsumer is built only while nothing is remembered yet, and it is
                    // then stored. The tags 0, 1 and 2 tie each callback to the year, month and day
                    // state.
                    if (yearCallback == empty) {
                        yearCallback = new IntValueConsumer(0, yearState);
                        composer.updateRememberedValue(yearCallback);
                    }
                    // Because the consumer is remembered, later compositions reuse the one built
                    // first, which is bound to the state object passed at that time.
                    Function1 onYearSelected = (Function1) yearCallback;
                    composer.endReplaceGroup();
                    LabelFormatter yearColumn = LabelFormatter.YEAR;
                    // 1.2 is the same weight as the year header, so the wheel sits under its
                    // label.
                    Modifier yearModifier = RowScopeInstance.INSTANCE.weight(base, 1.2F, true);
                    MapHelpers.showItemPicker((List) this.firstValue, yearIndex, onYearSelected, yearColumn,
                            yearModifier, true, composer, 200072);
                    // The divider's width is borderWidth, so it matches the outline thickness. One
                    // modifier is built here and used again for the second divider.
                    Modifier divider = Foundation.background(FoundationLayout.width(SizeKt.fillMaxHeight(base, 1.0F), borderWidth),
                            UiGraphics.copy(borderColor, 0.4F), RectangleShapeKt.getRectangleShape());
                    BoxKt.Box(divider, composer, 0);

                    MutableIntState monthState = (MutableIntState) this.fifthValue;
                    // Like the year index, the month index is passed without clamping.
                    int monthIndex = monthState.getIntValue();
                    composer.startReplaceGroup(-1127947419);
                    Object monthCallback = composer.rememberedValue();
                    if (monthCallback == empty) {
                        monthCallback = new IntValueConsumer(1, monthState);
                        composer.updateRememberedValue(monthCallback);
                    }
                    Function1 onMonthSelected = (Function1) monthCallback;
                    composer.endReplaceGroup();
                    LabelFormatter monthColumn = LabelFormatter.MONTH;
                    Modifier monthModifier = RowScopeInstance.INSTANCE.weight(base, 0.8F, true);
                    MapHelpers.showItemPicker((List) this.secondValue, monthIndex, onMonthSelected, monthColumn,
                            monthModifier, true, composer, 200072);
                    BoxKt.Box(divider, composer, 0);

                    MutableIntState dayState = (MutableIntState) this.sixthValue;
                    // Keep the day index between 1 and the stored bound
                    int dayIndex = RangesKt.coerceIn(dayState.getIntValue(), 1, this.selectedIndex);
                    composer.startReplaceGroup(-1127937501);
                    Object dayCallback = composer.rememberedValue();
                    if (dayCallback == empty) {
                        dayCallback = new IntValueConsumer(2, dayState);
                        composer.updateRememberedValue(dayCallback);
                    }
                    Function1 onDaySelected = (Function1) dayCallback;
                    composer.endReplaceGroup();
                    LabelFormatter dayColumn = LabelFormatter.DAY;
                    Modifier dayModifier = RowScopeInstance.INSTANCE.weight(base, 0.8F, true);
                    // Only the index is bounded. The day list is passed whole, so its length is
                    // not cut to the bound.
                    MapHelpers.showItemPicker((List) this.thirdValue, dayIndex, onDaySelected, dayColumn,
                            dayModifier, true, composer, 200072);
                    // The first endNode closes the bordered picker row and the second closes the
                    // outer column. Removing either would leave the composer's node stack
                    // unbalanced.
                    composer.endNode();
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            default:
                // Reached for any kind other than 0. It emits nothing and still returns Unit, as a
                // Function2 result must.
                return Unit.INSTANCE;
        }
    }
}
