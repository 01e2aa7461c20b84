/*
 * File filter for listing subfolders: regular files are rejected at once, and the name check runs
 * only for directories. The false argument to startsWith turns off case folding.
 */
package app.dxf;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VisibleDirectoryFilter implements FileFilter {
   // Accepts directories whose name does not start with "."
   @Override
   public final boolean accept(File file) {
      if (file.isDirectory()) {
         String name = file.getName();
         Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
         if (!StringsKt.startsWith(name, ".", false)) {
            return true;
         }
      }

      return false;
   }
}
