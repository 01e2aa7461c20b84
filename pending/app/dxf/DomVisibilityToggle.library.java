// Library copy moved out of DomVisibilityToggle.java (unchanged): the hand-built Outlined.Visibility and
// Outlined.VisibilityOff vectors with their static caches are material-icons-extended's
// Icons.Outlined.Visibility / Icons.Outlined.VisibilityOff getters (androidx.compose.material.icons.outlined
// VisibilityKt / VisibilityOffKt), inlined by R8. DomVisibilityToggle now calls those getters.

            if (hidden) {
                // hidden picks Outlined.Visibility, otherwise Outlined.VisibilityOff; each vector
                // sits in its own static field, is built the first time that field is null and is
                // returned as stored on later calls.
                icon = VisibilityIcon.icon;
                if (icon == null) {
                    // The four 24.0 arguments give a 24-unit square, so every coordinate below
                    // lies between 0 and 24.
                    VectorBuilder builder = new VectorBuilder("Outlined.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidBrush fill = new SolidBrush(ColorValues.black);
                    // The first subpath is a closed lens from (12, 6) through (20.82, 11.5) and
                    // (12, 17) to (3.18, 11.5) and back, ended without close().
                    IconPathBuilder path = new IconPathBuilder(2);
                    path.moveTo(12.0f, 6.0f);
                    path.curveToRelative(3.79f, 0.0f, 7.17f, 2.13f, 8.82f, 5.5f);
                    path.curveTo(19.17f, 14.87f, 15.79f, 17.0f, 12.0f, 17.0f);
                    path.reflectiveCurveToRelative(-7.17f, -2.13f, -8.82f, -5.5f);
                    path.curveTo(4.83f, 8.13f, 8.21f, 6.0f, 12.0f, 6.0f);
                    ArrayList nodes = path.nodes;
                    // Adding a RelativeMoveNode of (0, -2) to path.nodes moves the pen from (12,
                    // 6) to (12, 4), the start of the outer lens, which spans x 1 to 23 and y 4 to
                    // 19, since (12, 19) plus (11, -7.5) ends at (23, 11.5).
                    nodes.add(new RelativeMoveNode(0.0f, -2.0f));
                    path.curveTo(7.0f, 4.0f, 2.73f, 7.11f, 1.0f, 11.5f);
                    path.curveTo(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f);
                    path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f);
                    path.curveTo(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f);
                    path.close();
                    // A circle of radius 2.5 around (12, 11.5), through (14.5, 11.5), (12, 14) and
                    // (9.5, 11.5).
                    path.moveTo(12.0f, 9.0f);
                    path.curveToRelative(1.38f, 0.0f, 2.5f, 1.12f, 2.5f, 2.5f);
                    path.reflectiveCurveTo(13.38f, 14.0f, 12.0f, 14.0f);
                    path.reflectiveCurveToRelative(-2.5f, -1.12f, -2.5f, -2.5f);
                    path.reflectiveCurveTo(10.62f, 9.0f, 12.0f, 9.0f);
                    // The second relative move lifts the pen from (12, 9) to (12, 7), the top of a
                    // radius 4.5 circle around the same centre, so both circles bound a ring 2
                    // units wide.
                    nodes.add(new RelativeMoveNode(0.0f, -2.0f));
                    path.curveToRelative(-2.48f, 0.0f, -4.5f, 2.02f, -4.5f, 4.5f);
                    path.reflectiveCurveTo(9.52f, 16.0f, 12.0f, 16.0f);
                    path.reflectiveCurveToRelative(4.5f, -2.02f, 4.5f, -4.5f);
                    path.reflectiveCurveTo(14.48f, 7.0f, 12.0f, 7.0f);
                    path.close();
                    VectorBuilder.addPath(builder, nodes, fill);
                    icon = builder.build();
                    VisibilityIcon.icon = icon;
                }
            } else {
                icon = VisibilityOffIcon.icon;
                if (icon == null) {
                    VectorBuilder builder = new VectorBuilder("Outlined.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    SolidBrush fill = new SolidBrush(ColorValues.black);
                    IconPathBuilder path = new IconPathBuilder(2);
                    // Only the upper and right part of the outer band stays, from (12, 6) over
                    // (23, 11.5) to (12, 4), with a step from (18.41, 14.62) to (19.82, 16.03)
                    // where the bar crosses it.
                    path.moveTo(12.0f, 6.0f);
                    path.curveToRelative(3.79f, 0.0f, 7.17f, 2.13f, 8.82f, 5.5f);
                    path.curveToRelative(-0.59f, 1.22f, -1.42f, 2.27f, -2.41f, 3.12f);
                    path.lineToRelative(1.41f, 1.41f);
                    path.curveToRelative(1.39f, -1.23f, 2.49f, -2.77f, 3.18f, -4.53f);
                    path.curveTo(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f);
                    path.curveToRelative(-1.27f, 0.0f, -2.49f, 0.2f, -3.64f, 0.57f);
                    path.lineToRelative(1.65f, 1.65f);
                    path.curveTo(10.66f, 6.09f, 11.32f, 6.0f, 12.0f, 6.0f);
                    path.close();
                    // The upper right arc of the ring, from (10.93, 7.14) to (16.35, 12.56) and
                    // back along the radius 4.5 circle.
                    path.moveTo(10.93f, 7.14f);
                    path.lineTo(13.0f, 9.21f);
                    path.curveToRelative(0.57f, 0.25f, 1.03f, 0.71f, 1.28f, 1.28f);
                    path.lineToRelative(2.07f, 2.07f);
                    path.curveToRelative(0.08f, -0.34f, 0.14f, -0.7f, 0.14f, -1.07f);
                    path.curveTo(16.5f, 9.01f, 14.48f, 7.0f, 12.0f, 7.0f);
                    path.curveToRelative(-0.37f, 0.0f, -0.72f, 0.05f, -1.07f, 0.14f);
                    path.close();
                    // A diagonal bar 1.41 units wide on each axis, from the (2.01, 3.87) and
                    // (3.42, 2.45) end to the (19.74, 21.6) and (21.15, 20.19) end, joined with
                    // the lower left of the outer band it cuts.
                    path.moveTo(2.01f, 3.87f);
                    path.lineToRelative(2.68f, 2.68f);
                    path.curveTo(3.06f, 7.83f, 1.77f, 9.53f, 1.0f, 11.5f);
                    path.curveTo(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f);
                    path.curveToRelative(1.52f, 0.0f, 2.98f, -0.29f, 4.32f, -0.82f);
                    path.lineToRelative(3.42f, 3.42f);
                    path.lineToRelative(1.41f, -1.41f);
                    path.lineTo(3.42f, 2.45f);
                    path.lineTo(2.01f, 3.87f);
                    path.close();
                    // The small piece of the inner circle left below the bar, between (9.51,
                    // 11.37) and (12.12, 13.98).
                    path.moveTo(9.51f, 11.37f);
                    path.lineToRelative(2.61f, 2.61f);
                    path.curveToRelative(-0.04f, 0.01f, -0.08f, 0.02f, -0.12f, 0.02f);
                    path.curveToRelative(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f);
                    path.curveToRelative(0.0f, -0.05f, 0.01f, -0.08f, 0.01f, -0.13f);
                    path.close();
                    // The band below the bar, from (7.5, 11.5) round to (12, 17) and (3.18, 11.5),
                    // on the far side of the ring.
                    path.moveTo(6.11f, 7.97f);
                    path.lineToRelative(1.75f, 1.75f);
                    path.curveToRelative(-0.23f, 0.55f, -0.36f, 1.15f, -0.36f, 1.78f);
                    path.curveToRelative(0.0f, 2.48f, 2.02f, 4.5f, 4.5f, 4.5f);
                    path.curveToRelative(0.63f, 0.0f, 1.23f, -0.13f, 1.77f, -0.36f);
                    path.lineToRelative(0.98f, 0.98f);
                    path.curveToRelative(-0.88f, 0.24f, -1.8f, 0.38f, -2.75f, 0.38f);
                    path.curveToRelative(-3.79f, 0.0f, -7.17f, -2.13f, -8.82f, -5.5f);
                    path.curveToRelative(0.7f, -1.43f, 1.72f, -2.61f, 2.93f, -3.53f);
                    path.close();
                    // All five subpaths go in as one path with the black solid fill before build()
                    // makes the vector.
                    VectorBuilder.addPath(builder, path.nodes, fill);
                    icon = builder.build();
                    VisibilityOffIcon.icon = icon;
                }
            }
