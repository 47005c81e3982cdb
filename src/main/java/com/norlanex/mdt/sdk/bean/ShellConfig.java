/*
 * Configuration bundle in which four maps (modules, mapps, placements and hosts) are each replaced
 * as a whole read-only view by their setters and then queried by key. Three fixed placements and a
 * set of scalar flags sit alongside them. setDebug decodes one bitmask into three booleans, so the
 * three debug getters reflect only the most recent setDebug call.
 */
package com.norlanex.mdt.sdk.bean;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class ShellConfig {
	
	/**
	 * Each map starts as the empty immutable map, so lookups return null and getAllAdconfigs
	 * returns an empty collection until the setters run.
	 */
	private Map modules = Collections.emptyMap();
	private Map mapps = Collections.emptyMap();
	private Map placements = Collections.emptyMap();
	private Map hosts = Collections.emptyMap();
	private Placement notificationPlacement;
	private Placement iconPlacement;
	private Placement popUpPlacement;
	private int max_alert;
	private int preloadTimeout;
	private int gtPid;
	private boolean allowVpn;
	private boolean allowAt;
	private int gtTg;
	private int debug;
	private boolean castDebug;
	private boolean atDebug;
	private boolean gtDebug;
	
	/**
	 * The value found under the name is cast to AdConfig, so an entry of another type raises
	 * ClassCastException here. An unknown name returns null.
	 */
	public AdConfig getAdConfig(String cname) {
		return (AdConfig)modules.get(cname);
	}

	public Collection getAllAdconfigs(){
		return modules.values();
	}
	
	public void setModules(Map modules) {
		this.modules = Collections.unmodifiableMap(modules);
	}
	
	public void setMapps(Map mapps) {
		this.mapps = Collections.unmodifiableMap(mapps);
	}
	
	public Map getMapps(){
		return mapps;
	}
	public void setPlacements(Map placements) {
		this.placements = Collections.unmodifiableMap(placements);
	}

	public void setHosts(Map hosts) {
		this.hosts = Collections.unmodifiableMap(hosts);
	}

	public Map getPlacements() {
		return placements;
	}

	/**
	 * Placements are looked up by Integer key, and the String overload below converts to that form
	 * before it looks up.
	 */
	public Placement getPlacement(Integer pid) {
		return (Placement)placements.get(pid);
	}
	/**
	 * Parses the text to an int and looks it up; for example "12" finds the entry under 12.
	 * Unparsable or null text is swallowed by the catch and yields null, for example "abc".
	 */
	public Placement getPlacement(String pid) {
		Placement result = null;
		try{
			result = (Placement)placements.get(Integer.parseInt(pid) );
		}catch(Exception e){
		}
		return result;
	}


	public String getHost(HostKey key) {
		return (String) hosts.get(key);
	}

	public void setGtPid(int gtPid) {
		this.gtPid = gtPid;		
	}

	public int getGtPid() {
		return this.gtPid;
	}

	/**
	 * Backed by the gtTg field; only the accessor name uses the underscore form.
	 */
	public int getGt_tg() {
		return gtTg;
		
	}
	
	public void setGt_tg(int tg) {
		this.gtTg = tg;
	}

	public Placement getNotificationPlacement() {
		return this.notificationPlacement;
	}

	public void setNotificationPlacement(Placement placement) {
		this.notificationPlacement = placement;
	}

	public Placement getIconPlacement() {
		return this.iconPlacement;
	}
	public void setIconPlacement(Placement placement) {
		this.iconPlacement = placement;
	}

	public Placement getPopUpPlacement(){
		return this.popUpPlacement;
	}

	public void setPopUpPlacement(Placement placement){
		this.popUpPlacement = placement;
	}

	public int getPreload_timeout() {
		return preloadTimeout;
	}

	public void setPreload_timeout(int preload_timeout) {
		this.preloadTimeout = preload_timeout;
	}

	public boolean isAllow_vpn() {
		return this.allowVpn;
	}
	
	public void setAllow_vpn(boolean vpn) {
		this.allowVpn = vpn;
	}

	public boolean isAllow_at() {
		return this.allowAt;
	}

	public void setAllow_at(boolean at) {
		this.allowAt = at;
	}

	public int getMax_alert() {
		return this.max_alert;
	}

	public void setMax_alert(int max_alert) {
		this.max_alert = max_alert;
	}

	/**
	 * Stores the raw mask and then splits it: bit 0 drives castDebug, bit 1 atDebug and bit 2
	 * gtDebug. For example debug 5, binary 101, turns on castDebug and gtDebug only. The order
	 * matters because hasDebugBit reads this.debug, which must already hold the new value.
	 */
	public void setDebug(int debug) {
		this.debug = debug;
		this.castDebug = hasDebugBit(0);
		this.atDebug = hasDebugBit(1);
		this.gtDebug = hasDebugBit(2);
	}

	/**
	 * The shift binds tighter than &, so this tests a single bit; for bit 1 the mask is 2, and a
	 * debug value of 6 gives a nonzero result.
	 */
	private boolean hasDebugBit(int bit) {
		return (this.debug & 1<<bit) != 0;
	}

	public boolean isCastDebug() {
		return this.castDebug;
	}
	public boolean isAtDebug() {
		return this.atDebug;
	}

	public boolean isGtDebug() {
		return this.gtDebug;
	}

}
