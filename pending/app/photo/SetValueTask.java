package app.photo;

/**
 * Sets a string state to a fixed value when clicked.
 */
public final class SetValueTask extends U1.j_2 implements T1.a_2 {

  public final int kind;
  public final String value;
  public final L.c0_2 state;

  public SetValueTask(String str, L.c0_2 mutableState, int i) {
      super(0);
      this.kind = i;
      this.value = str;
      this.state = mutableState;
  }

  @Override
  public final Object a() {
    switch (this.kind) {
    // Every kind takes this one path.
    default:
        this.state.setValue(this.value);
        return G1.n_2.a;
    }
  }
}
