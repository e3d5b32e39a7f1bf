/*
 * Holds eight int constants that rise by one in declaration order, from 0x7f030000 to 0x7f030007.
 * Being static final, they are inlined into any class that reads them.
 */
package com.zaltavex.facewarp;

public final class ArrayIds {

	public static final int arrayA = 0x7f030000;
	public static final int arrayB = 0x7f030001;
	public static final int arrayC = 0x7f030002;
	public static final int arrayD = 0x7f030003;
	public static final int arrayE = 0x7f030004;
	public static final int arrayF = 0x7f030005;
	public static final int arrayG = 0x7f030006;
	public static final int arrayH = 0x7f030007;

}
