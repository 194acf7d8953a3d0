/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package eg.org.aba;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "eg.org.aba.permission.C2D_MESSAGE";
    }
}
