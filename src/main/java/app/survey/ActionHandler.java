/*
 * Runs one of three unrelated actions, chosen by kind, on the single argument it is invoked with.
 * Each branch casts the seven Object slots differently, so the type each slot must hold depends on
 * kind. A mismatch only shows up as a ClassCastException when invoke runs. Kind 1 takes a picked
 * Uri, validates it and launches an import coroutine. Kind 0 fills a LazyColumn from a record list
 * through SurveyListItem. Any other kind reacts to an ActivityResult by refreshing permission
 * states, and every branch returns Unit.
 */
package app.survey;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dxf.IndexedItemLambda;
import app.license.LicenseExportHelper;
import app.license2.FeatureType;
import app.storage.StorageUtilsKt;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ActionHandler
    extends Lambda
    implements Function1
{
    /**
     * 0 and 1 select their own branches; every other value, negative ones included, falls through
     * to the default branch.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;


    public ActionHandler(
        Object first,
        Object second,
        Object third,
        Object fourth,
        Object fifth,
        Object sixth,
        Object seventh,
        int kind
    )
    {
        // Arity 1 matches invoke's single receiver argument.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(final Object receiver)
    {
        final Unit unit = Unit.INSTANCE;

        switch (this.kind)
        {
            case 1:
            {
                // Result of the signature database picker
                final Uri item = (Uri) receiver;
                // A null Uri returns at once, before validation runs or any coroutine is started.
                if (item == null)
                {
                    return unit;
                }
                // Validation reads the Context in second and the state in third for the
                // SignDbImport feature; a false result ends the call without launching anything.
                if (!StorageUtilsKt.validateAttachment(
                    (Context) second, (MutableState) third, FeatureType.SignDbImport
                ))
                {
                    return unit;
                }

                // launch returns without waiting, so invoke finishes before the import runs. third
                // reaches both validation and importSignatures, which also receives the picked Uri
                // and the slots fourth to seventh.
                BuildersKt.launch(
                    (CoroutineScope) first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SignatureImportJobKt.importSignatures(
                        (Function0) fourth,
                        (MutableState) fifth,
                        (MutableState) sixth,
                        (Context) second,
                        item,
                        (MutableState) seventh,
                        (MutableState) third,
                        continuation
                    )
                );
                return unit;
            }


            case 0:
            {
                // LazyColumn content: one row per survey record
                final LazyListScope lazyListScope = (LazyListScope) receiver;
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                final List records = (List) first;
                // The count, the key and content-type lambdas and the item content all read this
                // same records list, so every item is found by its position in it.
                final int size = records.size();
                final IndexedItemLambda itemKey = new IndexedItemLambda(records);
                // The two lambdas go to items in the key and contentType positions respectively;
                // the second is built with the extra argument 2.
                final IndexedItemLambda itemType = new IndexedItemLambda(2, records);
                final SurveyListItem itemContent = new SurveyListItem(
                    records,
                    (Set) second,
                    (SimpleDateFormat) third,
                    (Function1) fourth,
                    (Function1) fifth,
                    (Function1) sixth,
                    (Function1) seventh
                );
                final ComposableLambda composableItem = ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent);
                lazyListScope.items(size, itemKey, itemType, (Function4) composableItem);
                return unit;
            }

            default:
            {
                // Only the receiver's nullness is checked and the ActivityResult itself is never
                // read, so any result, successful or not, triggers the refresh.
                Intrinsics.checkNotNullParameter((ActivityResult) receiver, "it");
                final Function0 permissionAction = (Function0) this.second;
                LicenseExportHelper.refreshPermissionStates(
                    (Context) first, permissionAction,
                    (MutableState) third,
                    (MutableState) fourth,
                    (MutableState) fifth,
                    (MutableState) sixth,
                    (MutableState) seventh
                );
                return unit;
            }

        }
    }
}
