package com.zaltavex.facewarp;

/**
 * Debug switch; it is off in this build.
 */
public final class DebugFlags {

	/**
	 * A compile-time constant is inlined into callers, so changing it means recompiling them.
	 */
	public static final boolean ENABLED = false;
}
