/*
 * Gives a MapPharmaciesFragment its presenter, of type MapMapPharmaciesFragmentPresenter. The
 * provider passed to create or the constructor is kept, and each injectMembers call gets one
 * presenter from it and writes it through injectPresenter.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPharmaciesFragment_MembersInjector implements MembersInjector<MapPharmaciesFragment> {
  private final Provider<MapMapPharmaciesFragmentPresenter> presenterProvider;

  public MapPharmaciesFragment_MembersInjector(
      Provider<MapMapPharmaciesFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapPharmaciesFragment> create(
      Provider<MapMapPharmaciesFragmentPresenter> presenterProvider) {
    return new MapPharmaciesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapPharmaciesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Because this is static, it can set the field from any presenter the caller already holds, with
   * no Provider involved.
   */
  public static void injectPresenter(MapPharmaciesFragment instance,
      MapMapPharmaciesFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
