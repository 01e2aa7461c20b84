package app.dxf;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleDirectoryFilter implements FileFilter {
   // Accepts directories whose name does not start with "."
   @Override
   public final boolean accept(File file) {
      // Anything that is not a directory is rejected, whatever its name.
      if (file.isDirectory()) {
         String name = file.getName();
         Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
         if (!c2.r_2.S0(name, ".")) {
            return true;
         }
      }

      return false;
   }
}
