/*
 * Implemented by an activity to be told when the EULA is accepted.
 */
package com.zaltavex.facewarp;

interface OnEulaAcceptedListener {
    void onEulaAccepted();
}
