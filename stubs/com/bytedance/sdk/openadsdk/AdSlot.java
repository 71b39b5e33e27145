// Stand-in for the Pangle/CSJ AdSlot and its Builder: the request of one ad load (slot id, count, accepted express size).
package com.bytedance.sdk.openadsdk;

/**
 * Deep-link support, orientation and image size are dropped here, unlike the SDK, which keeps them
 * in the slot.
 */
public final class AdSlot {
    String codeId;
    int adCount = 1;
    float expressWidthDp;
    float expressHeightDp;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
