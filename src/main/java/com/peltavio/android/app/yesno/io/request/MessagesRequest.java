/*
 * Groups the messaging request bodies as static nested classes that Gson serializes independently;
 * the outer class has no fields. Several of these bodies fill only one of two alternative keys and
 * leave the other null.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class MessagesRequest {

    public static class RejectThread {

        @SerializedName(value = "thread_id")
        public long threadId;

        public RejectThread(long threadId) {
            this.threadId = threadId;
        }

    }

    public static class AcceptThread {

        @SerializedName(value = "thread_id")
        public long threadId;

        public AcceptThread(long threadId) {
            this.threadId = threadId;
        }

    }

    public static class SendMessage {

        @SerializedName(value = "thread_id")
        public long threadId;

        @SerializedName(value = "text")
        public String text;

        /**
         * Set by the caller; this class does not inspect the text to derive it.
         */
        @SerializedName(value = "contains_url")
        public boolean containsUrl;

        public SendMessage(long threadId, String text, boolean containsUrl) {
            this.threadId = threadId;
            this.text = text;
            this.containsUrl = containsUrl;
        }
    }

    public static class GetMessage {

        @SerializedName(value = "message_id")
        public long messageId;

        public GetMessage(long messageId) {
            this.messageId = messageId;
        }
    }

    public static class GetMessages {
        @SerializedName(value = "thread_id")
        public long threadId;

        /**
         * Boxed so that the lastFetch constructor leaves it null; the other constructor autoboxes
         * its long argument.
         */
        @SerializedName(value = "message_id")
        public Long messageId;

        /**
         * The page size defaults to 50, and neither constructor changes it.
         */
        @SerializedName(value = "limit")
        public int limit = 50;

        @SerializedName(value = "last_fetch")
        public String lastFetch;

        /**
         * Sets only messageId and leaves lastFetch null.
         */
        public GetMessages(long threadId, long messageId) {
            this.threadId = threadId;
            this.messageId = messageId;
        }

        public GetMessages(long threadId, String lastFetch) {
            this.threadId = threadId;
            this.lastFetch = lastFetch;
        }
    }

    public static class GetThreads {
        @SerializedName(value = "last_fetch")
        public String lastFetch;

        @SerializedName(value = "status")
        public String status;

        /**
         * Defaults to 1000, and no constructor overrides it.
         */
        @SerializedName(value = "limit")
        public int limit = 1000;

        public GetThreads(String lastFetch, String status) {
            this.lastFetch = lastFetch;
            this.status = status;
        }
    }

    public static class GetThread {

        /**
         * Both ids are boxed, and each way of building this object sets at most one of them,
         * leaving the other null.
         */
        @SerializedName(value = "recipient_id")
        public Long recipientId;

        @SerializedName(value = "thread_id")
        public Long threadId;

        public GetThread() {
        }

        public GetThread(long recipientId) {
            this.recipientId = recipientId;
        }

        /**
         * A factory rather than a constructor because GetThread(long) already takes a recipient
         * id, and a second constructor taking a long would not compile.
         */
        public static GetThread forThreadId(long threadId) {
            GetThread request = new GetThread();
            request.threadId = threadId;
            return request;
        }
    }
}
