/*
 * Builds and sends one protobuf request. The constructor looks up the request and answer message
 * types for its FeedRequestType in a name table, set and add fill a DynamicMessage builder, and
 * send runs the socket exchange on a daemon thread. The exchange writes the frame and reads the
 * answer. It maps the response number to an errCode, converts the body through the overridable
 * convert, and deliver posts the result to the main looper. GET_IMAGE connects to the file server
 * and every other type to the main server; both addresses come from PrefsStore.
 */
package com.sydevia.thinker.sa.net;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.BusinessProto;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.request.FeedResultCallback;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One request to the server over its own TCP connection. The body is a DynamicMessage of the
 * JBusiness request message of the type; the frame is: int32 MessageType number, int64 uid (0 when
 * logged out), int32 length, body. The answer is: int32 ResponseType number, int32 length, body.
 * It runs on a background thread and posts onRequestResult(id, errCode, type, result) to the main
 * looper.
 */
public class ServerRequest {

	/** MessageType, request message, answer message ("-" when the answer has no body). */
	private static final String[] MESSAGES = {
		"GET_FEEDS JGetFeedsIdReq JGetFeedsIdRsp", "GET_HOT JGetHotIdReq JGetHotIdRsp",
		"GET_NEW JGetNewIdReq JGetNewIdRsp", "GET_BRIEF_CONTENT JGetBriefContentReq JGetBriefContentRsp",
		"GET_CONTENT_DETAIL JGetContentDetailReq JGetContentDetailRsp", "GET_IMAGE JGetImageReq JGetImageRsp",
		"GET_COMMENT JGetCommentReq JGetCommentRsp", "SEND_COMMENT JSendCommentReq JSendCommentRsp",
		"PREFERENCE JPreferenceReq JPreferenceRsp", "COMMENT_REPORT JCommentReportReq -",
		"GET_CATEGORY_USER JGetUserByCategoryReq JGetUserByCategoryRsp", "FOLLOW JFollowReq JFollowRsp",
		"DEL_FOLLOW JDelFollowReq JDelFollowRsp", "LOGIN JLoginReq CLoginRsp",
		"GET_TA_INFO JGetTaInfoReq JGetTaInfoRsp", "GET_TA_CONTENT JGetTaContentReq JGetTaContentRsp",
		"GET_TA_UP_CONTENT JGetTaUpContentReq JGetTaUpContentRsp", "GET_TA_FOLLOW JGetTaFollowReq JGetTaFollowRsp",
		"GET_TA_FANS JGetTaFansReq JGetTaFansRsp", "GET_MY_COMMENT JGetMyCommentReq JGetMyCommentRsp",
		"DEL_COMMENT JDelCommentReq JDelCommentRsp", "GET_NOTIFY_COUNT JGetNotifyCountReq JGetNotifyCountRsp",
		"GET_SYS_NOTIFY JGetSysNotifyReq JGetSysNotifyRsp",
	};

	/**
	 * Used for both the connect timeout and the read timeout, 10 seconds each.
	 */
	private static final int TIMEOUT_MS = 10000;

	protected final FeedRequestType type;
	protected final FeedResultCallback callback;
	protected final DynamicMessage.Builder body;
	/**
	 * Null when the table marks the answer with -, so a success then carries a null result.
	 */
	private final Descriptor answerType;

	public ServerRequest(FeedRequestType type, FeedResultCallback callback) {
		this.type = type;
		this.callback = callback;
		String[] names = null;
		// The trailing space makes the match exact on the whole name, so a name that is a prefix
		// of another cannot pick the longer line. The loop does not stop at a match, so a
		// duplicate entry would win as the last one.
		for (String line : MESSAGES) {
			if (line.startsWith(type.name() + " ")) {
				names = line.split(" ");
			}
		}
		if (names == null) {
			// A type missing from the table fails here, before any field can be set.
			throw new IllegalArgumentException("no request message for " + type);
		}
		// The request and answer types are found by message name in the BusinessProto file
		// descriptor.
		this.body = DynamicMessage.newBuilder(BusinessProto.getDescriptor().findMessageTypeByName(names[1]));
		this.answerType = "-".equals(names[2]) ? null : BusinessProto.getDescriptor().findMessageTypeByName(names[2]);
	}

