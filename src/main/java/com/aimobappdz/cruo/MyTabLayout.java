/*
 * A `TabLayout` with no added behaviour. Its two-argument constructor is the one the layout
 * inflater calls for XML tags.
 */
package com.aimobappdz.cruo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The TabLayout that the domain and level layouts inflate.
 */
public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
