/*
 * Stand-in for the shortened name h2.c_2: the string resources of the React Native data-store
 * library module; a = the name of the preferences file that AUDDataStore keeps its entries in.
 */
package h2;

public final class c_2 {
    public static final int a = com.brirevio.R.string.aud_data_store_preferences;

    private c_2() {
    }
}
