// Stand-in for the Pangle/CSJ FilterWord: one dislike reason, possibly with second-level options.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public final class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    FilterWord(String name) {
        this.name = name;
    }

    void addOption(FilterWord option) {
        options.add(option);
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }
}
