/*
 * Process-wide registry that maps event keys to lists of handlers. addEvent appends a handler
 * under a key, invokeEventCallback runs every handler for a key in the order they were added, and
 * clean drops all registrations. The map is a plain HashMap, and getInstance is the only
 * synchronized method.
 */
package com.norlanex.mdt.sdk.shell;

import android.content.Context;

import com.norlanex.mdt.sdk.extra.IEventCallback;
import com.norlanex.mdt.sdk.extra.IEventHandler;
import com.norlanex.mdt.sdk.util.ADLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventManager {
	
	private static final EventManager instance = new EventManager();
	
	private Map events = new HashMap();
	
	public static synchronized EventManager getInstance() {
		
		return instance;
	}
	
	public void addEvent(String key, IEventHandler handler) {
		ADLogger.d(String.format("add new event %s", key));
		List hlist;
		// Duplicates are not filtered, so adding the same handler twice makes it run twice for
		// that key.
		if (events.containsKey(key)) {
			hlist = (List) events.get(key);
			if (hlist != null) {
				hlist.add(handler);
			}
		} else {
			hlist = new ArrayList();
			hlist.add(handler);
			events.put(key, hlist);
		}
	}
	
	public void invokeEventCallback(String key, Context ctx, IEventCallback callback, Object... params) {
		ADLogger.d(String.format("invoke event key %s", key));
		List hlist = null;
		if (events.containsKey(key)) {
			hlist = (List) events.get(key);
		}
		// For an unregistered key nothing runs and the callback is never passed on.
		if (hlist == null) {
			ADLogger.d("empty list return");
		} else {
			for (IEventHandler h : (List<IEventHandler>) hlist) {
				h.onAction(ctx, key, callback, params);
			}
		}
	}
	
	public void clean() {
		
		this.events.clear();
	}
}
