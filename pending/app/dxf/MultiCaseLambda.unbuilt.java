// NOT BUILT YET: app.dxf.MultiCaseLambda case 2, moved out of MultiCaseLambda.java unchanged (first-commit
// names); it goes back into its switch once it compiles. Nothing in the build constructs it. (Case 22, open a record
// from MANAGEMENT, is back in MultiCaseLambda.java.)
// - case 2 (the map surface's memory-budget DisposableEffect; built with the (Object, Object, Object, int)
//   constructor: Context, RasterSurfaceView, CadSurfaceView): its MemoryBudget names (totalBudget, baseBudget,
//   allocate, renderer, gpuBudget, vectorBudget) and PhotoUtils.atLeast are to be settled against
//   app.dxf.MemoryBudget (totalBytes, budgetBytes, splitBudgets, memoryListener, ...) with the map screen (MAP issue).

            case 2: {
                U1.i_2.e((L.I_2) obj, "$this$DisposableEffect");
                Context context = (Context) this.valueB;
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();

                int previousTotal = MemoryBudget.totalBudget;
                long maxMemory = Runtime.getRuntime().maxMemory();
                long screenArea = PhotoUtils.atLeast(metrics.widthPixels, 1L) * PhotoUtils.atLeast(metrics.heightPixels, 1L);
                int newBudget = 0;
                // The thresholds are 512 MiB and 256 MiB of heap, giving budgets of 96, 64 or 32
                // MiB.
                if (maxMemory >= 536870912L) {
                    newBudget = 96 * 1024 * 1024;
                } else {
                    if (maxMemory >= 268435456L) {
                        newBudget = 64 * 1024 * 1024;
                    } else {
                        newBudget = 32 * 1024 * 1024;
                    }
                }
                // 高分辨率屏幕提升预算（≥ 4MP）
                if (screenArea >= 4000000L) {
                    newBudget = Math.max(newBudget, 96 * 1024 * 1024);
                    // 额外增加 20% 预算
                    newBudget = (int) (newBudget * 1.2f);
                }
                MemoryBudget.baseBudget = newBudget;
                MemoryBudget.totalBudget = MemoryBudget.baseBudget;
                // Both budget fields are set before allocate(), so the GPU and vector values it
                // produces follow the new total.
                MemoryBudget.allocate();

                {
                    // A renderer registered earlier gets the new GPU budget before this surface's
                    // renderer replaces it.
                    TileRenderer tileRenderer = MemoryBudget.renderer;
                    if (tileRenderer != null) {
                        tileRenderer.setGpuBudget(MemoryBudget.gpuBudget);
                    }
                }
                Log.i("BasemapMemCtrl", "Initialized: total=" + MemoryBudget.totalBudget / 1048576 + "MB, gpu=" + MemoryBudget.gpuBudget / 1048576 + "MB, vector=" + MemoryBudget.vectorBudget / 1048576 + "MB");
                TileRenderer tileRenderer2 = ((RasterSurfaceView) this.valueC).getRasterRenderer();
                U1.i_2.e(tileRenderer2, "renderer");
                MemoryBudget.renderer = tileRenderer2;
                tileRenderer2.setGpuBudget(MemoryBudget.gpuBudget);

                return new CleanupRunnable(0, (CadSurfaceView) this.valueA);
            }
