// Stand-in for QMUI's obfuscated QMUIFragment (arch.c): a Fragment whose view comes from N() (onCreateView) and
// which hears of the created view through Y(View) (onViewCreated).
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class c extends Fragment {
    /** onCreateView: the fragment's root view. */
    protected abstract View N();

    /** onViewCreated: runs once the fragment holds the view from N(). */
    protected void Y(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Y(view);
    }
}
