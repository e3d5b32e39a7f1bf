/*
 * Holds three int constants, 0x7f0a0000 through 0x7f0a0002, in declaration order.
 */
package com.zaltavex.facewarp;

public final class MenuIds {

	public static final int menuA = 0x7f0a0000;
	public static final int menuB = 0x7f0a0001;
	public static final int menuC = 0x7f0a0002;

}
