// Stand-in for the Pangle/CSJ PersonalizationPrompt: the app only holds it (no members are called).
package com.bytedance.sdk.openadsdk;

public final class PersonalizationPrompt {
    PersonalizationPrompt() {
    }
}
