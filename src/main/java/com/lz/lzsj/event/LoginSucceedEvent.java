/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.lz.lzsj.event;

public class LoginSucceedEvent {
}
