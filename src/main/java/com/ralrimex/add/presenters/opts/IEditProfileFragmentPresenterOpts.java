package com.ralrimex.add.presenters.opts;

/**
 * Options available for {@link com.ralrimex.add.views.fragments.main.EditProfileFragment} to use.
 */
public interface IEditProfileFragmentPresenterOpts {
    /**
     * Pass firebase data.
     */
    void sendFirebaseAnalyticsData();

    /**
     * Edit profile information.
     *
     * @param oldPassword
     * @param newPassword
     * @param firstName
     * @param lastName
     * @param email
     */
    void onEditProfileAction(String oldPassword, String newPassword, String firstName, String lastName, String email);

    /**
     * Destroy all disposables.
     */
    void onDestroyView();
}
