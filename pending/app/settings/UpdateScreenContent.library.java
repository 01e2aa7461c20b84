// Library code inlined into app.settings.UpdateScreenContent mode 1 (moved out unchanged, first-commit guessed names):
// the lazy getter of Icons.Outlined.Description (material-icons-extended 1.7.6), whose private cache field R8 put into
// CommonWidgets.descriptionIcon. Mode 1 now calls DescriptionKt.getDescription(Icons.Outlined.INSTANCE).

                        // Icon is built once and cached for later compositions
                        VectorIcon icon = CommonWidgets.descriptionIcon;
                        /**
                         * The null check is the only guard, so the path below runs only on a pass
                         * that finds the field empty; every later pass reuses the stored vector.
                         */
                        if (icon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = ExportResult.defaultType;
                            long fillColor = ColorUtils.black;
                            SolidFill fill = new SolidFill(fillColor);
                            VectorPathBuilder path = new VectorPathBuilder(2);
                            // First bar: moveTo(8, 16), then a relative step of 8 in x and 2 in y
                            // reaches (16, 18), and lineTo(8, 18) plus close() yields an 8 by 2
                            // rectangle.
                            path.moveTo(8f, 16f);
                            path.horizontalLineToRelative(8f);
                            path.verticalLineToRelative(2f);
                            path.lineTo(8f, 18f);
                            path.close();
                            // The same bar shape four units lower in y, spanning (8, 12) to (16,
                            // 14).
                            path.moveTo(8f, 12f);
                            path.horizontalLineToRelative(8f);
                            path.verticalLineToRelative(2f);
                            path.lineTo(8f, 14f);
                            path.close();
                            // Outer outline: (14, 2) to (6, 2), a curve ending at (4, 4), 16 down
                            // to (4, 20), a curve to (5.99, 22), across to (18, 22), a curve to
                            // (20, 20), up to (20, 8), then a relative (-6, -6) step back to (14,
                            // 2), which cuts the corner diagonally.
                            path.moveTo(14f, 2f);
                            path.lineTo(6f, 2f);
                            path.curveToRelative(-1.1f, 0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.verticalLineToRelative(16f);
                            path.curveToRelative(0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                            path.lineTo(18f, 22f);
                            path.curveToRelative(1.1f, 0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.lineTo(20f, 8f);
                            path.lineToRelative(-6f, -6f);
                            path.close();
                            // Second outline inside the first: (18, 20) to (6, 20) to (6, 4), then
                            // +7 x to (13, 4), +5 y to (13, 9), +5 x to (18, 9) and +11 y back to
                            // (18, 20).
                            path.moveTo(18f, 20f);
                            path.lineTo(6f, 20f);
                            path.lineTo(6f, 4f);
                            path.horizontalLineToRelative(7f);
                            path.verticalLineToRelative(5f);
                            path.horizontalLineToRelative(5f);
                            path.verticalLineToRelative(11f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            // The field is set only after build() returns, so an exception while
                            // building leaves it null and the next pass builds again.
                            CommonWidgets.descriptionIcon = icon;
                        }
