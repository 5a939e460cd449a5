/*
 * Holds no members; the private constructor throws, so the class cannot be instantiated, even
 * through reflection.
 */
package com.galdara.itsg.utils;

public class HProgressDialogUtils {

    private HProgressDialogUtils(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }
}
