/*
 * Groups the messaging response bodies as static nested classes. The outer class neither extends
 * BaseResponse nor has fields, but each nested body extends it and so carries the timestamp.
 * Single messages and threads map straight to models, while lists of them sit one level down under
 * result.messages and result.threads.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;

import java.util.List;

@SuppressWarnings("unused")
public class MessagesResponse {

    public static class SendMessage extends BaseResponse {

        @SerializedName(value = "result")
        public Result result;

        /**
         * Holds one long id taken from the result object.
         */
        public static class Result {
            @SerializedName(value = "id")
            public long id;
        }

    }

    public static class GetMessage extends BaseResponse {

        @SerializedName(value = "result")
        public Message result;
    }

    public static class GetMessages extends BaseResponse {

        @SerializedName(value = "result")
        public Result result;

        public static class Result {
            @SerializedName(value = "messages")
            public List<Message> messages;
        }
    }

    public static class GetThread extends BaseResponse {

        @SerializedName(value = "result")
        public MessageThread result;
    }

    public static class GetThreads extends BaseResponse {

        @SerializedName(value = "result")
        public Result result;

        public static class Result {
            @SerializedName(value = "threads")
            public List<MessageThread> threads;
        }
    }

}
