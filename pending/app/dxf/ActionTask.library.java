// Library branch of app.dxf.ActionTask, moved out unchanged (GUIDE "Mending a file" 4): state 2 = runtime-saveable
// rememberSaveable's SaveableHolder.update (U.a_2 = SaveableHolder, U.l_2 = SaverScope / Saver, U.h_2 = the registry
// entry). Nothing in the app constructs it.

    // a() branch:
            case 2:
                U.a_2 holder = (U.a_2) this.controller;
                U.i_2 previous = holder.b;
                U.i_2 current = (U.i_2) this.selection;
                boolean changed = true;
                boolean sourceChanged = false;
                if (previous != current) {
                    holder.b = current;
                    sourceChanged = true;
                }
                String oldKey = holder.c;
                String newKey = (String) this.argument;
                // With an unchanged key, changed reduces to whether the source changed.
                if (U1.i_2.a(oldKey, newKey)) {
                    changed = sourceChanged;
                } else {
                    holder.c = newKey;
                }
                // These fields are assigned before the re-registration below, so holder.d() sees
                // the new values.
                holder.a = (U.l_2) this.toggle;
                holder.e = this.target;
                holder.f = (Object[]) this.lock;
                U.h_2 entry = holder.h;
                // Re-register when the source or the key changed.
                if (entry != null && changed) {
                    ((MapConfig) entry).unregister();
                    holder.h = null;
                    holder.d();
                }
                return G1.n_2.a;
