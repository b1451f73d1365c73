/*
 * Hosts three pages in one container view and switches among them from a bottom tab bar. initView
 * first takes back any pages the fragment manager restored, or adds a new main page, then builds
 * one custom tab for each name in a string array, using two typed arrays of icons indexed by tab
 * position. When a tab is selected, the listener sets the icon and text color for the old and new
 * tabs and calls showFragment. showFragment hides every known page in one transaction, then shows
 * the chosen page or creates it on first use. The icon arrays are read in initView and recycled in
 * onDestroy, and the listener reads them in between.
 */
package com.evravio.expressage.kdcxbst.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.evravio.expressage.kdcxbst.R;
import com.evravio.expressage.kdcxbst.ui.fragment.ExpressFrag;
import com.evravio.expressage.kdcxbst.ui.fragment.ExpressPhone;
import com.evravio.expressage.kdcxbst.ui.fragment.MainFrag;

public final class MainActivity extends com.evravio.expressage.kdcxbst.common.base.BaseActivity {
    @org.jetbrains.annotations.Nullable
    public com.evravio.expressage.kdcxbst.ui.fragment.MainFrag mainFrag;
    @org.jetbrains.annotations.Nullable
    public com.evravio.expressage.kdcxbst.ui.fragment.ExpressFrag expressFrag;
    @org.jetbrains.annotations.Nullable
    public com.evravio.expressage.kdcxbst.ui.fragment.ExpressPhone expressPhone;
    @org.jetbrains.annotations.Nullable
    public android.content.res.TypedArray unselectimages;
    @org.jetbrains.annotations.Nullable
    public android.content.res.TypedArray selectimages;
    
    public MainActivity() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable
    public final com.evravio.expressage.kdcxbst.ui.fragment.MainFrag getMainFrag() {
        return mainFrag;
    }
    
    public final void setMainFrag(@org.jetbrains.annotations.Nullable
    MainFrag mainFrag) {
        this.mainFrag = mainFrag;
    }
    
    @org.jetbrains.annotations.Nullable
    public final com.evravio.expressage.kdcxbst.ui.fragment.ExpressFrag getExpressFrag() {
        return expressFrag;
    }
    
    public final void setExpressFrag(@org.jetbrains.annotations.Nullable
    ExpressFrag expressFrag) {
        this.expressFrag = expressFrag;
    }
    
    @org.jetbrains.annotations.Nullable
    public final com.evravio.expressage.kdcxbst.ui.fragment.ExpressPhone getExpressPhone() {
        return expressPhone;
    }
    
    public final void setExpressPhone(@org.jetbrains.annotations.Nullable
    ExpressPhone expressPhone) {
        this.expressPhone = expressPhone;
    }
    
    @org.jetbrains.annotations.Nullable
    public final android.content.res.TypedArray getUnselectimages() {
        return unselectimages;
    }
    
    public final void setUnselectimages(@org.jetbrains.annotations.Nullable
    TypedArray unselectimages) {
        this.unselectimages = unselectimages;
    }
    
    @org.jetbrains.annotations.Nullable
    public final android.content.res.TypedArray getSelectimages() {
        return selectimages;
    }
    
    public final void setSelectimages(@org.jetbrains.annotations.Nullable
    TypedArray selectimages) {
        this.selectimages = selectimages;
    }
    
    @java.lang.Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    
    @java.lang.Override
    public void initData() {
    }
    
