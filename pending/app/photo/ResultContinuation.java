/*
 * Holds the suspended state of BasemapStorage.handlePhotoResult between resumptions: the fields
 * keep the repository, maps, loader, settings and the Compose states that the function needs again
 * when it is resumed. On resumption, invokeSuspend stores the incoming result and calls back into
 * handlePhotoResult with this object.
 */
package app.photo;

import java.util.Map;

import app.dxf.SurveyPoint;

import app.survey.BasemapStorage;
import app.survey.FormConfig;

import K1.Continuation;

import L.MutableIntState;
import L.MutableState;

import M1.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int continuationState;
    public Object result;
    public FormConfig repository;
    public Map entries;
    public Map lookup;
    public Map pageMap;
    public V.y_2 loader;
    public MutableState errorState;
    public MutableState selected;
    public SurveyPoint settings;
    public MutableState visible;
    public MutableState loading;
    public MutableIntState counterState;
    public MutableIntState progressState;
    public MutableIntState totalState;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The call sets the highest bit (Integer.MIN_VALUE) on continuationState and keeps the
        // lower bits, before it re-enters handlePhotoResult.
        this.continuationState |= Integer.MIN_VALUE;
        // Every other argument is null and this continuation is passed last, so the call depends
        // on the state held in the fields above.
        return BasemapStorage.handlePhotoResult(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
