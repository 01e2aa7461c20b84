/*
 * Declares four constants, LT, RT, LB and RB, and nothing else.
 */
package app.dxf;

public enum Corner {
    LT, RT, LB, RB
}
