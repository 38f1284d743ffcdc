/*
 * Plain holder for a decoded push payload, with no logic beyond PushMessage's toString. The
 * command classes read it field by field, each using a subset: question and user ids, the follower
 * id string, the nested chat message or the trophy index.
 */
package com.peltavio.android.app.yesno.gcm;

public class PushNotification {

    public static class PushMessage {
        public long id;
        public long threadId;
        public String text;
        public String authorNickname;
        public long authorId;
        public String created;
        public String threadStatus;
        public Boolean containsUrl;

        @Override
        public String toString() {
            return "PushMessage{" +
                    "id=" + id +
                    ", threadId=" + threadId +
                    ", text='" + text + '\'' +
                    ", authorNickname='" + authorNickname + '\'' +
                    ", authorId=" + authorId +
                    ", created='" + created + '\'' +
                    ", threadStatus='" + threadStatus + '\'' +
                    ", containsUrl=" + containsUrl +
                    '}';
        }
    }

    public long questionId;
    public long userId;
    /**
     * Kept as a String; FollowerCommand converts it with Long.parseLong, which throws on null or
     * non-numeric text.
     */
    public String followerId;
    public String text;
    public String category;
    public PushMessage message;
    public Integer trophyIndex;
}
