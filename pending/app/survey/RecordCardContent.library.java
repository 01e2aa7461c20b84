// Library code inlined into app.survey.RecordCardContent (moved out unchanged): the lazy getters of
// Icons.Outlined.Check and Icons.Outlined.Edit (material-icons-core 1.7.6), whose private cache fields R8 put into
// PhotoUtils.primaryFont and MapHelpers.primaryCache; its PathBuilder calls are the library copy app.dxf.PathBuilder.
// RecordCardContent now calls CheckKt.getCheck(Icons.Outlined.INSTANCE) and EditKt.getEdit(Icons.Outlined.INSTANCE).

                VectorIcon checkIcon = PhotoUtils.primaryFont;
                // The check icon is built on first use and kept in PhotoUtils.primaryFont; later
                // compositions reuse it without rebuilding the path.
                if (checkIcon == null) {
                    // The builder declares a 24 by 24 size and viewport, so every coordinate added
                    // below is in that 24-unit space; changing the size without the path data
                    // rescales the icon.
                    VectorIconBuilder b = new VectorIconBuilder("Outlined.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                    int color = VectorDefaults.fillType;
                    SolidBrush tint = new SolidBrush(ColorValue.DEFAULT_FILL);
                    // Segments are kept in insertion order, and each relative command starts from
                    // where the previous segment ended, so reordering entries changes the shape.
                    List pathData = new ArrayList(32);
                    pathData.add(new PathMoveTo(9.0f, 16.17f));
                    pathData.add(new PathLineTo(4.83f, 12.0f));
                    // A relative offset is added to the current point: from (4.83, 12.0), the
                    // offset (-1.42, 1.41) reaches (3.41, 13.41).
                    pathData.add(new PathRelativeLineTo(-1.42f, 1.41f));
                    pathData.add(new PathLineTo(9.0f, 19.0f));
                    pathData.add(new PathLineTo(21.0f, 7.0f));
                    pathData.add(new PathRelativeLineTo(-1.41f, -1.41f));
                    pathData.add(new PathLineTo(9.0f, 16.17f));
                    pathData.add(PathClose.INSTANCE);
                    // The whole list is added as one path with one fill, and this must happen
                    // before build() or the built icon has no geometry.
                    VectorIconBuilder.addPath(b, pathData, tint);
                    checkIcon = b.build();
                    // Once stored, the null check above fails on later calls, so they reuse this
                    // instance instead of rebuilding the path.
                    PhotoUtils.primaryFont = checkIcon;
                }

            /**
             * The edit icon follows the same lazy pattern, cached in MapHelpers.primaryCache, so
             * any other code reading that field gets this instance.
             */
            VectorIcon editIcon = MapHelpers.primaryCache;
            if (editIcon == null) {
                VectorIconBuilder b = new VectorIconBuilder("Outlined.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                int color = VectorDefaults.fillType;
                SolidBrush tint = new SolidBrush(ColorValue.DEFAULT_FILL);
                // Here segments are appended through PathBuilder calls and read back from
                // pb.segments when the path is added to the builder.
                PathBuilder pb = new PathBuilder(2);
                pb.lineTo(14.06f, 9.02f);
                // After lineTo(14.06, 9.02), relativeMoveTo(0.92, 0.92) moves the current point to
                // (14.98, 9.94).
                pb.relativeMoveTo(0.92f, 0.92f);
                pb.moveTo(5.92f, 19.0f);
                pb.moveTo(5.0f, 19.0f);
                pb.relativeVerticalLineTo(-0.92f);
                pb.relativeMoveTo(9.06f, -9.06f);
                pb.lineTo(17.66f, 3.0f);
                pb.relativeCubicTo(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f);
                pb.relativeMoveTo(-1.83f, 1.83f);
                pb.relativeMoveTo(3.75f, 3.75f);
                pb.relativeMoveTo(1.83f, -1.83f);
                pb.relativeCubicTo(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                pb.relativeMoveTo(-2.34f, -2.34f);
                pb.relativeCubicTo(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f);
                // close() ends this subpath, and the calls after it start another one in the same
                // segment list, so both subpaths share the single fill passed below.
                pb.close();
                pb.lineTo(14.06f, 6.19f);
                pb.moveTo(3.0f, 17.25f);
                pb.moveTo(3.0f, 21.0f);
                pb.verticalLineTo(3.75f);
                pb.moveTo(17.81f, 9.94f);
                pb.relativeMoveTo(-3.75f, -3.75f);
                pb.close();
                VectorIconBuilder.addPath(b, pb.segments, tint);
                editIcon = b.build();
                // The build happens before this write, so the cache only ever holds a finished
                // icon.
                MapHelpers.primaryCache = editIcon;
            }

