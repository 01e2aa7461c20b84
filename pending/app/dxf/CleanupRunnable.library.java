// Branches moved out of CleanupRunnable.java (unchanged): kinds 1..11 are the onDispose bodies of library
// DisposableEffects that R8 merged into this class: 1 material3 ExposedDropdownMenu SoftKeyboardListener, 2 material3
// ModalBottomSheetDialog, 3 ui Dialog, 4 ui Popup, 5 activity-compose rememberLauncherForActivityResult (unregister),
// 6 activity-compose BackHandler (OnBackPressedCallback.remove), 7 / 8 / 9 lazy layout (item content, prefetch state,
// pinnable item), 10 ProvideAndroidCompositionLocals (saveable state registry), default foundation CoreTextField
// (TextFieldSelectionManager.hideSelectionToolbar). The only app kind is 0 (CadSurfaceView teardown). The library
// DisposableEffects that construct kinds 1, 6 and 8 (ToolController, MultiCaseLambda case 12, EditorAction2 case 8)
// are themselves library copies; where the app needs them it calls the library's own composables.

         case 1: {
            H.W_2 listener = (H.W_2)this.target;
            boolean listening = listener.a;
            View anchorView = listener.b;
            // The layout listener is removed only while the flag says it is registered. Resetting
            // the flag makes a second run skip it. The attach-state listener is removed every
            // time.
            if (listening) {
               anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
               listener.a = false;
            }

            anchorView.removeOnAttachStateChangeListener(listener);
            return;
         }
         case 2: {
            H.C0_2 dialog = (H.C0_2)this.target;
            dialog.dismiss();
            dialog.j.d();
            return;
         }
         case 3: {
            V0.p_2 dialog = (V0.p_2)this.target;
            dialog.dismiss();
            dialog.j.d();
            return;
         }
         case 4: {
            V0.s_2 popup = (V0.s_2)this.target;
            popup.d();
            androidx.lifecycle.G_2.d(popup, null);
            popup.q.removeViewImmediate(popup);
            return;
         }
         case 5: {
            // Unregisters the launcher's key and drops any pending results for it
            e.e_2 entry = ((c.a_2)this.target).a;
            Object result = null;
            if (entry != null) {
               b.l_2 registry = entry.d;
               String key = entry.e;
               Intrinsics.checkNotNullParameter(key, "key");
               // The key-to-request-code mapping is kept while the key is in registry.d.
               if (!registry.d.contains(key)) {
                  Integer requestCode = (Integer)registry.b.remove(key);
                  if (requestCode != null) {
                     registry.a.remove(requestCode);
                  }
               }

               registry.e.remove(key);
               LinkedHashMap pendingResults = registry.f;
               if (pendingResults.containsKey(key)) {
                  Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + pendingResults.get(key));
                  pendingResults.remove(key);
               }

               Bundle pendingBundle = registry.g;
               if (pendingBundle.containsKey(key)) {
                  // API 34 and above use the typed lookup. Older versions accept the parcelable
                  // only if it is an instance of e.b_2, so any other value is logged as null.
                  if (Build.VERSION.SDK_INT >= 34) {
                     result = d1.a_2.a(pendingBundle, key, e.b_2.class);
                  } else {
                     Class<e.b_2> resultClass = e.b_2.class;
                     Parcelable parcelable = pendingBundle.getParcelable(key);
                     if (resultClass.isInstance(parcelable)) {
                        result = parcelable;
                     }
                  }

                  Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + (e.b_2)result);
                  pendingBundle.remove(key);
               }

               if (registry.c.get(key) != null) {
                  throw new ClassCastException();
               }

               result = Unit.INSTANCE;
            }

            // result stays null only when entry is null, so cleanup without an entry throws.
            if (result == null) {
               throw new IllegalStateException("Launcher has not been initialized");
            }
            return;
         }
         case 6:
            // Iterating a CopyOnWriteArrayList walks a snapshot, so cancellables that remove
            // themselves during cancel() do not disturb the loop.
            for (b.c_2 cancellable : (CopyOnWriteArrayList<b.c_2>)((c.d)this.target).b) {
               cancellable.cancel();
            }

            return;
         case 7:
            ((u.y_2)this.target).d = null;
            return;
         case 8:
            ((u.I_2)this.target).d = null;
            return;
         case 9: {
            u.E pool = (u.E)this.target;
            // The count is read once. b() is called exactly that many times, even if the count
            // changes meanwhile.
            int count = pool.d_2.g();

            for(int index = 0; index < count; ++index) {
               pool.b();
            }
            return;
         }
         case 10:
            ((x0.m0_2)this.target).a.a();
            return;
         default:
            ((D.U_2)this.target).k();
            return;
