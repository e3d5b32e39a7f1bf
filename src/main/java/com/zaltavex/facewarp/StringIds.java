/*
 * Holds seven int constants filling 0x7f050000 through 0x7f050006, each value used once, out of
 * declaration order: stringC holds the lowest.
 */
package com.zaltavex.facewarp;

public final class StringIds {

	public static final int stringA = 0x7f050005;
	public static final int stringB = 0x7f050006;
	public static final int stringC = 0x7f050000;
	public static final int stringD = 0x7f050003;
	public static final int stringE = 0x7f050002;
	public static final int stringF = 0x7f050001;
	public static final int stringG = 0x7f050004;

}
