// Stand-in for the Pangle/CSJ TTAdConstant: the interaction type the app compares with.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
