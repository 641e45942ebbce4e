package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.MainFragment} to use.
 */
public interface IMainFragmentPresenterOpts {
    /**
     * Search action.
     */
    void onSearchAction();

    /**
     * Call pharmacy department action.
     *
     * @param number phone number.
     */
    void onCallAction(String number);

    /**
     * About us action.
     */
    void onAboutUsAction();
}
