/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.zentanix.resume.master.loginAndVip.model;

public class UserEvent {
}
