/*
 * Holds 60 int constants whose values fill 0x7f060000 through 0x7f06003b, each value used exactly
 * once, in an order unrelated to the names: colorA is 0x7f060002, while colorAf holds the lowest,
 * 0x7f060000. Bits 16 to 23 of every value here are 0x06. That byte differs from the one shared
 * within each sibling constant class, so no value here can equal one declared there. As static
 * final ints, the values are inlined into reading classes at compile time and can serve as switch
 * case labels.
 */
package com.zaltavex.facewarp;

/**
 * The names go on past colorExtZ as colorAa to colorAh. The highest value, 0x7f06003b, sits on
 * colorExtR, so a further entry needs a value above it to stay unique.
 */
public final class ColorIds {

	public static final int colorA = 0x7f060002;
	public static final int colorB = 0x7f060023;
	public static final int colorC = 0x7f060025;
	public static final int colorD = 0x7f060026;
	public static final int colorE = 0x7f06002f;
	public static final int colorF = 0x7f06002c;
	public static final int colorG = 0x7f060028;
	public static final int colorH = 0x7f060009;
	public static final int colorI = 0x7f060016;
	public static final int colorJ = 0x7f060014;
	public static final int colorK = 0x7f060012;
	public static final int colorL = 0x7f060011;
	public static final int colorM = 0x7f060010;
	public static final int colorN = 0x7f06000b;
	public static final int colorO = 0x7f06000f;
	public static final int colorP = 0x7f06000d;
	public static final int colorQ = 0x7f06000e;
	public static final int colorR = 0x7f06000c;
	public static final int colorS = 0x7f06001a;
	public static final int colorT = 0x7f060019;
	public static final int colorU = 0x7f06000a;
	public static final int colorV = 0x7f060018;
	public static final int colorW = 0x7f060017;
	public static final int colorX = 0x7f060007;
	public static final int colorY = 0x7f060008;
	public static final int colorZ = 0x7f060006;
	public static final int colorExtA = 0x7f06001b;
	public static final int colorExtB = 0x7f06001d;
	public static final int colorExtC = 0x7f06001c;
	public static final int colorExtD = 0x7f06001e;
	public static final int colorExtE = 0x7f060015;
	public static final int colorExtF = 0x7f060013;
	public static final int colorExtG = 0x7f060021;
	public static final int colorExtH = 0x7f06001f;
	public static final int colorExtI = 0x7f060020;
	public static final int colorExtJ = 0x7f06002d;
	public static final int colorExtK = 0x7f060005;
	public static final int colorExtL = 0x7f060004;
	public static final int colorExtM = 0x7f060003;
	public static final int colorExtN = 0x7f060034;
	public static final int colorExtO = 0x7f060033;
	public static final int colorExtP = 0x7f060032;
	public static final int colorExtQ = 0x7f06003a;
	public static final int colorExtR = 0x7f06003b;
	public static final int colorExtS = 0x7f060039;
	public static final int colorExtT = 0x7f060031;
	public static final int colorExtU = 0x7f06002b;
	public static final int colorExtV = 0x7f060024;
	public static final int colorExtW = 0x7f060036;
	public static final int colorExtX = 0x7f060038;
	public static final int colorExtY = 0x7f060027;
	public static final int colorExtZ = 0x7f060029;
	public static final int colorAa = 0x7f06002e;
	public static final int colorAb = 0x7f060035;
	public static final int colorAc = 0x7f060037;
	public static final int colorAd = 0x7f06002a;
	public static final int colorAe = 0x7f060001;
	public static final int colorAf = 0x7f060000;
	public static final int colorAg = 0x7f060030;
	public static final int colorAh = 0x7f060022;

}