	/** Sets a field of the request message; a List (or null) replaces a repeated field. */
	public ServerRequest set(String field, Object value) {
		FieldDescriptor fd = Wire.field(this.body.getDescriptorForType(), field);
		// Clearing first makes set replace the old value: a null value just clears the field, and
		// a List replaces every element of a repeated field.
		this.body.clearField(fd);
		if (value instanceof Iterable && fd.isRepeated()) {
			for (Object v : (Iterable<?>) value) {
				this.body.addRepeatedField(fd, toField(fd, v));
			}
		} else if (value != null) {
			this.body.setField(fd, toField(fd, value));
		}
		return this;
	}

	/** Adds one element to a repeated field. */
	public ServerRequest add(String field, Object value) {
		FieldDescriptor fd = Wire.field(this.body.getDescriptorForType(), field);
		// Unlike set, this never clears, so repeated calls add up; protobuf rejects it for a field
		// that is not repeated.
		this.body.addRepeatedField(fd, toField(fd, value));
		return this;
	}

	private static Object toField(FieldDescriptor fd, Object v) {
		// Turns loose Java values into what DynamicMessage accepts: any Number for int64 and int32
		// fields, an enum given by number or by name, and byte[] copied into a ByteString; other
		// values pass unchanged. Example: an Integer 0 for an int64 field becomes 0L.
		switch (fd.getJavaType()) {
		case LONG:
			return ((Number) v).longValue();
		case INT:
			return ((Number) v).intValue();
		case ENUM:
			// An unknown enum number or name gives null here.
			return v instanceof Number ? fd.getEnumType().findValueByNumber(((Number) v).intValue())
					: fd.getEnumType().findValueByName(v.toString());
		case BYTE_STRING:
			return v instanceof byte[] ? ByteString.copyFrom((byte[]) v) : v;
		default:
			return v;
		}
	}

	/** Sends the request on a background thread; id comes back in onRequestResult. */
	public void send(final long id) {
		// Each request gets its own thread named after the type. The builder is read on that
		// thread, so set and add belong before send.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				exchange(id);
			}
		}, "request-" + this.type);
		// A daemon thread, so a request still blocked on the socket does not keep the process
		// alive.
		t.setDaemon(true);
		t.start();
	}

	private void exchange(final long id) {
		// Starts at -1, the value for any failure, including a response number other than 1, 2 or
		// 10.
		int errCode = -1;
		Object result = null;
		Socket socket = new Socket();
		try {
			PrefsStore prefs = PrefsStore.instance;
			boolean file = this.type == FeedRequestType.GET_IMAGE;
			socket.connect(new InetSocketAddress(file ? prefs.getFileServer() : prefs.getServerIp(),
					file ? prefs.getFilePort() : prefs.getServerPort()), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			// buildPartial skips the required-field check, so an incomplete body is still sent.
			byte[] data = this.body.buildPartial().toByteArray();
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// Frame order is type number, uid, body length, body; the reader on the other end
			// depends on this order.
			out.writeInt(this.type.getNumber());
			out.writeLong(UserSession.current.getUid());
			out.writeInt(data.length);
			out.write(data);
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			int response = in.readInt();
			// The answer length is read straight from the stream, and readFully then blocks until
			// that many bytes arrive or the read timeout fires.
			byte[] answer = new byte[in.readInt()];
			in.readFully(answer);
			// Response 1 maps to errCode 0 with the converted body, 10 to 1 and 2 to 2, both with
			// a null result.
			if (response == 1) {
				if (this.answerType != null) {
					result = convert(DynamicMessage.newBuilder(this.answerType).mergeFrom(answer).buildPartial());
				}
				errCode = 0;
			} else if (response == 10) {
				errCode = 1;
			} else if (response == 2) {
				errCode = 2;
			}
		} catch (Exception e) {
			// Any exception, such as a timeout, a failed connect or a parse error in convert,
			// gives -1 and drops any partial result.
			errCode = -1;
			result = null;
		} finally {
			try {
				// Closed in finally, so the socket is released on both success and failure.
				socket.close();
			} catch (Exception e) {
				// closing a failed socket
			}
		}
		// Runs once per send, after the socket is closed, whatever the outcome.
		deliver(id, errCode, result);
	}

	private void deliver(final long id, final int errCode, final Object result) {
		// With no callback, the answer is discarded.
		if (this.callback == null) {
			return;
		}
		// Posting to the main looper makes callbacks run on the UI thread, whichever thread sent
		// the request.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onRequestResult(id, errCode, type, result);
			}
		});
	}

	/** Turns a successful answer into the result handed to the callback; by default the message. */
	protected Object convert(DynamicMessage answer) {
		// Subclasses override this to wrap the message; it runs on the background thread.
		return answer;
	}
}
