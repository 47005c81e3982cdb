/*
 * Builds and parses URL query strings as an ordered list of name/value pairs. p appends pairs
 * fluently, and format URL-encodes each part and joins the pairs as name=value separated by '&'.
 * parse and from go the other way, decoding a query string into the same kind of pair list.
 */
package com.norlanex.mdt.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ParamsBuilder{
	private List params;

	public ParamsBuilder() {
		this.params = new ArrayList();
	}

	/**
	 * The argument only sets the initial capacity of the list.
	 */
	public ParamsBuilder(int i) {
		this.params = new ArrayList(i);
	}

	/**
	 * Keeps the given list itself, so later p calls add to the caller's list.
	 */
	public ParamsBuilder(List paramList) {
		this.params = paramList;
	}

	public ParamsBuilder p(String name, Object value) {
		this.params.add(new Param(name, value));
		return this;
	}


	public String format(String value) {
		return format(this.params, value);
	}

	/**
	 * The second argument is the charset name passed to URLEncoder, not a parameter value. For
	 * example, the pairs (a, "1 2") and (b, null) in UTF-8 give "a=1+2&b". An unknown charset name
	 * is rethrown as a RuntimeException.
	 */
	public static String format(List paramList, String value) {
		try {
			Param param;
			StringBuilder sbBuilder = new StringBuilder();
			for (Iterator it = paramList.iterator(); it.hasNext();) {
				param = (Param) it.next();
				String name = URLEncoder.encode(param.name, value);
				String str = param.value == null ? null : URLEncoder.encode(param.value, value);
				if (sbBuilder.length() > 0) {
					sbBuilder.append('&');
				}
				sbBuilder.append(name);
				if (str != null) {
					sbBuilder.append('=').append(str);
				}
			}
			return sbBuilder.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public String format() {
		return format("UTF-8");
	}

	private static class Param {
		private final String name;
		private final String value;

		private Param(String name, Object value) {
			this.name = name;
			// A null value stays null, so format writes the name alone.
			this.value = value == null ? null : String.valueOf(value);
		}
	}

	// a '%' not followed by two hex digits
	private static final Pattern invalidPercentPattern = Pattern.compile("(?i)%(?![\\da-f]{2})");

	public static ParamsBuilder from(String string) {
		return new ParamsBuilder(parse(string));
	}

	public static List parse(String query) {
		// Stray '%' signs are escaped to %25 first so URLDecoder accepts them; for example "x=50%"
		// decodes to the value "50%", while "%41" is left for normal decoding. The -1 limit keeps
		// empty trailing parts, so "a&" yields a second pair with an empty name.
		String[] parts = invalidPercentPattern.matcher(query).replaceAll("%25").split("&", -1);
		List params = new ArrayList(parts.length);
		for (String param : parts) {
			String name;
			String value;
			// Only the first separator found by indexOf splits the part, so anything after it
			// stays in the value. A part without the separator gets a null value.
			int idx = param.indexOf(61);
			if (idx == -1) {
				name = param;
				value = null;
			} else {
				name = param.substring(0, idx);
				value = param.substring(idx + 1);
			}
			try {
				params.add(new Param(URLDecoder.decode(name, "UTF-8"), value == null ? null : URLDecoder.decode(value, "UTF-8")));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		return params;
	}

	public List params() {
		return params;
	}

}
