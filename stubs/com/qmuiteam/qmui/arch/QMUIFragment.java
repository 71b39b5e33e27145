// Stand-in for QMUI's QMUIFragment: a Fragment whose view comes from onCreateView() and which hears of the created
// view through onViewCreated(View).
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {
    /** The fragment's root view. */
    protected abstract View onCreateView();

    /** Runs once the fragment holds the view from onCreateView(). */
    protected void onViewCreated(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
