/*
 * Stacks a header, a tab bar and a pager vertically, with the pager taking the remaining height.
 * The header gets a flexible spacer and a hidden menu icon at its end, so the menu sits at the
 * right edge once shown. init fills in the title, the optional icon and the pages, then links the
 * tab bar and the pager to each other; call it once after construction.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;

/**
 * A tool screen with tabs: the title bar (back, title, a menu button), the tab bar, and the
 * pager that holds one page a tab.
 */
public class MyphoneTabContainer extends LinearLayout {

    private final HeaderView header;
    private final ImageView menu;
    private final MyPhoneViewPagerTab tabBar;
    private final MyPhoneViewPager viewPager;

    public MyphoneTabContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new HeaderView(context, null);
        menu = new ImageView(context);
        menu.setVisibility(View.GONE);
        // A zero-size view with weight 1 takes the free width and pushes the menu to the right end
        // of the header.
        header.addView(new View(context), new LayoutParams(0, 0, 1));
        header.addView(menu);
        tabBar = new MyPhoneViewPagerTab(context, null);
        viewPager = new MyPhoneViewPager(context, null);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Titles the screen and its tabs. An icon goes before the title and pages go into the pager,
     * either given.
     */
    public void init(Drawable icon, String title, View[] pages, String[] tabTitles) {
        header.setTitle(title);
        if (icon != null) {
            // Index 1 puts the icon between the back button and the title, which HeaderView added
            // as children 0 and 1.
            header.addView(new ImageView(getContext()), 1);
            ((ImageView) header.getChildAt(1)).setImageDrawable(icon);
        }
        // A null pages array adds nothing; the tab titles and links are still set.
        for (int i = 0; pages != null && i < pages.length; i++) {
            viewPager.addView(pages[i]);
        }
        tabBar.setTabTitles(tabTitles);
        // The links are made only after the pages are in the pager.
        tabBar.setViewpager(viewPager);
        viewPager.setTab(tabBar);
    }

    public void setUsedAsSecondTitle() {
        tabBar.setUsedAsSecondTitle();
    }

    public MyPhoneViewPagerTab getTabBar() {
        return tabBar;
    }

    public MyPhoneViewPager getViewPager() {
        return viewPager;
    }

    public void setMenuVisibility(int visibility) {
        menu.setVisibility(visibility);
    }

    public void setMenuImageResource(int resId) {
        menu.setImageResource(resId);
    }

    public void setMenuListener(OnClickListener listener) {
        menu.setOnClickListener(listener);
    }

    public void setGoBackListener(OnClickListener listener) {
        header.setGoBackListener(listener);
    }
}
