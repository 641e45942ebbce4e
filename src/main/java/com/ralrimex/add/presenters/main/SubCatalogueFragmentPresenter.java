/*
 * Builds the sub-catalogue screen from categories stored in Realm. Given a catalogue item, it
 * reads its child categories and their children, and flattens them into one list of headers and
 * items plus a position-to-header map for the adapter. It also forwards navigation to the
 * activity, shows the cart badge when a stored product has a cart count, and reports the screen
 * name to Firebase Analytics. Realm is injected in onFragmentReady, which must run before the
 * other methods.
 */
package com.ralrimex.add.presenters.main;

import android.util.SparseIntArray;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ISubCatalogueFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.adapters.SubCatalogueAdapter;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubCatalogueFragmentPresenter extends BaseFragmentPresenter<MainActivity, SubCatalogueFragment> implements ISubCatalogueFragmentPresenterOpts {
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(SubCatalogueFragment fragment) {
        super.onFragmentReady(fragment);
        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp)activity.getApplication()).getComponent()).build().inject(this);
    }

    @Override
    public void onGetSubCategories(CatalogueItem catalogueItem) {
        // Maps each list position to the position of its header. A child B with children b1 and
        // b2, plus a child C with none, gives the list [B, b1, b2] and groups {0:0, 1:0, 2:0}; C
        // is skipped.
        SparseIntArray groups = new SparseIntArray();
        RealmResults<SubCatalogue> subCatalogueRealmResults = realm.where(SubCatalogue.class).equalTo("parentId", catalogueItem.getId()).findAll();
        List<SubCatalogue> subCatalogueList = new ArrayList<>();
        for (SubCatalogue subCatalogue: subCatalogueRealmResults){
            RealmResults<SubCatalogue> subCatalogueRealmResult = realm.where(SubCatalogue.class).equalTo("parentId", subCatalogue.getId()).findAll();
            if (subCatalogueRealmResult.size() == 0) continue;
            // Builds a copy rather than reusing the Realm object, so setting viewType does not
            // change the stored row.
            SubCatalogue newSubCatalogue = new SubCatalogue();
            newSubCatalogue.setId(subCatalogue.getId());
            newSubCatalogue.setParentId(subCatalogue.getParentId());
            newSubCatalogue.setName(subCatalogue.getName());
            newSubCatalogue.setViewType(SubCatalogueAdapter.HEADER);
            subCatalogueList.add(newSubCatalogue);
            int parentPosition = subCatalogueList.size() - 1;
            // Keys are added in increasing order, which is the case SparseIntArray.append handles
            // by appending at the end.
            groups.append(parentPosition, parentPosition);
            for (SubCatalogue child: subCatalogueRealmResult){
               SubCatalogue newChild = new SubCatalogue();
               newChild.setId(child.getId());
               newChild.setParentId(child.getParentId());
               newChild.setName(child.getName());
               newChild.setViewType(SubCatalogueAdapter.ITEM);
               subCatalogueList.add(newChild);
               groups.append(subCatalogueList.size() - 1, parentPosition);
            }
        }
        ((SubCatalogueFragment)fragment).updateData(subCatalogueList, groups);
        fragment.hideProgress();
    }

    @Override
    public void onSubCategoryAction(SubCatalogue subCatalogue){
        activity.startDragsFragment(subCatalogue);
    }

    @Override
    public void updateShoppingCartBadge(){
        // Only ever shows the badge; when no product is in the cart the method does nothing, so a
        // badge already shown stays.
        if (realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll().size() > 0){
            fragment.updateShoppingCartBadge(true);
        }
    }

    @Override
    public void onBasketAction(MyShoppingCartFragment.BadgeChangeListener badgeChangeListener) {
        activity.startMyShoppingCartFragment(badgeChangeListener);
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Список подкаталогов", null);
        }
    }
}
