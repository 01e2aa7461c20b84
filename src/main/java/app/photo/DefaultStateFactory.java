/*
 * Supplies initial values for Compose snapshot state. Each shared constant is a zero-argument
 * function whose invoke builds a new holder chosen by its $variant, which runs from 0 to 25.
 * Counts come back as int holders. Flags, text and plain values come back as generic holders, and
 * the two store variants return an empty SnapshotStateMap. Because invoke allocates on every call,
 * one constant can seed any number of independent states, and no two of them share data.
 */
package app.photo;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda with arity 0 and implements Function0, so any caller that takes a Kotlin
 * zero-argument function can receive one of these constants directly.
 */
public final class DefaultStateFactory extends Lambda implements Function0 {
    /**
     * Every constant passes arity 0 and a distinct variant, numbered in order from 0 through 25.
     * Each name matches what its variant returns in invoke. A new variant with no case of its own
     * falls through to default and yields a map.
     */
    public static final DefaultStateFactory ZERO_COUNT = new DefaultStateFactory(0, 0);
    public static final DefaultStateFactory FIRST_FALSE_FLAG = new DefaultStateFactory(0, 1);
    public static final DefaultStateFactory FIRST_ONE_COUNT = new DefaultStateFactory(0, 2);
    public static final DefaultStateFactory SECOND_FALSE_FLAG = new DefaultStateFactory(0, 3);
    public static final DefaultStateFactory FIRST_NULL_VALUE = new DefaultStateFactory(0, 4);
    public static final DefaultStateFactory SECOND_NULL_VALUE = new DefaultStateFactory(0, 5);
    public static final DefaultStateFactory SECOND_ONE_COUNT = new DefaultStateFactory(0, 6);
    public static final DefaultStateFactory THIRD_ONE_COUNT = new DefaultStateFactory(0, 7);
    public static final DefaultStateFactory THIRD_NULL_VALUE = new DefaultStateFactory(0, 8);
    public static final DefaultStateFactory FIRST_STORE = new DefaultStateFactory(0, 9);
    public static final DefaultStateFactory THIRD_FALSE_FLAG = new DefaultStateFactory(0, 10);
    public static final DefaultStateFactory FOURTH_FALSE_FLAG = new DefaultStateFactory(0, 11);
    public static final DefaultStateFactory FOURTH_NULL_VALUE = new DefaultStateFactory(0, 12);
    public static final DefaultStateFactory FIFTH_NULL_VALUE = new DefaultStateFactory(0, 13);
    public static final DefaultStateFactory MINUS_ONE_COUNT = new DefaultStateFactory(0, 14);
    public static final DefaultStateFactory SIXTH_NULL_VALUE = new DefaultStateFactory(0, 15);
    public static final DefaultStateFactory FIFTH_FALSE_FLAG = new DefaultStateFactory(0, 16);
    public static final DefaultStateFactory SEVENTH_NULL_VALUE = new DefaultStateFactory(0, 17);
    public static final DefaultStateFactory FRONT_VALUE = new DefaultStateFactory(0, 18);
    public static final DefaultStateFactory SIXTH_FALSE_FLAG = new DefaultStateFactory(0, 19);
    public static final DefaultStateFactory FIRST_EMPTY_TEXT = new DefaultStateFactory(0, 20);
    public static final DefaultStateFactory EIGHTH_NULL_VALUE = new DefaultStateFactory(0, 21);
    public static final DefaultStateFactory NINTH_NULL_VALUE = new DefaultStateFactory(0, 22);
    public static final DefaultStateFactory SEVENTH_FALSE_FLAG = new DefaultStateFactory(0, 23);
    public static final DefaultStateFactory SECOND_EMPTY_TEXT = new DefaultStateFactory(0, 24);
    public static final DefaultStateFactory SECOND_STORE = new DefaultStateFactory(0, 25);
    /**
     * Selects the initial value in invoke. Counts start at 0, 1 or -1, flags at false, plain
     * values at null, text at "front" or empty, and stores as a new SnapshotStateMap.
     */
    public final int $variant;

    /**
     * $arity goes to Lambda unchanged; every constant here uses 0, which matches invoke taking no
     * arguments.
     */
    public DefaultStateFactory(int $arity, int $variant) {
        super($arity);
        this.$variant = $variant;
    }

    @Override
    public final Object invoke() {
        // Each case builds a fresh object, so two calls on the same constant never return the same
        // holder.
        switch (this.$variant) {
            case 0:
                // Counts use mutableIntStateOf, which keeps a primitive int rather than a boxed
                // Integer; callers read and write it through the int accessors of MutableIntState.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 1:
                // structuralEqualityPolicy compares the old and new values with equals, so setting
                // false over false is not treated as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotIntStateKt.mutableIntStateOf(1);
            case 3:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // Starting at null leaves the stored type open here; whatever type is written
                // later is up to the caller.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return SnapshotIntStateKt.mutableIntStateOf(1);
            case 7:
                return SnapshotIntStateKt.mutableIntStateOf(1);
            case 8:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                // The map itself is the state object and is not wrapped in a MutableState, so
                // callers change its entries rather than replace it; it starts empty.
                return new SnapshotStateMap();
            case 10:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                // The only count that starts below zero, at -1.
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 15:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                // The only text holder that starts with a non-empty value.
                return SnapshotStateKt.mutableStateOf("front", SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                // Starts as an empty string rather than null, so a reader gets a String even
                // before anything is written.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            // Variant 25 (SECOND_STORE) and any value outside 0 to 24 both return a new
            // SnapshotStateMap.
            default:
                return new SnapshotStateMap();
        }
    }
}
