/*
 * Holds 60 int constants with values 0x7f020000 through 0x7f02003b, each used once. Values rise by
 * one in declaration order, with a single exception: drawableExtX holds the top value, 0x7f02003b,
 * and drawableExtY resumes the run at 0x7f020031 after drawableExtW's 0x7f020030. Bits 16 to 23
 * are 0x02 for all of them, a byte shared with no sibling constant class.
 */
package com.zaltavex.facewarp;

/**
 * Being static final ints, these values are inlined at compile time into each class that reads
 * them. A changed value takes effect there only after that class is rebuilt.
 */
public final class DrawableIds {

	public static final int drawableA = 0x7f020000;
	public static final int drawableB = 0x7f020001;
	public static final int drawableC = 0x7f020002;
	public static final int drawableD = 0x7f020003;
	public static final int drawableE = 0x7f020004;
	public static final int drawableF = 0x7f020005;
	public static final int drawableG = 0x7f020006;
	public static final int drawableH = 0x7f020007;
	public static final int drawableI = 0x7f020008;
	public static final int drawableJ = 0x7f020009;
	public static final int drawableK = 0x7f02000a;
	public static final int drawableL = 0x7f02000b;
	public static final int drawableM = 0x7f02000c;
	public static final int drawableN = 0x7f02000d;
	public static final int drawableO = 0x7f02000e;
	public static final int drawableP = 0x7f02000f;
	public static final int drawableQ = 0x7f020010;
	public static final int drawableR = 0x7f020011;
	public static final int drawableS = 0x7f020012;
	public static final int drawableT = 0x7f020013;
	public static final int drawableU = 0x7f020014;
	public static final int drawableV = 0x7f020015;
	public static final int drawableW = 0x7f020016;
	public static final int drawableX = 0x7f020017;
	public static final int drawableY = 0x7f020018;
	public static final int drawableZ = 0x7f020019;
	public static final int drawableExtA = 0x7f02001a;
	public static final int drawableExtB = 0x7f02001b;
	public static final int drawableExtC = 0x7f02001c;
	public static final int drawableExtD = 0x7f02001d;
	public static final int drawableExtE = 0x7f02001e;
	public static final int drawableExtF = 0x7f02001f;
	public static final int drawableExtG = 0x7f020020;
	public static final int drawableExtH = 0x7f020021;
	public static final int drawableExtI = 0x7f020022;
	public static final int drawableExtJ = 0x7f020023;
	public static final int drawableExtK = 0x7f020024;
	public static final int drawableExtL = 0x7f020025;
	public static final int drawableExtM = 0x7f020026;
	public static final int drawableExtN = 0x7f020027;
	public static final int drawableExtO = 0x7f020028;
	public static final int drawableExtP = 0x7f020029;
	public static final int drawableExtQ = 0x7f02002a;
	public static final int drawableExtR = 0x7f02002b;
	public static final int drawableExtS = 0x7f02002c;
	public static final int drawableExtT = 0x7f02002d;
	public static final int drawableExtU = 0x7f02002e;
	public static final int drawableExtV = 0x7f02002f;
	public static final int drawableExtW = 0x7f020030;
	/**
	 * Out of sequence: this is the largest value in the class, not 0x7f020031, so a drawable's
	 * value cannot be worked out from its position among the names.
	 */
	public static final int drawableExtX = 0x7f02003b;
	public static final int drawableExtY = 0x7f020031;
	public static final int drawableExtZ = 0x7f020032;
	public static final int drawableAa = 0x7f020033;
	public static final int drawableAb = 0x7f020034;
	public static final int drawableAc = 0x7f020035;
	public static final int drawableAd = 0x7f020036;
	public static final int drawableAe = 0x7f020037;
	public static final int drawableAf = 0x7f020038;
	public static final int drawableAg = 0x7f020039;
	/**
	 * drawableAh, at 0x7f02003a, is the last one declared but not the largest. The next free value
	 * above the run is 0x7f02003c.
	 */
	public static final int drawableAh = 0x7f02003a;

}
