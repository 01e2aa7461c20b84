package app.survey;

import com.telbero.jingling.MainActivity;

/**
 * Coroutine body that loads the form config for its activity.
 */
public final class ActivityQueryLambda extends M1.i_2 implements T1.e_2 {
    public final MainActivity activity;

    public ActivityQueryLambda(MainActivity activity, K1.d continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((ActivityQueryLambda)l((K1.d)continuation, (d2.w_2)scope)).o(G1.n_2.a);
    }

    @Override
    public final K1.d l(K1.d continuation, Object scope) {
        // Keeps the same activity but a new continuation; unlike ActivityInitLambda, the scope is
        // not stored.
        return new ActivityQueryLambda(activity, continuation);
    }

    @Override
    public final Object o(Object result) {
        a.a_2.B0(result);
        return MainActivity.loadFormConfig(activity);
    }
}
