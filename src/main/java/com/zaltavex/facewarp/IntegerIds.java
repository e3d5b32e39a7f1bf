/*
 * Holds one int constant, 0x7f090000, inlined into any class that reads it.
 */
package com.zaltavex.facewarp;

public final class IntegerIds {

	public static final int integerA = 0x7f090000;

}
