/*
 * Custom dislike dialog handed to the ad SDK for banner ads. The constructor flattens the ad's
 * filter words into one list. The list view named by getTTDislikeListViewIds shows one centered
 * text row per word. A tap dismisses the dialog and passes the chosen word to the listener set
 * with setListener.
 */
package com.zentanix.resume.master.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.zentanix.resume.master.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds only leaf options; a word with sub-options is replaced by its children.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    final DislikeInfo dislikeInfo;

    private OnFilterSelectedListener listener;

    /**
     * dislikeInfo must not be null. If getFilterWords returns null, the list is empty.
     */
    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = filterOptions(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 展开二级选项
     */
    private List<FilterWord> filterOptions(List<FilterWord> originFilterWords) {
        // Flattens recursively: for [A, B], where B has options [B1, B2], the result is [A, B1,
        // B2]. B itself is dropped, and deeper levels are flattened the same way.
        List<FilterWord> filterWords = new ArrayList<>();
        if (originFilterWords != null) {
            for (FilterWord filterWord : originFilterWords) {
                if (filterWord.hasSecondOptions()) {
                    filterWords.addAll(filterOptions(filterWord.getOptions()));
                } else {
                    filterWords.add(filterWord);
                }
            }
        }
        return filterWords;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // onCreate looks up the list view by the first ID here, so that ID must exist in the
        // layout above.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is found through index 0 of the same ID array the SDK receives, which keeps the
        // two in step.
        TTDislikeListView listView = findViewById(getTTDislikeListViewIds()[0]);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener((adapterView, view, i, l) -> onFilterClick(adapterView, view, i, l));
    }

    /**
     * The dialog is dismissed before the listener is told. If the item cannot be read as a
     * FilterWord, the listener still runs, with null.
     */
    private void onFilterClick(AdapterView<?> adapterView, View view, int i, long l) {
        dismiss();
        if (listener != null) {
            FilterWord filterWord = null;
            try {
                filterWord = (FilterWord) adapterView.getAdapter().getItem(i);
            } catch (Throwable ignored){

            }
            listener.onFilterSelected(filterWord);
        }
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Serves the outer dialog's flattened list, and the item ID is just the position.
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterWord filterWord = (FilterWord) getItem(i);
            // A new TextView is built for every row, and the recycled view argument is not reused.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    /**
     * Receives the chosen word, or null when the word could not be read.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }
}
