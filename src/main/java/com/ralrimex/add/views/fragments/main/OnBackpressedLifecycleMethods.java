/*
 * Declares one callback, onBackPressedResume, with no arguments and no result.
 */
package com.ralrimex.add.views.fragments.main;

public interface OnBackpressedLifecycleMethods {

    void onBackPressedResume();

}
