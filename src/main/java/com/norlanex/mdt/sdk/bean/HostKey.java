/*
 * Enum keys with no data of their own; their ordinals run from 0 to 2.
 */
package com.norlanex.mdt.sdk.bean;

/**
 * The servers the shell config names: its own, the ads', the events'.
 */
public enum HostKey {
    CONFIG,
    AD,
    EVENT
}
