// LIBRARY BRANCHES of app.dxf.EditorAction2 (R8-merged Function1 lambda group), moved here unchanged; not built.
// Nothing in the app constructs EditorAction2 with these tags (the app builds tags 0, 1, 2 and 4; see the callers
// SetupSuspendLambda, DropdownContentLambda, FormPagerContent, SettingsPanelLambda); the library builds its own lambdas.
// - tag 5: animation-core Animatable.runAnimation's animate block (AnimationScope m.k_2, Animatable m.c_2:
//   clamp to bounds, endState update, onUpdate, cancelAnimation when clamped) (names.tsv m.k_2).
// - tag 6 (+ its constructor): animation-core InfiniteTransition.run()'s withFrameNanos frame loop
//   (names.tsv m.J_2, m.G_2).
// - tag 7: foundation DefaultFlingBehavior.performFling's animateDecay block (names.tsv m.k_2, p.n_2).
// - tag 8: foundation LazyLayout's DisposableEffect { prefetchState.prefetchHandleProvider = ...; onDispose } (returns
//   CleanupRunnable kind 8, itself in CleanupRunnable.library.java) (names.tsv u.I_2).
// - default: foundation CoreTextField / TextFieldDelegate.restartInput (TextInputService.startInput inlined; names.tsv
//   L0.A_2, app.dxf.JsonCodecException, z.j_2).

    public EditorAction2(L.c0_2 overrideState, m.J_2 transition, U1.r_2 scaleRef, d2.w_2 scope) {
        super(1);
        // Tag 6 selects the frame-loop branch in k; that branch reads primary as the L.c0_2
        // override, owner as the m.J_2, extra as the U1.r_2 holder and secondary as the d2.w_2.
        this.tag = 6;
        this.primary = overrideState;
        this.owner = transition;
        this.extra = scaleRef;
        this.secondary = scope;
    }

    // k(Object obj) branches:
            case 5:
                m.k_2 scope = (m.k_2) obj;
                m.c_2 animatable = (m.c_2) this.owner;
                m.d.r(scope, animatable.c);
                L.k0_2 scopeValue = scope.e;
                /**
                 * The value to keep is m.c_2.a applied to the scope's current value; comparing it
                 * with that same value, not with the old one, is what decides the branch below.
                 */
                Object clamped = m.c_2.a(animatable, scopeValue.getValue());
                T1.c_2 listener = (T1.c_2) this.primary;
                /**
                 * When the two differ, the kept value is written to animatable.c.b and to extra's
                 * b, the listener runs, scope.a() is called and secondary's flag is set to true;
                 * when they match, only the listener runs.
                 */
                if (!U1.i_2.a(clamped, scopeValue.getValue())) {
                    animatable.c.b.setValue(clamped);
                    ((m.m_2) this.extra).b.setValue(clamped);
                    if (listener != null) {
                        listener.k(animatable);
                    }
                    scope.a();
                    ((U1.p_2) this.secondary).a = true;
                } else if (listener != null) {
                    listener.k(animatable);
                }
                return G1.n_2.a;
            case 6:
                long jLongValue = ((Number) obj).longValue();
                L.T0 override = (L.T0) ((L.c0_2) this.primary).getValue();
                /**
                 * A non-null override state replaces the frame time, but the start time below is
                 * always taken from the raw jLongValue.
                 */
                long frameTime = override != null ? ((Number) override.getValue()).longValue() : jLongValue;
                m.J_2 transition = (m.J_2) this.owner;
                N.d animations = transition.a;
                U1.r_2 scaleRef = (U1.r_2) this.extra;
                /**
                 * Long.MIN_VALUE in transition.c means no start time yet; that, or a scale that no
                 * longer matches m.d.n of secondary.q(), resets the start, marks every state's j
                 * and stores the new scale.
                 */
                if (transition.c == Long.MIN_VALUE || scaleRef.a != m.d.n(((d2.w_2) this.secondary).q())) {
                    transition.c = jLongValue;
                    int i = animations.c;
                    if (i > 0) {
                        Object[] objArr = animations.a;
                        int i2 = 0;
                        do {
                            ((m.G_2) objArr[i2]).j = true;
                            i2++;
                        } while (i2 < i);
                    }
                    scaleRef.a = m.d.n(((d2.w_2) this.secondary).q());
                }
                float f = scaleRef.a;
                /**
                 * With scale 0 no time is computed: each state's e is set at once to f.c and j is
                 * marked, and transition.d_2 is left as it was.
                 */
                if (f == 0.0f) {
                    int i3 = animations.c;
                    if (i3 > 0) {
                        Object[] objArr2 = animations.a;
                        int i4 = 0;
                        do {
                            m.G_2 animationState = (m.G_2) objArr2[i4];
                            Object targetValue = animationState.f.c;
                            animationState.e.setValue(targetValue);
                            animationState.j = true;
                            i4++;
                        } while (i4 < i3);
                    }
                } else {
                    // Elapsed time is scaled and truncated; for example, frame 3,000,000, start
                    // 1,000,000 and scale 2 give j3 = 1,000,000.
                    long j3 = (long) ((frameTime - transition.c) / f);
                    int i5 = animations.c;
                    boolean allFinished = true;
                    if (i5 > 0) {
                        Object[] objArr3 = animations.a;
                        int i6 = 0;
                        do {
                            m.G_2 runningState = (m.G_2) objArr3[i6];
                            // States whose h is already set are skipped; a marked state takes the
                            // current j3 as its offset k, so with k = 400 and j3 = 1000 it is
                            // evaluated at j4 = 600.
                            if (!runningState.h) {
                                m.J_2 parent = runningState.l;
                                parent.b.setValue(Boolean.FALSE);
                                if (runningState.j) {
                                    runningState.j = false;
                                    runningState.k = j3;
                                }
                                long j4 = j3 - runningState.k;
                                Object frameValue = runningState.f.b(j4);
                                runningState.e.setValue(frameValue);
                                runningState.h = runningState.f.f(j4);
                            }
                            if (!runningState.h) {
                                // allFinished stays true only if every state has h after this
                                // frame, which also holds for an empty list, so d_2 then becomes
                                // false.
                                allFinished = false;
                            }
                            i6++;
                        } while (i6 < i5);
                    }
                    transition.d_2.setValue(Boolean.valueOf(!allFinished));
                }
                return G1.n_2.a;
            case 7:
                m.k_2 scope2 = (m.k_2) obj;
                /**
                 * delta is the scope's current value minus the value stored last frame in owner,
                 * and extra.a(delta) returns how much of it was consumed.
                 */
                float delta = ((Number) scope2.e.getValue()).floatValue() - ((U1.r_2) this.owner).a;
                float consumed = ((p.z0_2) this.extra).a(delta);
                ((U1.r_2) this.owner).a = ((Number) scope2.e.getValue()).floatValue();
                ((U1.r_2) this.primary).a = ((Number) scope2.a.b.k(scope2.f)).floatValue();
                /**
                 * Any unconsumed part above 0.5 calls scope2.a(): delta 10 with 9 consumed gives 1
                 * and calls it, with 9.6 consumed gives 0.4 and does not.
                 */
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope2.a();
                }
                ((p.n_2) this.secondary).getClass();
                return G1.n_2.a;
            case 8:
                ((u.I_2) this.owner).d = new MapConfig((u.z_2) this.extra, (u0.W_2) this.primary, (u.V_2) this.secondary);
                /**
                 * The returned CleanupRunnable kind 8 sets the same owner's d back to null,
                 * undoing the assignment above.
                 */
                return new CleanupRunnable(8, (u.I_2) this.owner);
            default:
                app.auth2.L_2 textState = (app.auth2.L_2) this.owner;
                /**
                 * Nothing happens unless textState.b() is true; a new z.j_2 is returned in both
                 * cases.
                 */
                if (textState.b()) {
                    // sessionRef is handed to JsonCodecException while still empty and only
                    // receives the L0.F session after platformService.e has run.
                    U1.u_2 sessionRef = new U1.u_2();
                    JsonCodecException jsonCodecException = new JsonCodecException(textState.d_2, textState.t, sessionRef, 25);
                    L0.A_2 inputService = (L0.A_2) this.extra;
                    L0.u_2 platformService = inputService.a;
                    platformService.e((L0.z_2) this.primary, (L0.m_2) this.secondary, jsonCodecException, textState.u);
                    // The same session is stored in three places: inputService.b, sessionRef.a and
                    // textState.e.
                    L0.F session = new L0.F(inputService, platformService);
                    inputService.b.set(session);
                    sessionRef.a = session;
                    textState.e = session;
                }
                return new z.j_2();
