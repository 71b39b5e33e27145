// Stand-in for the Pangle/CSJ DislikeInfo: the reasons a user can give for hiding an ad.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public final class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt = new PersonalizationPrompt();

    DislikeInfo(FilterWord... filterWords) {
        this.filterWords = Arrays.asList(filterWords);
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
