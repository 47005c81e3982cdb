package com.norlanex.mdt.sdk.extra;

/**
 * What an event's invoker hands its handlers to answer through.
 */
public interface IEventCallback {
}
