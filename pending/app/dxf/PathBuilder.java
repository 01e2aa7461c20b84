/*
 * Collects path segments in a list, appending one object per builder call in call order, and
 * returns stored items by index through get. Absolute and relative versions of each command add
 * different segment classes, so the caller picks the variant that matches its coordinates. The
 * third constructor instead fills the list all at once from a vector source.
 */
package app.dxf;

import app.survey.PhotoUtils;

import java.util.ArrayList;

public final class PathBuilder implements m.s_2 {
   /**
    * When a list is passed to the first constructor it is held by reference, so appends are
    * visible to whoever supplied it.
    */
   public final ArrayList segments;

   public void close() {
               // Appends one shared constant rather than a new object, so repeated closes put the
               // same instance into the list several times.
               this.segments.add(k0.j_2.c);
            }
         

   public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            this.segments.add(new k0.k_2(x1, y1, x2, y2, x3, y3));
         }
      

   public void relativeCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            this.segments.add(new k0.s_2(x1, y1, x2, y2, x3, y3));
         }
      

   public void horizontalLineTo(float x) {
            this.segments.add(new k0.l_2(x));
         }
      

   public void verticalLineTo(float y) {
            this.segments.add(new k0.t_2(y));
         }
      

   public void moveTo(float x, float y) {
            this.segments.add(new k0.m_2(x, y));
         }
      

   public void relativeMoveTo(float x, float y) {
            this.segments.add(new k0.u_2(x, y));
         }
      

   @Override
   public m.C_2 get(int index) {
            // Returns the item at index cast to m.D_2, so any stored item not of that type throws
            // ClassCastException.
            return (m.D_2)this.segments.get(index);
         }
      

   public void lineTo(float x, float y) {
            this.segments.add(new k0.n_2(x, y));
         }
      

   public void quadTo(float x1, float y1, float x2, float y2) {
            this.segments.add(new k0.p_2(x1, y1, x2, y2));
         }
      

   public void relativeQuadTo(float x1, float y1, float x2, float y2) {
            this.segments.add(new k0.x_2(x1, y1, x2, y2));
         }
      

   public void relativeHorizontalLineTo(float x) {
            this.segments.add(new k0.A_2(x));
         }
      

   public void relativeVerticalLineTo(float y) {
            this.segments.add(new k0.z_2(y));
         }
      

   public PathBuilder(ArrayList segments) {
            super();
            this.segments = segments;
         }
      


   public PathBuilder(int mode) {
               super();
               // Mode 2 presizes the list for 32 segments; every other mode uses the default
               // capacity.
               switch(mode) {
            case 2:
               this.segments = new ArrayList(32);
               return;
            default:
               this.segments = new ArrayList();
               return;
         }
         }
      


   // One spec per component of the given vector.
   public PathBuilder(float firstValue, float secondValue, m.r_2 source) {
            super();
            Z1.b_2 indices = PhotoUtils.until(0, source.b());
            ArrayList specs = new ArrayList(H1.q_2.O0(indices, 10));
            Z1.c_2 iterator = indices.iterator();

            // Adds one m.D_2 per index in index order, each built from the same two floats and the
            // source's value at that index.
            while(iterator.c) {
               int index = iterator.a();
               specs.add(new m.D_2(firstValue, secondValue, source.a(index)));
            }

            this.segments = specs;
         }
      
}
