package com.norlanex.mdt.sdk.bean;

/**
 * A mediation placement, drawn by weight among its peers.
 */
public class MPlacement {
}
