/*
 * Maps JSON objects onto beans by reflection, and beans back onto JSON. parseObject creates the
 * bean with its no-argument constructor and walks its class and each superclass. For every
 * non-static field whose name is a key with a non-null value, it converts the value with convert
 * and sets the field; convert recurses into parseObject for nested objects. parseList applies
 * parseObject to each array element, and toJson walks the fields the same way in the other
 * direction, formatting dates and recursing into nested beans.
 */
package com.fentevio.gt.qhstudent.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fills entity beans from the server's JSON by field name, and writes them back. A key that is
 * missing or JSON null leaves the field at its default. Dates travel as "yyyy-MM-dd HH:mm:ss" or
 * as milliseconds.
 */
public class JsonParser {

	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static <T> T parseObject(Class<T> type, JSONObject json) {
		if (json == null) {
			return null;
		}
		try {
			T bean = type.newInstance();
			// Subclass fields are visited before superclass ones, and the walk stops at Object so
			// Object's own fields are never touched.
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					// isNull is true for a missing key as well as for JSON null, so both cases
					// leave the field at the value the constructor gave it.
					if (Modifier.isStatic(field.getModifiers()) || json.isNull(field.getName())) {
						continue;
					}
					field.setAccessible(true);
					field.set(bean, convert(field.getType(), json.get(field.getName())));
				}
			}
			return bean;
		} catch (Exception e) {
			// Every failure, whether from instantiation, access, conversion or a type mismatch in
			// field.set, surfaces as one unchecked IllegalArgumentException that carries the
			// cause.
			throw new IllegalArgumentException("cannot parse " + type.getSimpleName() + " from " + json, e);
		}
	}

	/** A JSONArray gives one bean an element; anything else gives an empty list. */
	public static <T> List<T> parseList(Class<T> type, Object json) {
		List<T> list = new ArrayList<T>();
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			for (int i = 0; i < array.length(); i++) {
				// optJSONObject gives null for an element that is not an object, and parseObject
				// turns that into a null entry, so the list keeps one entry per element.
				list.add(parseObject(type, array.optJSONObject(i)));
			}
		}
		return list;
	}

	/**
	 * bean must not be null, because its class is read first.
	 */
	public static JSONObject toJson(Object bean) {
		JSONObject json = new JSONObject();
		try {
			for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					field.setAccessible(true);
					Object value = field.get(bean);
					if (value instanceof Date) {
						// Dates are written with the same pattern that convert parses, so a date
						// round-trips to the second and its milliseconds are dropped.
						value = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format((Date) value);
					} else if (value != null && !(value instanceof String || value instanceof Number
							|| value instanceof Boolean)) {
						// Any other non-null value is treated as a nested bean and written as a
						// nested object.
						value = toJson(value);
					}
					// JSONObject.put with a null value removes the key, so null fields are left
					// out of the output.
					json.put(field.getName(), value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static Object convert(Class<?> type, Object value) throws ParseException {
		if (type == String.class) {
			// Any JSON value becomes its string form; for example, the number 5 becomes "5".
			return value.toString();
		} else if (type == int.class || type == Integer.class) {
			// Numbers are narrowed as they are, while strings are first parsed by number; for
			// example, "12.7" read into an int field gives 12.
			return ((Number) number(value)).intValue();
		} else if (type == long.class || type == Long.class) {
			return ((Number) number(value)).longValue();
		} else if (type == double.class || type == Double.class) {
			return ((Number) number(value)).doubleValue();
		} else if (type == float.class || type == Float.class) {
			return ((Number) number(value)).floatValue();
		} else if (type == short.class || type == Short.class) {
			return ((Number) number(value)).shortValue();
		} else if (type == boolean.class || type == Boolean.class) {
			// A value that is not a Boolean is read from its text, so only "true", in any letter
			// case, gives true.
			return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
		} else if (type == BigDecimal.class) {
			return new BigDecimal(value.toString());
		} else if (type == Date.class) {
			// Numbers are taken as epoch milliseconds; any other value must match DATE_PATTERN or
			// a ParseException is thrown.
			return value instanceof Number ? new Date(((Number) value).longValue())
					: new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(value.toString());
		} else if (value instanceof JSONObject) {
			// A field of any other type takes a nested object as another bean.
			return parseObject(type, (JSONObject) value);
		}
		// Anything else is returned unchanged, so the field's type must accept the raw org.json
		// value.
		return value;
	}

	private static Object number(Object value) {
		// A non-numeric string makes BigDecimal throw NumberFormatException, which parseObject
		// then wraps.
		return value instanceof Number ? value : new BigDecimal(value.toString());
	}
}
