/*
 * Creates daemon threads whose name depends on kind: 0 and 1 each get their own name, and any
 * other value gets the third name. As daemon threads, they do not keep the JVM alive once all
 * other threads have finished.
 */
package app.dxf;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final int kind;

   public NamedThreadFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread;
      switch(this.kind) {
         case 0:
            thread = new Thread(runnable, "QdMapVectorQuery");
            break;
         case 1:
            thread = new Thread(runnable, "UnifiedOverlayRenderer");
            break;
         default:
            thread = new Thread(runnable, "QdMapVectorGlBuild");
      }

      thread.setDaemon(true);
      return thread;
   }
}
