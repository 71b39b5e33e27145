/*
 * Supplies a view pager with a fixed list of fragments, one page per fragment in list order, so
 * the page count equals the list size.
 */
package com.zentanix.resume.master.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentanix.resume.master.picker.BaseFragment;

import java.util.ArrayList;

public class ResumePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public ResumePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list is replaced by an empty one, so getCount returns zero instead of failing.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles!=null && titles.size() == fragments.size()){
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

}
