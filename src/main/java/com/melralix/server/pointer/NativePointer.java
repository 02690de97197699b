package com.melralix.server.pointer;

/**
 * The address of a native object, as the native side hands it to Java.
 * Pointers are values: two pointers of the same kind are equal when they hold the same address.
 * They never own or release what they point to.
 */
public abstract class NativePointer
{
    private final long address;

    NativePointer( long address ) {
        this.address = address;
    }

    public long getAddress() {
        return address;
    }

    /** Whether this pointer points to anything (a non-zero address). */
    public boolean isValid() {
        return address != 0L;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj != null && obj.getClass() == getClass() && ((NativePointer)obj).address == address;
    }

    @Override
    public int hashCode() {
        return (int)(address ^ (address >>> 32));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[0x" + Long.toHexString( address ) + "]";
    }
}
