// Library copy moved out of LayerSheetContent.java (unchanged): ColumnScope.weight(1f, fill = false) inlined by R8
// (ColumnScopeInstance.weight: require(weight > 0) then then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE),
// fill))). LayerSheetContent now calls ColumnScopeInstance.INSTANCE.weight(listBase, 1.0F, false).

            // The weight must be greater than zero. With the constant 1.0 this throw is never
            // reached.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            t.c_2.a(listBase.e(new LayoutWeightElement(app.survey.V_2.A(1.0F, Float.MAX_VALUE), false)), ...
