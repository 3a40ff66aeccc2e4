package com.sl.sxtnet;

/**
 * An empty request body; the user is known from the request's token header.
 */
public class BaseDto {
}
