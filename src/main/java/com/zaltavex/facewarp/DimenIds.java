/*
 * Holds 72 int constants whose values fill 0x7f070000 through 0x7f070047, each value taken once.
 * Two name series, dimenA to dimenAt and dimenExtA to dimenExtZ, are interleaved through the
 * middle of the class, and neither follows numeric order: dimenExtZ holds the lowest value and
 * dimenExtN the highest. As static final ints they are compiled into every class that reads them,
 * so a change here needs those classes rebuilt.
 */
package com.zaltavex.facewarp;

/**
 * Bits 16 to 23 are 0x07 in every value here and in no sibling constant class, so these values
 * cannot collide with the other groups.
 */
public final class DimenIds {

	/**
	 * Neighbouring names are not neighbouring ascending values: dimenA is 0x7f070002 and dimenB is
	 * 0x7f070001.
	 */
	public static final int dimenA = 0x7f070002;
	public static final int dimenB = 0x7f070001;
	public static final int dimenC = 0x7f070036;
	public static final int dimenD = 0x7f07003a;
	public static final int dimenE = 0x7f07001a;
	public static final int dimenF = 0x7f070017;
	public static final int dimenG = 0x7f070019;
	public static final int dimenH = 0x7f07001e;
	public static final int dimenI = 0x7f070020;
	public static final int dimenExtA = 0x7f070027;
	public static final int dimenJ = 0x7f070012;
	public static final int dimenExtB = 0x7f070028;
	public static final int dimenK = 0x7f07000c;
	public static final int dimenExtC = 0x7f070031;
	public static final int dimenL = 0x7f070011;
	public static final int dimenExtD = 0x7f070032;
	public static final int dimenM = 0x7f070010;
	public static final int dimenExtE = 0x7f070015;
	public static final int dimenN = 0x7f070014;
	public static final int dimenExtF = 0x7f070007;
	public static final int dimenO = 0x7f07001b;
	public static final int dimenExtG = 0x7f070008;
	public static final int dimenP = 0x7f070013;
	public static final int dimenExtH = 0x7f070006;
	public static final int dimenQ = 0x7f070034;
	public static final int dimenExtI = 0x7f07001c;
	public static final int dimenR = 0x7f070018;
	public static final int dimenExtJ = 0x7f07000e;
	public static final int dimenS = 0x7f070025;
	public static final int dimenExtK = 0x7f07003c;
	public static final int dimenT = 0x7f070024;
	public static final int dimenExtL = 0x7f07003e;
	public static final int dimenU = 0x7f07002e;
	public static final int dimenExtM = 0x7f070045;
	public static final int dimenV = 0x7f07002f;
	public static final int dimenExtN = 0x7f070047;
	public static final int dimenW = 0x7f070029;
	public static final int dimenExtO = 0x7f070043;
	public static final int dimenX = 0x7f07002a;
	public static final int dimenExtP = 0x7f070041;
	public static final int dimenY = 0x7f07002d;
	public static final int dimenExtQ = 0x7f070042;
	public static final int dimenZ = 0x7f07002b;
	public static final int dimenExtR = 0x7f07003d;
	public static final int dimenAa = 0x7f070003;
	public static final int dimenExtS = 0x7f07003f;
	public static final int dimenAb = 0x7f070030;
	public static final int dimenExtT = 0x7f070040;
	public static final int dimenAc = 0x7f070009;
	public static final int dimenExtU = 0x7f070044;
	public static final int dimenAd = 0x7f070026;
	public static final int dimenExtV = 0x7f070046;
	public static final int dimenAe = 0x7f07000a;
	public static final int dimenExtW = 0x7f070023;
	public static final int dimenAf = 0x7f070004;
	public static final int dimenExtX = 0x7f070016;
	public static final int dimenAg = 0x7f07000d;
	public static final int dimenExtY = 0x7f070039;
	public static final int dimenAh = 0x7f07003b;
	/**
	 * dimenExtZ carries 0x7f070000, the start of the run, and is the only value here with a zero
	 * low part.
	 */
	public static final int dimenExtZ = 0x7f070000;
	public static final int dimenAi = 0x7f07001f;
	public static final int dimenAj = 0x7f070021;
	public static final int dimenAk = 0x7f07000b;
	public static final int dimenAl = 0x7f070038;
	public static final int dimenAm = 0x7f070037;
	public static final int dimenAn = 0x7f070035;
	public static final int dimenAo = 0x7f07001d;
	public static final int dimenAp = 0x7f070033;
	public static final int dimenAq = 0x7f070022;
	public static final int dimenAr = 0x7f070005;
	public static final int dimenAs = 0x7f07002c;
	/**
	 * dimenAt closes the declarations at 0x7f07000f, in the middle of the run. The next free value
	 * is 0x7f070048, because 0x7f070047 on dimenExtN is the highest in use.
	 */
	public static final int dimenAt = 0x7f07000f;

}
