/*
 * Serializable type with no fields or methods of its own.
 */
package com.galdara.itsg.bean;

import java.io.Serializable;

public class AllSearchBean implements Serializable {

}
