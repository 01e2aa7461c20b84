// Library code inlined into app.survey.DialogAndIconLambdas (moved out unchanged): the lazy getters of the
// material-icons vectors its icon cases draw (Icons.Outlined.FileUpload, Compress, WaterDrop, Storage, TableChart,
// Polyline, AttachFile from material-icons-extended 1.7.6, Outlined.Search from material-icons-core), whose private
// cache fields R8 put into app holders (BasemapStorage.activeState, MapUtils.outlinedIconB, ResultKt.*,
// SurveyRecordUtils.tileCache / photoCache, BasemapStorage.formStore, QdPackImport.rasterLoader). DialogAndIconLambdas
// now calls the library's public getters (FileUploadKt.getFileUpload(Icons.Outlined.INSTANCE), ...) instead.

      // case 1: {
            Store icon = BasemapStorage.activeState;
            /**
             * The static BasemapStorage.activeState caches the built vector, and the build runs
             * only while it is null. The first call pays for the path work, and every later call
             * gets the same object back. Each case below repeats this read, build and store
             * pattern with its own static field.
             */
            if (icon == null) {
               // The name string and four 24 values (size and viewport) make path coordinates map
               // one to one onto a 24 by 24 icon. Every case in this block uses the same arguments
               // apart from the name.
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.FileUpload", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               // The fill colour is ColorConstants.black. It is a single solid fill, shared by
               // every contour added to this path.
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // This is the tray: a U shape 2 units thick. It runs from (18,15) down to y 18,
               // left to x 6, up to y 15, out to x 4, down to y 18. It then turns a radius-2
               // corner to (6,20), crosses to (18,20), rounds up to (20,18) and climbs back to y
               // 15.
               path.moveTo(18.0F, 15.0F);
               path.relativeVerticalLineTo(3.0F);
               path.horizontalLineTo(6.0F);
               path.relativeVerticalLineTo(-3.0F);
               path.horizontalLineTo(4.0F);
               path.relativeVerticalLineTo(3.0F);
               // In a relative cubic, all six numbers are offsets from the current point. From
               // (4,18), the end (2,2) lands on (6,20), which gives the radius-2 rounded corner.
               path.relativeCubicTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
               path.relativeHorizontalLineTo(12.0F);
               path.relativeCubicTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               path.relativeVerticalLineTo(-3.0F);
               path.horizontalLineTo(18.0F);
               path.close();
               // This is the arrow. Its tip is at (12,4) and its shaft runs at x 11 to 13 down to
               // y 16. The 1.41 diagonal steps form the two barbs that slope back from (7,9) and
               // (17,9).
               path.moveTo(7.0F, 9.0F);
               path.relativeLineTo(1.41F, 1.41F);
               path.lineTo(11.0F, 7.83F);
               path.verticalLineTo(16.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.verticalLineTo(7.83F);
               path.relativeLineTo(2.59F, 2.58F);
               path.lineTo(17.0F, 9.0F);
               path.relativeLineTo(-5.0F, -5.0F);
               path.lineTo(7.0F, 9.0F);
               path.close();
               // The tray and the arrow go into one path with the single fill, so both are painted
               // in one draw.
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               // The chained assignment stores the new vector in the cache and keeps it in icon
               // for the code that follows.
               icon = BasemapStorage.activeState = builder.build();
            }

      // case 2: {
            Store icon = MapUtils.outlinedIconB;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Compress", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // The first bar spans x 4 to 20 and y 9 to 11.
               path.moveTo(4.0F, 9.0F);
               path.relativeVerticalLineTo(2.0F);
               path.relativeHorizontalLineTo(16.0F);
               path.verticalLineTo(9.0F);
               path.horizontalLineTo(4.0F);
               path.close();
               // This arrow points down, with its tip at (12,8) and its shaft at x 11 to 13 from y
               // 1. The second arrow below mirrors it upward, with its tip at (12,15). Together
               // they point at the two middle bars.
               path.moveTo(16.0F, 4.0F);
               path.relativeLineTo(-1.41F, -1.41F);
               path.lineTo(13.0F, 4.17F);
               path.verticalLineTo(1.0F);
               path.relativeHorizontalLineTo(-2.0F);
               path.relativeVerticalLineTo(3.19F);
               path.lineTo(9.39F, 2.61F);
               path.lineTo(8.0F, 4.0F);
               path.relativeLineTo(4.0F, 4.0F);
               path.lineTo(16.0F, 4.0F);
               path.close();
               // The second bar spans y 12 to 14. It leaves a 1-unit gap under the first bar, from
               // y 11 to 12.
               path.moveTo(4.0F, 14.0F);
               path.relativeHorizontalLineTo(16.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.horizontalLineTo(4.0F);
               path.verticalLineTo(14.0F);
               path.close();
               path.moveTo(8.0F, 19.0F);
               path.relativeLineTo(1.39F, 1.39F);
               path.lineTo(11.0F, 18.81F);
               path.verticalLineTo(22.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(-3.17F);
               path.relativeLineTo(1.59F, 1.59F);
               path.lineTo(16.0F, 19.0F);
               path.relativeLineTo(-4.0F, -4.0F);
               path.lineTo(8.0F, 19.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               MapUtils.outlinedIconB = icon;
            }

      // case 3: {
            Store icon = ResultKt.waterDropIconCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.WaterDrop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // This is the outer drop. It runs from the tip (12,2) around to (4,13.8), down to
               // the bottom (12,22), across to (20,13.8) and back up to the tip. The relative
               // smooth cubic reflects the previous control point, so the bottom stays symmetric.
               path.moveTo(12.0F, 2.0F);
               path.relativeCubicTo(-5.33F, 4.55F, -8.0F, 8.48F, -8.0F, 11.8F);
               path.relativeCubicTo(0.0F, 4.98F, 3.8F, 8.2F, 8.0F, 8.2F);
               path.relativeSmoothCubicTo(8.0F, -3.22F, 8.0F, -8.2F);
               path.cubicTo(20.0F, 10.48F, 17.33F, 6.55F, 12.0F, 2.0F);
               path.close();
               // The inner drop runs from (6,13.8) to (18,13.8), with its top at (12,4.66) and its
               // bottom at y 20. It is cut out of the outer one and leaves an outline 2 units
               // thick at the base.
               path.moveTo(12.0F, 20.0F);
               path.relativeCubicTo(-3.35F, 0.0F, -6.0F, -2.57F, -6.0F, -6.2F);
               path.relativeCubicTo(0.0F, -2.34F, 1.95F, -5.44F, 6.0F, -9.14F);
               path.relativeCubicTo(4.05F, 3.7F, 6.0F, 6.79F, 6.0F, 9.14F);
               path.cubicTo(18.0F, 17.43F, 15.35F, 20.0F, 12.0F, 20.0F);
               path.close();
               // This small closed crescent starts and ends at (7.83,14). It draws the highlight
               // in the lower-left part of the drop.
               path.moveTo(7.83F, 14.0F);
               path.relativeCubicTo(0.37F, 0.0F, 0.67F, 0.26F, 0.74F, 0.62F);
               path.relativeCubicTo(0.41F, 2.22F, 2.28F, 2.98F, 3.64F, 2.87F);
               path.relativeCubicTo(0.43F, -0.02F, 0.79F, 0.32F, 0.79F, 0.75F);
               path.relativeCubicTo(0.0F, 0.4F, -0.32F, 0.73F, -0.72F, 0.75F);
               path.relativeCubicTo(-2.13F, 0.13F, -4.62F, -1.09F, -5.19F, -4.12F);
               path.cubicTo(7.01F, 14.42F, 7.37F, 14.0F, 7.83F, 14.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               ResultKt.waterDropIconCache = icon;
            }

      // case 5: {
            Store icon = SurveyRecordUtils.tileCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Storage", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // There are three bars 20 wide and 4 high, at y 16 to 20, y 4 to 8 and y 10 to 14,
               // each followed by its own 2 by 2 square at x 4 to 6. Every square is wound
               // opposite to its bar. So it leaves a hole whether the path is filled even-odd or
               // nonzero.
               path.moveTo(2.0F, 20.0F);
               path.relativeHorizontalLineTo(20.0F);
               path.relativeVerticalLineTo(-4.0F);
               path.lineTo(2.0F, 16.0F);
               path.relativeVerticalLineTo(4.0F);
               path.close();
               // This is the bottom bar's square, at (4,17) to (6,19). It goes right, down, left,
               // up, against the bar's right, up, left, down.
               path.moveTo(4.0F, 17.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.lineTo(4.0F, 19.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.close();
               path.moveTo(2.0F, 4.0F);
               path.relativeVerticalLineTo(4.0F);
               path.relativeHorizontalLineTo(20.0F);
               path.lineTo(22.0F, 4.0F);
               path.lineTo(2.0F, 4.0F);
               path.close();
               // This is the top bar's square, at (4,5) to (6,7). It starts from its right edge,
               // and its winding is still opposite to the top bar's.
               path.moveTo(6.0F, 7.0F);
               path.lineTo(4.0F, 7.0F);
               path.lineTo(4.0F, 5.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.close();
               path.moveTo(2.0F, 14.0F);
               path.relativeHorizontalLineTo(20.0F);
               path.relativeVerticalLineTo(-4.0F);
               path.lineTo(2.0F, 10.0F);
               path.relativeVerticalLineTo(4.0F);
               path.close();
               path.moveTo(4.0F, 11.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.lineTo(4.0F, 13.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               SurveyRecordUtils.tileCache = icon;
            }

      // case 6: {
            Store icon = BasemapStorage.formStore;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.TableChart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // This is the outer frame: a rectangle from (3,3) to (22,21) with radius-2 corners,
               // traced from the top-right corner.
               path.moveTo(20.0F, 3.0F);
               path.lineTo(5.0F, 3.0F);
               path.relativeCubicTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
               path.relativeVerticalLineTo(14.0F);
               path.relativeCubicTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
               path.relativeHorizontalLineTo(15.0F);
               path.relativeCubicTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               path.lineTo(22.0F, 5.0F);
               path.relativeCubicTo(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
               path.close();
               // The four cells are the header at x 5 to 20, y 5 to 8, and three columns at x 5 to
               // 8, 10 to 15 and 17 to 20, spanning y 10 to 19. Each is wound opposite to the
               // frame. The 2-unit strips left between them draw the table's grid lines.
               path.moveTo(20.0F, 5.0F);
               path.relativeVerticalLineTo(3.0F);
               path.lineTo(5.0F, 8.0F);
               path.lineTo(5.0F, 5.0F);
               path.relativeHorizontalLineTo(15.0F);
               path.close();
               path.moveTo(15.0F, 19.0F);
               path.relativeHorizontalLineTo(-5.0F);
               path.relativeVerticalLineTo(-9.0F);
               path.relativeHorizontalLineTo(5.0F);
               path.relativeVerticalLineTo(9.0F);
               path.close();
               path.moveTo(5.0F, 10.0F);
               path.relativeHorizontalLineTo(3.0F);
               path.relativeVerticalLineTo(9.0F);
               path.lineTo(5.0F, 19.0F);
               path.relativeVerticalLineTo(-9.0F);
               path.close();
               path.moveTo(17.0F, 19.0F);
               path.relativeVerticalLineTo(-9.0F);
               path.relativeHorizontalLineTo(3.0F);
               path.relativeVerticalLineTo(9.0F);
               path.relativeHorizontalLineTo(-3.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               BasemapStorage.formStore = icon;
            }

      // case 7: {
            Store icon = QdPackImport.rasterLoader;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Polyline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // One contour outlines three 6 by 6 boxes joined by slanted links. The boxes sit
               // near (10,2)-(16,8), (3,10)-(9,16) and (15,16)-(21,22). For example, the link from
               // (8,16) runs by (7,3.5) to (15,19.5) on the lower box.
               path.moveTo(15.0F, 16.0F);
               path.relativeVerticalLineTo(1.26F);
               path.relativeLineTo(-6.0F, -3.0F);
               path.relativeVerticalLineTo(-3.17F);
               path.lineTo(11.7F, 8.0F);
               path.horizontalLineTo(16.0F);
               path.verticalLineTo(2.0F);
               path.relativeHorizontalLineTo(-6.0F);
               path.relativeVerticalLineTo(4.9F);
               path.lineTo(7.3F, 10.0F);
               path.horizontalLineTo(3.0F);
               path.relativeVerticalLineTo(6.0F);
               path.relativeHorizontalLineTo(5.0F);
               path.relativeLineTo(7.0F, 3.5F);
               path.verticalLineTo(22.0F);
               path.relativeHorizontalLineTo(6.0F);
               path.relativeVerticalLineTo(-6.0F);
               path.horizontalLineTo(15.0F);
               path.close();
               // The three 2 by 2 squares are centred in the three boxes, at (12,4), (5,12) and
               // (17,18). For example, the top box spans x 10 to 16, so its centre is 13, which
               // matches the square's x 12 to 14.
               path.moveTo(12.0F, 4.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.relativeHorizontalLineTo(-2.0F);
               path.verticalLineTo(4.0F);
               path.close();
               path.moveTo(7.0F, 14.0F);
               path.horizontalLineTo(5.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.verticalLineTo(14.0F);
               path.close();
               path.moveTo(19.0F, 20.0F);
               path.relativeHorizontalLineTo(-2.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.verticalLineTo(20.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               QdPackImport.rasterLoader = icon;
            }

      // case 8: {
            Store icon = SurveyRecordUtils.photoCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.AttachFile", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // A single contour traces the whole clip as a band 1.5 units wide. The inner bottom
               // arc has radius 4 and the outer one has radius 5.5, both around x 12.5. That is
               // why the contour ends with a step of -1.5 back to the start at (16.5,6).
               path.moveTo(16.5F, 6.0F);
               path.relativeVerticalLineTo(11.5F);
               path.relativeCubicTo(0.0F, 2.21F, -1.79F, 4.0F, -4.0F, 4.0F);
               path.relativeSmoothCubicTo(-4.0F, -1.79F, -4.0F, -4.0F);
               path.verticalLineTo(5.0F);
               // This is the top loop, with radius 2.5 from x 8.5 to 13.5. The smooth cubic after
               // it mirrors the control point to close the half circle.
               path.relativeCubicTo(0.0F, -1.38F, 1.12F, -2.5F, 2.5F, -2.5F);
               path.relativeSmoothCubicTo(2.5F, 1.12F, 2.5F, 2.5F);
               path.relativeVerticalLineTo(10.5F);
               // This is the innermost turn, with radius 1 at the bottom of the short leg that
               // runs down to y 15.5. From here the contour runs back out along the inside of the
               // band.
               path.relativeCubicTo(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
               path.relativeSmoothCubicTo(-1.0F, -0.45F, -1.0F, -1.0F);
               path.verticalLineTo(6.0F);
               path.horizontalLineTo(10.0F);
               path.relativeVerticalLineTo(9.5F);
               path.relativeCubicTo(0.0F, 1.38F, 1.12F, 2.5F, 2.5F, 2.5F);
               path.relativeSmoothCubicTo(2.5F, -1.12F, 2.5F, -2.5F);
               path.verticalLineTo(5.0F);
               path.relativeCubicTo(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
               path.smoothCubicTo(7.0F, 2.79F, 7.0F, 5.0F);
               path.relativeVerticalLineTo(12.5F);
               path.relativeCubicTo(0.0F, 3.04F, 2.46F, 5.5F, 5.5F, 5.5F);
               path.relativeSmoothCubicTo(5.5F, -2.46F, 5.5F, -5.5F);
               path.verticalLineTo(6.0F);
               path.relativeHorizontalLineTo(-1.5F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               SurveyRecordUtils.photoCache = icon;
            }

      // case 15: {
            Store icon = ResultKt.searchIconCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               // This is the lens ring and handle. The outer circle is centred at (9.5,9.5) with
               // radius 6.5, so it spans 3 to 16. The diagonal handle runs from about (14,15.5)
               // and (15.5,14) out to (19,20.49) and (20.49,19).
               path.moveTo(15.5F, 14.0F);
               path.relativeHorizontalLineTo(-0.79F);
               // The short 0.79 and 0.28 steps here and at 559 shape the neck where the ring joins
               // the handle.
               path.relativeLineTo(-0.28F, -0.27F);
               path.cubicTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
               path.cubicTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
               path.smoothCubicTo(3.0F, 5.91F, 3.0F, 9.5F);
               path.smoothCubicTo(5.91F, 16.0F, 9.5F, 16.0F);
               path.relativeCubicTo(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
               path.relativeLineTo(0.27F, 0.28F);
               path.relativeVerticalLineTo(0.79F);
               path.relativeLineTo(5.0F, 4.99F);
               path.lineTo(20.49F, 19.0F);
               path.relativeLineTo(-4.99F, -5.0F);
               path.close();
               // The inner circle has radius 4.5, spanning x 5 to 14. It is cut out of the ring
               // and leaves a rim 2 units thick.
               path.moveTo(9.5F, 14.0F);
               path.cubicTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
               path.smoothCubicTo(7.01F, 5.0F, 9.5F, 5.0F);
               path.smoothCubicTo(14.0F, 7.01F, 14.0F, 9.5F);
               path.smoothCubicTo(11.99F, 14.0F, 9.5F, 14.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               // The cache is written only after the build completes, so later calls never see a
               // half-built vector in ResultKt.searchIconCache.
               icon = builder.build();
               ResultKt.searchIconCache = icon;
            }
