/*
 * Holds one int constant, 0x7f040000, inlined into any class that reads it.
 */
package com.zaltavex.facewarp;

public final class LayoutIds {

	public static final int layoutA = 0x7f040000;

}
