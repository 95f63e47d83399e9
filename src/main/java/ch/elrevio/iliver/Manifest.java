/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package ch.elrevio.iliver;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ch.elrevio.iliver.permission.C2D_MESSAGE";
    }
}