    @java.lang.Override
    public void initView() {
        // Pages restored after the activity is recreated are tracked again, and the first one is
        // shown to match tab 0 being selected, instead of adding a second main page on top.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Pages are matched by type; if two restored fragments have the same type, the later
            // one in the list is kept.
            if (restored instanceof MainFrag) {
                mainFrag = (MainFrag) restored;
            } else if (restored instanceof ExpressFrag) {
                expressFrag = (ExpressFrag) restored;
            } else if (restored instanceof ExpressPhone) {
                expressPhone = (ExpressPhone) restored;
            }
        }
        if (mainFrag != null) {
            showFragment(0);
        } else {
            // No other page exists yet, so the main page is added directly, with no hide step.
            mainFrag = new MainFrag();
            setDefaultFragment();
        }
        // Typed arrays from obtainTypedArray are kept open, not recycled here, because the tab
        // listener reads them on every tab change until onDestroy.
        selectimages = getResources().obtainTypedArray(R.array.select_images);
        unselectimages = getResources().obtainTypedArray(R.array.unselect_images);
        // Tabs are added before the listener is attached, so the first tab being selected
        // automatically as it is added does not call showFragment a second time.
        addTab(selectimages, unselectimages);
        ((TabLayout) findViewById(R.id.main_bootom_tab)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(@org.jetbrains.annotations.Nullable TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab))
                        .setTextColor(MainActivity.this.getResources().getColor(R.color.color_CBCDD2));
                ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                // getResourceId falls back to 0 when the entry has no resource, and
                // setImageResource(0) leaves the icon blank; for example, position 2 loads entry 2
                // of the unselected icons.
                icon.setImageResource(unselectimages.getResourceId(tab.getPosition(), 0));
            }

            @Override
            public void onTabSelected(@org.jetbrains.annotations.Nullable TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab))
                        .setTextColor(MainActivity.this.getResources().getColor(R.color.color_accent));
                ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                icon.setImageResource(selectimages.getResourceId(tab.getPosition(), 0));
                // The page switch runs before the refresh, so on tab 0 the main page is already
                // shown or added when refreshDeliveredList is called.
                showFragment(tab.getPosition());
                // Returning to the first tab refreshes the main page
                if (tab.getPosition() == 0) {
                    // mainFrag is non-null here, because showFragment(0) on the line above creates
                    // it if it was missing.
                    MainActivity.this.getMainFrag().refreshDeliveredList();
                }
            }

            @Override
            public void onTabReselected(@org.jetbrains.annotations.Nullable TabLayout.Tab tab) {
            }
        });
    }
    
    private final void addTab(android.content.res.TypedArray selectimages, android.content.res.TypedArray unselectimages) {
        // The number of tab names sets the tab count, and tab i takes entry i of both icon arrays
        // and of the name array.
        int tabCount = getResources().getStringArray(R.array.tabs_names).length;
        for (int i = 0; i < tabCount; i++) {
            String[] tabNames = getResources().getStringArray(R.array.tabs_names);
            // Inflated with no parent, so the tab's custom view is sized by the TabLayout once it
            // is attached.
            View tabView = getLayoutInflater().inflate(R.layout.view_tab, null);
            ImageView icon = (ImageView) tabView.findViewById(R.id.iv_tab);
            TextView label;
            Resources resources;
            int colorId;
            // The first tab starts out selected
            if (i == 0) {
                icon.setImageResource(selectimages.getResourceId(i, 0));
                label = (TextView) tabView.findViewById(R.id.tv_tab);
                resources = getResources();
                colorId = R.color.color_accent;
            } else {
                icon.setImageResource(unselectimages.getResourceId(i, 0));
                label = (TextView) tabView.findViewById(R.id.tv_tab);
                resources = getResources();
                colorId = R.color.color_CBCDD2;
            }
            // Selected tabs use color_accent and unselected tabs use color_CBCDD2, the same colors
            // the listener sets later.
            label.setTextColor(resources.getColor(colorId));
            ((TextView) tabView.findViewById(R.id.tv_tab)).setText(tabNames[i]);
            TabLayout.Tab tab = ((TabLayout) findViewById(R.id.main_bootom_tab)).newTab().setCustomView(tabView);
            ((TabLayout) findViewById(R.id.main_bootom_tab)).addTab(tab);
        }
    }
    
    /**
     * Positions 0, 1 and 2 map to the main, express and phone pages; any other position hides
     * every page and shows none. For example, position 1 with expressFrag null hides the other
     * existing pages, then adds a new ExpressFrag to fl_express_check.
     */
    private final void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        Fragment fragment;
        if (position == 0) {
            fragment = mainFrag;
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                MainFrag created = new MainFrag();
                mainFrag = created;
                transaction.add(R.id.fl_express_check, created);
            }
        } else if (position == 1) {
            fragment = expressFrag;
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                ExpressFrag created = new ExpressFrag();
                expressFrag = created;
                transaction.add(R.id.fl_express_check, created);
            }
        } else if (position == 2) {
            fragment = expressPhone;
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                ExpressPhone created = new ExpressPhone();
                expressPhone = created;
                transaction.add(R.id.fl_express_check, created);
            }
        }
        // The hide, show or add steps are committed together, so the pages switch in one step.
        transaction.commit();
    }
    
    /**
     * Hides every page that exists, including the one about to be shown; the later show call in
     * the same transaction makes that page visible again.
     */
    private final void hideFragment(androidx.fragment.app.FragmentTransaction transaction) {
        if (mainFrag != null) {
            transaction.hide(mainFrag);
        }
        if (expressFrag != null) {
            transaction.hide(expressFrag);
        }
        if (expressPhone != null) {
            transaction.hide(expressPhone);
        }
    }
    
    private final void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Requires mainFrag to be set already; initView assigns it just before calling this
        // method.
        transaction.add(R.id.fl_express_check, mainFrag).commit();
    }
    
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the icon arrays taken in initView; after this point the tab listener must not
        // read them.
        selectimages.recycle();
        unselectimages.recycle();
    }
}
