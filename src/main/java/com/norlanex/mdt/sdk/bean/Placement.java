/*
 * Mutable holder for one placement's settings, filled through setters and read back through
 * getters, with toString rendering every field as a JSON-like object. The id is kept both as an
 * int and as a string, and setId keeps the two in step. The nested mplacements map is held only as
 * a read-only view of whatever map was last set.
 */
package com.norlanex.mdt.sdk.bean;

import java.util.Collections;
import java.util.Map;

public class Placement {
	private int type;
	private int pop_space;
	private int max_alert;
	private int weights;
	private String ic_url;
	/**
	 * Starts as the shared empty immutable map, so getMplacements never returns null before a
	 * setter runs. setMplacements wraps the given map in an unmodifiable view, and a null argument
	 * makes Collections.unmodifiableMap throw.
	 */
	private Map mplacements = Collections.emptyMap();
	/**
	 * Written only by setId, so until setId is called idStr is null while id is 0.
	 */
	private String idStr;
	private int id;
	private boolean admuing;
	private boolean gt;
	private int tg;
	private int max_impr;
	private int impr_interval;
	private int video_duration;
	private int video_skip;

	public int getIdInt() {
		return id;
	}

	public String getId() {
		return idStr;
	}

	/**
	 * Updates both forms of the id together; for example setId(42) makes getIdInt() return 42 and
	 * getId() return "42".
	 */
	public void setId(int id) {
		this.id = id;
		this.idStr = String.valueOf(id);
	}

	public boolean isGt() {
		return gt;
	}

	public void setGt(boolean gt) {
		this.gt = gt;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPop_space() {
		return pop_space;
	}

	public void setPop_space(int pop_space) {
		this.pop_space = pop_space;
	}

	public int getMax_alert() {
		return max_alert;
	}

	public void setMax_alert(int max_alert) {
		this.max_alert = max_alert;
	}

	public int getWeights() {
		return weights;
	}

	public void setWeights(int weights) {
		this.weights = weights;
	}

	public String getIc_url() {
		return ic_url;
	}

	public void setIc_url(String ic_url) {
		this.ic_url = ic_url;
	}

	public Map getMplacements() {
		return mplacements;
	}

	public void setMplacements(Map mplacements) {
		this.mplacements = Collections.unmodifiableMap(mplacements);
	}

	public boolean getAdmuing() {
		return admuing;
	}

	public void setAdmuing(boolean admuing) {
		this.admuing = admuing;
	}

	public int getTg() {
		return tg;
	}

	public void setTg(int tg) {
		this.tg = tg;
	}

	/**
	 * Every scalar field, numbers and booleans included, is written as a quoted string, for
	 * example "gt":"true". An unset ic_url prints as "null" inside quotes. mplacements is appended
	 * unquoted through the map's own toString, giving {} when empty.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// id comes from the int field and id_str from idStr, so before setId the output shows "0"
		// and "null" for them.
		builder.append("{\"id\":\"").append(id).append('\"');
		builder.append(", \"id_str\":\"").append(idStr).append('\"');
		builder.append(", \"tg\":\"").append(tg).append('\"');
		builder.append(", \"gt\":\"").append(gt).append('\"');
		builder.append(", \"admuing\":\"").append(admuing).append('\"');
		builder.append(", \"type\":\"").append(type).append('\"');
		builder.append(", \"pop_space\":\"").append(pop_space).append('\"');
		builder.append(", \"max_alert\":\"").append(max_alert).append('\"');
		builder.append(", \"weights\":\"").append(weights).append('\"');
		builder.append(", \"ic_url\":\"").append(ic_url).append('\"');
		builder.append(", \"video_duration\":\"").append(video_duration).append('\"');
		builder.append(", \"video_skip\":\"").append(video_skip).append('\"');
		builder.append(", \"max_impr\":\"").append(max_impr).append('\"');
		builder.append(", \"impr_interval\":\"").append(impr_interval).append('\"');
		builder.append(", \"mplacements\":").append(mplacements);
		builder.append('}');
		return builder.toString();
	}

	public void setVideo_duration(int video_duration) {
		this.video_duration = video_duration;
	}

	public int getVideo_duration() {
		return this.video_duration;
	}

	public void setVideo_skip(int video_skip) {
		this.video_skip = video_skip;
	}

	public int getVideo_skip() {
		return this.video_skip;
	}

	public int getMax_impr() {
		return this.max_impr;
	}
	public void setMax_impr(int max_impr) {
		this.max_impr = max_impr;
	}

	public int getImpr_interval() {
		return this.impr_interval;
	}
	public void setImpr_interval(int impr_interval) {
		this.impr_interval = impr_interval;
	}

}
