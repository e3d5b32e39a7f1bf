/*
 * Declares an empty final class with no declared members.
 */
package com.zaltavex.facewarp;

public final class FacewarpUtils {

}
