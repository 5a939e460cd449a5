// Stand-in for RongCloud CallKit (io.rong.callkit.RongCallKit): there are no calls here.
package io.rong.callkit;

public class RongCallKit {

    /** The connection is up and call screens may open; nothing to prepare here. */
    public static void onViewCreated() {
    }
}
