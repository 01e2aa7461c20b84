package app.survey;

import android.content.Context;
import android.net.Uri;

import app.dxf.IndexedItemLambda;
import app.dxf.PermissionActionLambda;
import app.license.LicenseExportHelper;
import app.license2.FeatureType;
import app.storage.StorageUtilsKt;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

/**
 * One class serves three handlers. kind picks the branch and decides what first through seventh
 * hold, so the constructor's argument order must match the branch that reads them.
 */
public final class ActionHandler
    extends U1.j_2
    implements T1.c_2
{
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
    public final Object k(final Object receiver)
    {
        final G1.n_2 unit = G1.n_2.a;

        switch (this.kind)
        {
            case 1:
            {
                // Result of the signature database picker
                final Uri item = (Uri) receiver;
                // A null result means nothing was chosen, and the handler returns without further
                // work.
                if (item == null)
                {
                    return unit;
                }
                // The import job is built only after validateAttachment accepts it for
                // FeatureType.SignDbImport.
                if (!StorageUtilsKt.validateAttachment(
                    (Context) second, (L.c0_2) third, FeatureType.SignDbImport
                ))
                {
                    return unit;
                }

                // second and third are used both for the check above and inside the job, so both
                // must be set for kind 1.
                d2.y_2.r(
                    (d2.w_2) first, null, null, new SignatureImportJob(
                        (T1.a_2) fourth,
                        (L.c0_2) fifth,
                        (L.c0_2) sixth,
                        (Context) second,
                        item,
                        (L.c0_2) seventh,
                        (L.c0_2) third,
                        null
                    ), 3
                );
                return unit;
            }


            case 0:
            {
                // LazyColumn content: one row per survey record
                final t.i_2 lazyListScope = (t.i_2) receiver;
                U1.i_2.e(lazyListScope, "$this$LazyColumn");
                final SurveyListLambda listLambda = SurveyListLambda.INSTANCE;
                final List records = (List) first;
                final int size = records.size();
                // Key, type and content lambdas all wrap the same records list, so an index means
                // the same record in each.
                final IndexedItemLambda itemKey = new IndexedItemLambda(records);
                // This one differs from the one above only by the leading 2; the two are not
                // interchangeable.
                final IndexedItemLambda itemType = new IndexedItemLambda(2, records);
                final SurveyListItem itemContent = new SurveyListItem(
                    records,
                    (Set) second,
                    (SimpleDateFormat) third,
                    (T1.c_2) fourth,
                    (T1.c_2) fifth,
                    (T1.c_2) sixth,
                    (T1.c_2) seventh
                );
                final T.a_2 composableItem = new T.a_2(-632812321, itemContent, true);
                final t.h_2 interval = new t.h_2(itemKey, itemType, composableItem);
                lazyListScope.c.a(size, interval);
                return unit;
            }

            // Any kind other than 0 or 1 lands here. receiver is only null-checked; the permission
            // states are then refreshed from first through seventh.
            default:
            {
                U1.i_2.e((e.b_2) receiver, "it");
                final PermissionActionLambda permissionAction = (PermissionActionLambda) this.second;
                LicenseExportHelper.refreshPermissionStates(
                    (Context) first, permissionAction,
                    (L.c0_2) third,
                    (L.c0_2) fourth,
                    (L.c0_2) fifth,
                    (L.c0_2) sixth,
                    (L.c0_2) seventh
                );
                return unit;
            }

        }
    }
}
