/*
 * Holds six optional T1.c_2 slots, all fixed at null, with DEFAULT as a shared instance. equals
 * and hashCode walk the slots in declaration order. Because no constructor sets any slot, every
 * instance equals every other and hashes to 0.
 */
package app.auth2;

public final class OptionalSlots {
    public final static OptionalSlots DEFAULT = new OptionalSlots();
    public final T1.c_2 slotOne = null;
    public final T1.c_2 slotTwo = null;
    public final T1.c_2 slotThree = null;
    public final T1.c_2 slotFour = null;
    public final T1.c_2 slotFive = null;
    public final T1.c_2 slotSix = null;

    /**
     * Slots are compared with != on references, not with equals(). A mismatch in any slot yields
     * false; for slotFive that happens through f.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean f;
        f = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalSlots)) {
            return false;
        }
        OptionalSlots that = (OptionalSlots)obj;
        if (this.slotOne != that.slotOne) {
            return false;
        }
        if (this.slotTwo != that.slotTwo) {
            return false;
        } else if (this.slotThree != that.slotThree) {
            return false;
        } else if (this.slotFour != that.slotFour) {
            return false;
        } else if (this.slotFive != that.slotFive) {
            f = false;
        } else if (this.slotSix != that.slotSix) {
            return false;
        }
        return f;
    }

    /**
     * Each null slot counts as 0, and every step multiplies by 31, so a slot's position changes
     * the result. With all six null the hash is 0.
     */
    @Override
    public final int hashCode() {
        T1.c_2 slotOne = this.slotOne;
        int hash = (slotOne != null ? slotOne.hashCode() : 0) * 31;
        T1.c_2 slotTwo = this.slotTwo;
        hash = (hash + (slotTwo != null ? slotTwo.hashCode() : 0)) * 31;
        T1.c_2 slotThree = this.slotThree;
        hash = (hash + (slotThree != null ? slotThree.hashCode() : 0)) * 31;
        T1.c_2 slotFour = this.slotFour;
        hash = (hash + (slotFour != null ? slotFour.hashCode() : 0)) * 31;
        T1.c_2 slotFive = this.slotFive;
        hash = (hash + (slotFive != null ? slotFive.hashCode() : 0)) * 31;
        T1.c_2 slotSix = this.slotSix;
        return hash + (slotSix != null ? slotSix.hashCode() : 0);
    }
}
