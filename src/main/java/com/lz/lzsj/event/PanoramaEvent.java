/*
 * Event type that adds nothing to BaseMessageEvent's success, result and response fields.
 */
package com.lz.lzsj.event;

public class PanoramaEvent extends BaseMessageEvent {
}
