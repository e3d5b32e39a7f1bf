/*
 * Holds 28 int constants whose values fill 0x7f080000 through 0x7f08001b, each value taken once,
 * in an order unrelated to the letter names: viewB holds the lowest value and viewExtB the
 * highest. Being static final, they are inlined into reading classes at compile time.
 */
package com.zaltavex.facewarp;

public final class ViewIds {

	public static final int viewA = 0x7f080009;
	public static final int viewB = 0x7f080000;
	public static final int viewC = 0x7f080002;
	public static final int viewD = 0x7f080003;
	public static final int viewE = 0x7f080001;
	public static final int viewF = 0x7f080008;
	public static final int viewG = 0x7f080004;
	public static final int viewH = 0x7f080006;
	public static final int viewI = 0x7f080007;
	/**
	 * The two Ext entries sit among the single-letter names and hold the run's two top values,
	 * 0x7f08001a and 0x7f08001b.
	 */
	public static final int viewExtA = 0x7f08001a;
	public static final int viewJ = 0x7f080005;
	public static final int viewExtB = 0x7f08001b;
	public static final int viewK = 0x7f080018;
	public static final int viewL = 0x7f080019;
	public static final int viewM = 0x7f080017;
	public static final int viewN = 0x7f08000f;
	public static final int viewO = 0x7f08000a;
	public static final int viewP = 0x7f080010;
	public static final int viewQ = 0x7f08000c;
	public static final int viewR = 0x7f08000b;
	public static final int viewS = 0x7f08000e;
	public static final int viewT = 0x7f08000d;
	public static final int viewU = 0x7f080014;
	public static final int viewV = 0x7f080013;
	public static final int viewW = 0x7f080012;
	public static final int viewX = 0x7f080011;
	public static final int viewY = 0x7f080015;
	public static final int viewZ = 0x7f080016;

}
