// Stand-in for EventBus's obfuscated name (org.greenrobot.eventbus.c): hands on to the real EventBus default instance.
package org.greenrobot.eventbus;

public final class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus bus;

    private c(EventBus bus) {
        this.bus = bus;
    }

    /** getDefault. */
    public static c c() {
        return DEFAULT;
    }

    /** post: delivers the event to the subscribers registered on EventBus.getDefault(). */
    public void l(Object event) {
        bus.post(event);
    }
}
