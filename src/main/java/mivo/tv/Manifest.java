/*
 * Holds the app's permission name strings as constants that other code can reference.
 */
package mivo.tv;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "mivo.tv.permission.C2D_MESSAGE";
        public static final String PAYMENT_BROADCAST_PERMISSION = "mivo.tv.PAYMENT_BROADCAST_PERMISSION";
    }
}
