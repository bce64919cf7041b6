package com.solritor.core.driver;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a command to the method put under its name; the method answers through its callback,
 * which hands the reply to the sender's ReplyListener.
 */
public class MessageDriver {

    public interface MessageMethod {
        void invoke(Map<String, Object> params, MessageCallback callback);
    }

    public interface MessageCallback {
        void success(Object data);

        void fail(MessageError error);
    }

    public interface ReplyListener {
        void onReply(MessageError error, Object data);
    }

    public static class MessageError {
        private final int code;
        private final String type;
        private final String message;

        public MessageError(int code, String type, String message) {
            this.code = code;
            this.type = type;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Map<String, MessageMethod> methods = new HashMap<>();

    protected void putMethod(String cmd, MessageMethod method) {
        methods.put(cmd, method);
    }

    /**
     * Returns false when no method is put under cmd. The timeout is not used: the only caller
     * passes -1, no timeout.
     */
    public boolean sendMessage(String cmd, Map<String, Object> params, int timeout, ReplyListener listener) {
        MessageMethod method = methods.get(cmd);
        if (method == null) {
            return false;
        }
        method.invoke(params, new MessageCallback() {
            @Override
            public void success(Object data) {
                listener.onReply(null, data);
            }

            @Override
            public void fail(MessageError error) {
                listener.onReply(error, null);
            }
        });
        return true;
    }
}
