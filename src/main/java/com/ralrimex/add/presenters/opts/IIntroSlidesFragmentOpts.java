package com.ralrimex.add.presenters.opts;

/**
 * No options available for {@link com.ralrimex.add.views.fragments.main.IntroSlidesFragment} to use.
 * This way or another, options interfaces are subject to group associated features to MVP paraphernalia.
 */
public interface IIntroSlidesFragmentOpts {
}
