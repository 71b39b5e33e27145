/*
 * Empty marker event posted on the EventBus to signal that an ad flow has ended.
 */
package com.zentanix.resume.master.ads;

public class AdCloseEvent {
}
