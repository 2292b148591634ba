/*
 * Holds the custom permission name for UA data as a constant.
 */
package telvelin.globo.com.globosatplay;

public final class Manifest {
    public static final class permission {
        public static final String UA_DATA = "br.com.alsavel.android.sportvplay.permission.UA_DATA";
    }
}
