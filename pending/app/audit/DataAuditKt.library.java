// Library branches moved out of app.audit.DataAuditKt (R8 had merged these Compose library functions into the
// app's DataAuditKt static holder; the library's own copies are the ones built). Nothing in the app calls any of
// them. Kept unchanged, in their original order:
//   - provideSaveableStateHolder = foundation LazySaveableStateHolderKt.LazySaveableStateHolderProvider (lazy.layout)
//   - addPointerInputChange = ui VelocityTrackerKt.addPointerInputChange (addPointerInputChangeWithFix)
//   - calculatePinnedIndices = foundation LazyLayoutBeyondBoundsStateKt.calculateLazyLayoutPinnedIndices
//   - dot = ui VelocityTrackerKt.dot (private; used by polyFitLeastSquares)
//   - solveLeastSquaresPolynomial = ui VelocityTrackerKt.polyFitLeastSquares (degree 2 constant folded)
//   - runWhenFlagged = foundation ScrollIntoView.scrollIntoView(DelegatableNode, Rect, Continuation)
// The first commit's imports these branches use:
import B.z_2;
import dxf.FormGroup;
import app.dxf.DxfScreenLambda;
import H1.w_2;
import L.U0_2;
import L.l_2;
import L.p_2;
import L.s0_2;
import T.f_2;
import U.i_2;
import U.k_2;
import U.m_2;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import survey.SurveyUtils;
import app.storage.StorageUtilsKt;
import app.storage.g_2;
import q0.r_2;
import app.audit.a_2;
import app.audit.b_2;
import app.audit.c_2;
import u.A_2;
import u.E;
import u.F;
import u.P_2;
import u.Q_2;
import u.S_2;
import u.n_2;
import w.j_2;
import w0.b0_2;

    /**
     * Runs the body only when it cannot be skipped, and otherwise replays the previous result
     * through composer.Q(). When bits 1-2 of changed are clear, the flag is rebuilt from
     * composer.i(content): 4 if it returns true, 2 if not. For example, changed = 0 and i() false
     * gives 2, so 2 & 3 == 2 and the body is skipped when composer.C() also returns true. With i()
     * true the value is 4, 4 & 3 == 0, and the body runs.
     */
    public static final void provideSaveableStateHolder(T.a_2 content, p_2 composer, int changed) {
        composer.X(674185128);
        if ((((changed & 6) == 0 ? (composer.i(content) ? 4 : 2) | changed : changed) & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // The registry read from the composer is the only input, so the saved holder is tied
            // to that registry instance.
            Object[] inputs = new Object[1];
            U0_2 localRegistry = k_2.a;
            i_2 registry = (i_2) composer.l(localRegistry);
            inputs[0] = registry;
            Q_2 holderCompanion = Q_2.b;
            P_2 restoreLambda = new P_2(registry, 1);
            z_2 autoSaver = m_2.a;
            z_2 saver = new z_2(holderCompanion, 6, restoreLambda);
            boolean registryChanged = composer.i(registry);
            // A new g_2 factory is built only when the registry changed or nothing has been stored
            // yet (sentinel l_2.a). It is written back with f0 so later passes with the same
            // registry reuse it.
            Object cached = composer.L();
            if (registryChanged || cached == l_2.a) {
                cached = new g_2(1, registry);
                composer.f0(cached);
            }
            S_2 holder = (S_2) W1.b_2.J(inputs, saver, (T1.a_2) cached, composer, 0, 4);
            // The holder is provided as the new value of localRegistry, and content runs inside a
            // lambda that also captures the holder.
            L.d.a(localRegistry.a(holder), f_2.b(1863926504, new DxfScreenLambda(holder, 13, content), composer), composer, 56);
        }
        // The scope, when one exists, stores an F1.b_2 holding the same content and changed
        // values, so this call can be re-run with identical arguments.
        s0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new F1.b_2(content, changed, 2);
        }
    }

    /**
     * Splits each change's packed position into x and y parts and feeds them, with their times,
     * into two per-axis sample buffers. tracker.c holds the time of the previous event between
     * calls.
     */
    public static final void addPointerInputChange(c_2 tracker, r_2 change) {
        boolean isDown = q0.p_2.a(change);
        b_2 yTracker = tracker.b;
        b_2 xTracker = tracker.a;
        // A down change starts a new gesture. Both sample arrays are cleared over their full
        // length, counts go back to 0 and the last time is reset, so no samples from an earlier
        // gesture remain.
        if (isDown) {
            a_2[] xSamples = xTracker.d_2;
            H1.m_2.e0(xSamples, 0, xSamples.length);
            xTracker.e = 0;
            a_2[] ySamples = yTracker.d_2;
            H1.m_2.e0(ySamples, 0, ySamples.length);
            yTracker.e = 0;
            tracker.c = 0L;
        }
        boolean isUp = q0.p_2.c(change);
        long uptime = change.b;
        // Up changes add no position samples; they only take part in the gap check below.
        if (!isUp) {
            List historical = change.k;
            if (historical == null) {
                historical = w_2.a;
            }
            int size = historical.size();
            // Historical samples are added in list order, each with its own time, and the current
            // position comes last with change.b.
            for (int index = 0; index < size; ++index) {
                q0.d sample = (q0.d) historical.get(index);
                long sampleTime = sample.a;
                long samplePosition = sample.c;
                xTracker.a(d0.b_2.f(samplePosition), sampleTime);
                yTracker.a(d0.b_2.g(samplePosition), sampleTime);
            }
            long position = change.l;
            xTracker.a(d0.b_2.f(position), uptime);
            yTracker.a(d0.b_2.g(position), uptime);
        }
        // An up change arriving more than 40 after the previous event drops all samples. For
        // example, last event at 1000 and up at 1050 gives a gap of 50, so the samples are
        // cleared; an up at 1030 keeps them.
        if (q0.p_2.c(change) && uptime - tracker.c > 40L) {
            a_2[] xSamples = xTracker.d_2;
            H1.m_2.e0(xSamples, 0, xSamples.length);
            xTracker.e = 0;
            a_2[] ySamples = yTracker.d_2;
            H1.m_2.e0(ySamples, 0, ySamples.length);
            yTracker.e = 0;
            tracker.c = 0L;
        }
        // This is updated after any reset too, so the next gap is always measured from this
        // change.
        tracker.c = uptime;
    }

    /**
     * Builds the result list in two parts: first the resolved pinned-item indices that fall
     * outside the interval range, then every index of that range in ascending order.
     */
    public static final List calculatePinnedIndices(A_2 itemProvider, F pinnedItems, p.b_2 beyondBoundsInfo) {
        if (!beyondBoundsInfo.a.l() && pinnedItems.a.isEmpty()) {
            return w_2.a;
        }
        ArrayList indices = new ArrayList<>();
        N.d intervals = beyondBoundsInfo.a;
        Z1.b_2 range;
        // The range spans from the smallest a of all intervals to the largest b, so gaps between
        // intervals are included.
        if (intervals.l()) {
            Object emptyRange = Z1.d.e;
            if (intervals.k()) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] startContent = intervals.a;
            int minIndex = ((n_2) startContent[0]).a;
            int startCount = intervals.c;
            if (startCount > 0) {
                int index = 0;
                do {
                    int start = ((n_2) startContent[index]).a;
                    if (start < minIndex) {
                        minIndex = start;
                    }
                } while (++index < startCount);
            }
            if (minIndex < 0) {
                throw new IllegalArgumentException("negative minIndex");
            }
            if (intervals.k()) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] endContent = intervals.a;
            int maxIndex = ((n_2) endContent[0]).b;
            int endCount = intervals.c;
            if (endCount > 0) {
                int index = 0;
                do {
                    int end = ((n_2) endContent[index]).b;
                    if (end > maxIndex) {
                        maxIndex = end;
                    }
                } while (++index < endCount);
            }
            // The end is clamped to the last valid item. For example, intervals (3,5) and (1,4)
            // with 5 items give min 1 and max 5; the end becomes min(5, 4) = 4, so the range is
            // 1..4.
            int lastIndex = Math.min(maxIndex, itemProvider.a() - 1);
            range = new Z1.d(minIndex, lastIndex, 1);
        } else {
            range = Z1.d.e;
        }
        int size = pinnedItems.a.size();
        for (int index = 0; index < size; ++index) {
            E pinnedItem = (E) pinnedItems.get(index);
            int itemIndex = StorageUtilsKt.findIndexByKey(itemProvider, pinnedItem.a, pinnedItem.c.g());
            int rangeFirst = range.a;
            // Only indices that are outside the range and inside [0, item count) are added. A key
            // that is not found, or one whose index is already covered by the range, is not listed
            // here.
            if ((itemIndex > range.b || rangeFirst > itemIndex) && itemIndex >= 0 && itemIndex < itemProvider.a()) {
                indices.add(Integer.valueOf(itemIndex));
            }
        }
        int first = range.a;
        int last = range.b;
        // Stopping on first == last, instead of incrementing past last, keeps the loop from
        // wrapping when last is Integer.MAX_VALUE. For example, with 10 items, range 1..4 and a
        // pinned index of 7, the result is [7, 1, 2, 3, 4].
        if (first <= last) {
            while (true) {
                indices.add(Integer.valueOf(first));
                if (first == last) {
                    break;
                }
                ++first;
            }
        }
        return indices;
    }

    /**
     * Iterates over left's length only, so right must be at least as long or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static final float dot(float[] left, float[] right) {
        int length = left.length;
        float sum = 0.0f;
        for (int index = 0; index < length; ++index) {
            sum += left[index] * right[index];
        }
        return sum;
    }

    /**
     * Fits ys against xs with a QR decomposition and back substitution, writing the coefficient of
     * x^i into coefficients[i]. The degree drops with few samples: 1 sample gives degree 0, 2 give
     * degree 1, and 3 or more give degree 2. coefficients needs at least degree + 1 slots.
     */
    public static final void solveLeastSquaresPolynomial(float[] xs, float[] ys, int sampleCount, float[] coefficients) {
        if (sampleCount == 0) {
            SurveyUtils.throwIllegalArgument("At least one point must be provided");
            throw null;
        }
        int degree = 2;
        if (2 >= sampleCount) {
            degree = sampleCount - 1;
        }
        int termCount = degree + 1;
        float[][] powers = new float[termCount][];
        for (int row = 0; row < termCount; ++row) {
            powers[row] = new float[sampleCount];
        }
        // Row term holds x^term for each sample. For example, x = 2 gives the column 1, 2, 4.
        for (int sample = 0; sample < sampleCount; ++sample) {
            powers[0][sample] = 1.0f;
            for (int term = 1; term < termCount; ++term) {
                powers[term][sample] = powers[term - 1][sample] * xs[sample];
            }
        }
        float[][] orthonormal = new float[termCount][];
        for (int row = 0; row < termCount; ++row) {
            orthonormal[row] = new float[sampleCount];
        }
        float[][] upper = new float[termCount][];
        for (int row = 0; row < termCount; ++row) {
            upper[row] = new float[termCount];
        }
        // Gram-Schmidt decomposition of the power matrix
        for (int column = 0; column < termCount; ++column) {
            float[] basis = orthonormal[column];
            // Each projection is taken against the partly reduced vector, not the original column,
            // and subtracted in place.
            System.arraycopy(powers[column], 0, basis, 0, sampleCount);
            for (int previous = 0; previous < column; ++previous) {
                float[] previousBasis = orthonormal[previous];
                float projection = dot(basis, previousBasis);
                for (int sample = 0; sample < sampleCount; ++sample) {
                    basis[sample] -= previousBasis[sample] * projection;
                }
            }
            float norm = (float) Math.sqrt(dot(basis, basis));
            // Flooring the norm prevents division by zero when columns are dependent, such as when
            // every x is equal.
            if (norm < 1.0E-06f) {
                norm = 1.0E-06f;
            }
            float inverseNorm = 1.0f / norm;
            for (int sample = 0; sample < sampleCount; ++sample) {
                basis[sample] *= inverseNorm;
            }
            float[] upperRow = upper[column];
            for (int term = 0; term < termCount; ++term) {
                // Fills the upper-triangular factor: entries below the diagonal are 0, and the
                // rest are basis · powers[term].
                upperRow[term] = term < column ? 0.0f : dot(basis, powers[term]);
            }
        }
        // Back substitution
        for (int row = degree; row >= 0; --row) {
            // Rows are solved from the highest degree down, so every higher coefficient is already
            // known before it is subtracted. For example, one sample with y = 5 gives basis [1],
            // upper[0][0] = 1 and coefficient 5.
            float value = dot(orthonormal[row], ys);
            float[] upperRow = upper[row];
            int next = row + 1;
            if (next <= degree) {
                int term = degree;
                while (true) {
                    value -= upperRow[term] * coefficients[term];
                    if (term == next) {
                        break;
                    }
                    --term;
                }
            }
            coefficients[row] = value / upperRow[row];
        }
    }

    /**
     * Acts only when the node's a_3.p_3 flag is set. It then uses the nearest w.a_2 found through
     * key w.i_2.s, or a new j_2 around the node, and passes it the node's coordinator and a
     * FormGroup that captures the bounds and that coordinator.
     */
    public static final Object runWhenFlagged(w0.l_2 node, d0.c_2 bounds, M1.c_2 continuation) {
        boolean attached = ((X.p_2) node).a_3.p_3;
        Object result = G1.n_2.a;
        if (attached) {
            b0_2 coordinator = w0.f_2.s(node);
            w.a_2 parent;
            if (!((X.p_2) node).a_3.p_3) {
                parent = null;
            } else {
                w.a_2 found = (w.a_2) w0.f_2.j(node, w.i_2.s);
                parent = found == null ? new j_2(node) : found;
            }
            if (parent != null) {
                Object outcome = parent.o(coordinator, new FormGroup(bounds, 13, coordinator), continuation);
                // A suspension marker is passed back so the caller waits for it. Any other outcome
                // is replaced by the unit value G1.n_2.a.
                if (outcome == L1.a_2.COROUTINE_SUSPENDED) {
                    result = outcome;
                }
            }
        }
        return result;
    }
