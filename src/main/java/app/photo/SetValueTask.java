/*
 * Click action that writes its stored string into the given state on each call; the switch has
 * only a default branch, so kind never changes what happens.
 */
package app.photo;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetValueTask extends Lambda implements Function0 {

  public final int kind;
  public final String value;
  public final MutableState state;

  public SetValueTask(String str, MutableState mutableState, int i) {
      super(0);
      this.kind = i;
      this.value = str;
      this.state = mutableState;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
    default:
        this.state.setValue(this.value);
        return Unit.INSTANCE;
    }
  }
}
