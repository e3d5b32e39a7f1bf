/*
 * Holds 37 int constants whose values fill 0x7f010000 through 0x7f010024, each value used once,
 * but not in declaration order: attrD is 0x7f010016 while attrE is 0x7f01001d. As compile-time
 * constants they are copied into each class that reads them, so a changed value reaches that class
 * only after it is recompiled.
 */
package com.zaltavex.facewarp;

public final class AttrIds {

	public static final int attrA = 0x7f010000;
	public static final int attrB = 0x7f010001;
	public static final int attrC = 0x7f010002;
	/**
	 * Declaration order stops matching value order from here. Taking the next value after the line
	 * above would repeat one already in use; the highest value in use is 0x7f010024, on attrZ.
	 */
	public static final int attrD = 0x7f010016;
	public static final int attrE = 0x7f01001d;
	public static final int attrF = 0x7f01001a;
	public static final int attrG = 0x7f01001c;
	public static final int attrH = 0x7f01001b;
	public static final int attrI = 0x7f010007;
	public static final int attrJ = 0x7f010008;
	public static final int attrK = 0x7f010009;
	public static final int attrL = 0x7f01000a;
	public static final int attrM = 0x7f01000b;
	public static final int attrN = 0x7f010005;
	public static final int attrO = 0x7f010017;
	public static final int attrP = 0x7f010019;
	public static final int attrQ = 0x7f010018;
	public static final int attrR = 0x7f010004;
	public static final int attrS = 0x7f010003;
	public static final int attrT = 0x7f01000c;
	public static final int attrU = 0x7f010006;
	public static final int attrV = 0x7f010020;
	public static final int attrW = 0x7f010022;
	public static final int attrX = 0x7f010021;
	public static final int attrY = 0x7f01001f;
	public static final int attrZ = 0x7f010024;
	public static final int attrExtA = 0x7f010023;
	public static final int attrExtB = 0x7f01001e;
	public static final int attrExtC = 0x7f01000d;
	public static final int attrExtD = 0x7f010015;
	public static final int attrExtE = 0x7f01000e;
	public static final int attrExtF = 0x7f01000f;
	public static final int attrExtG = 0x7f010010;
	public static final int attrExtH = 0x7f010011;
	public static final int attrExtI = 0x7f010012;
	public static final int attrExtJ = 0x7f010013;
	public static final int attrExtK = 0x7f010014;

}
