/*
 * Static protobuf reflection helpers that find fields by name and throw IllegalArgumentException
 * for an unknown name, so a misspelt field fails at once instead of reading a default. get turns
 * enum values into numbers and ByteStrings into byte[]; msg builds on get for nested messages, and
 * list reads repeated fields.
 */
package com.sydevia.thinker.sa.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import java.util.List;

/**
 * Reads fields of answer messages by their names in the protocol (see the JData/JBusiness
 * descriptors). Enums come back as their numbers and bytes as byte[].
 */
public final class Wire {

	private Wire() {
	}

	static FieldDescriptor field(Descriptor type, String name) {
		// ServerRequest uses this lookup too, both to build requests and to read answers.
		FieldDescriptor fd = type.findFieldByName(name);
		if (fd == null) {
			throw new IllegalArgumentException(type.getName() + " has no field " + name);
		}
		return fd;
	}

	/** The value of a single field; null for an unset message field or a null message. */
	public static Object get(Message m, String field) {
		if (m == null) {
			return null;
		}
		FieldDescriptor fd = field(m.getDescriptorForType(), field);
		// An unset singular message field gives null instead of the default empty instance, so
		// callers can test for presence; scalar fields give their default, such as 0.
		if (fd.getJavaType() == FieldDescriptor.JavaType.MESSAGE && !fd.isRepeated() && !m.hasField(fd)) {
			return null;
		}
		Object v = m.getField(fd);
		if (v instanceof EnumValueDescriptor) {
			return ((EnumValueDescriptor) v).getNumber();
		}
		if (v instanceof ByteString) {
			return ((ByteString) v).toByteArray();
		}
		return v;
	}

	/** The elements of a repeated field (an empty list when there are none). */
	public static List<?> list(Message m, String field) {
		// Unlike get, this has no null check, so a null message throws here.
		return (List<?>) m.getField(field(m.getDescriptorForType(), field));
	}

	/** A message field, or null when it is not set. */
	public static DynamicMessage msg(Message m, String field) {
		return (DynamicMessage) get(m, field);
	}
}
