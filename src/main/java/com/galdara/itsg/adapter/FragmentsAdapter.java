/*
 * Hands ViewPager2 the fragment at each position from a list given at construction, so the page
 * count is the size of that list.
 */
package com.galdara.itsg.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments in a ViewPager2.
 */
public class FragmentsAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public FragmentsAdapter(List<Fragment> fragments, FragmentActivity activity) {
        super(activity);
        // The list is stored as given, so each call reads the list's contents at the moment it
        // runs.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than building a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
