/*
 * Holds a device's identifier, machine code and name as an immutable value compared on all three
 * fields.
 */
package app.license2;

public final class MachineInfo {
    
    public final String deviceId;
    public final String machineCode;
    public final String deviceName;
    
    /**
     * All three arguments must be non-null, because equals and hashCode call methods on each field
     * without a null check.
     */
    public MachineInfo(String deviceId, String machineCode, String deviceName) {
        super();
        this.deviceId = deviceId;
        this.machineCode = machineCode;
        this.deviceName = deviceName;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MachineInfo)) {
            return false;
        }
        var that = (MachineInfo) other;
        if (!((Object) (this.deviceId)).equals(that.deviceId)) {
            return false;
        }
        if (!((Object) (this.machineCode)).equals(that.machineCode)) {
            return false;
        }
        if (!((Object) (this.deviceName)).equals(that.deviceName)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        // Combines the three string hashes in field order with a multiply-by-31 step, matching the
        // order equals checks, so equal instances hash alike.
        int value = ((Object) (this.deviceId)).hashCode() * 31 + ((Object) (this.machineCode)).hashCode();
        value = value * 31 + ((Object) (this.deviceName)).hashCode();
        return value;
    }
    
    public String toString() {
        return "MachineInfo(deviceId=" + this.deviceId + ", machineCode=" + this.machineCode + ", deviceName=" + this.deviceName + ')';
    }
}
