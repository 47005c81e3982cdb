package com.norlanex.mdt.sdk.bean;

/**
 * The ad settings of one module of the shell config.
 */
public class AdConfig {
}
