// Stands in for the YesNo API server's data: the accounts, follows, questions, answers, comments,
// locations, threads and messages that ApiServer holds in memory, and the YesNoAPI methods over them.
// Every answer is the JSON of the app's io/response and model classes, as the account asking sees it.
package com.peltavio.android.app.yesno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.peltavio.android.app.yesno.server.ApiServer.format;
import static com.peltavio.android.app.yesno.server.ApiServer.parse;

class Store {
    static class Account {
        long id;
        String phone, nickname, firstName, lastName, photo, gender;
        Date birthDate;
        Integer code;
        boolean verified, complete;
        final Set<Long> following = new LinkedHashSet<>();
        final Map<Long, Date> trophies = new LinkedHashMap<>();
    }

    static class Ask {
        long id, authorId;
        String text, link, photo;
        Date created = new Date();
        boolean twitter, facebook;
        Integer locationId;
        final Set<Long> recipients = new LinkedHashSet<>();
        final List<Integer> categories = new ArrayList<>();
        final Map<Long, String> answers = new LinkedHashMap<>();
        final Map<Long, Date> readOn = new LinkedHashMap<>();
        final Set<Long> reportedBy = new LinkedHashSet<>();
        int unreadAnswers, commentCount;
    }

    static class Note {
        long id, questionId, authorId;
        String text;
        Date created = new Date();
    }

    static class Place {
        final int id;
        final String name;
        final double latitude, longitude, radius;
        final Long parentId;

        Place(int id, String name, double latitude, double longitude, double radius, Long parentId) {
            this.id = id;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.parentId = parentId;
        }
    }

    static class Chat {
        long id, creatorId, recipientId;
        String status = "pending";
        Date created = new Date(), updated = new Date();
        final List<Msg> messages = new ArrayList<>();
    }

    static class Msg {
        long id, threadId, userId;
        String text;
        boolean containsUrl;
        Date created = new Date(), readOn;
    }

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> sessions = new LinkedHashMap<>();
    final Map<Long, Ask> questions = new LinkedHashMap<>();
    final Map<Long, Note> comments = new LinkedHashMap<>();
    final Map<Integer, Place> locations = new LinkedHashMap<>();
    final Map<Long, Chat> threads = new LinkedHashMap<>();
    final Map<String, Long> tagIds = new LinkedHashMap<>();
    private final Random random = new Random();
    private final String baseUrl;
    private static long nextId = 1; // shared by the stores of reset(), so an id is never given twice

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) return account;
        }
        return null;
    }

    JsonElement call(String method, JsonObject r, Account me) {
        switch (method) {
            case "login": return login(str(r, "phone"));
            case "verifyPhone": return new JsonPrimitive(verify(str(r, "phone"), (int) num(r, "code", -1)));
            case "getProfile": return profileJson(me);
            case "checkUsername": return new JsonPrimitive(taken(str(r, "username"), me));
            case "updateProfile": return new JsonPrimitive(updateProfile(r, me));
            case "deleteAccount": return new JsonPrimitive(deleteAccount(me));
            case "followUser": return follow(me, user(num(r, "user_id", 0)), true);
            case "unfollowUser": return follow(me, user(num(r, "user_id", 0)), false);
            case "getFollowings": return users(me, u -> me.following.contains(u.id));
            case "getFollowers": return users(me, u -> u.following.contains(me.id));
            case "searchUsers": return users(me, u -> u != me && matches(u, str(r, "query")));
            case "earnTrophy": me.trophies.putIfAbsent(num(r, "trophy_id", 0), new Date()); return new JsonPrimitive(true);
            case "getLocations": return getLocations(dbl(r, "latitude"), dbl(r, "longitude"));
            case "createQuestion": return createQuestion(r, me);
            case "getQuestion": return questionJson(question(num(r, "id", 0)), me, null);
            case "getQuestions": return getQuestions(r, me);
            case "answerQuestion": return answer(question(num(r, "question_id", 0)), str(r, "text"), me);
            case "readQuestion": return read(question(num(r, "questionId", 0)), me);
            case "reportUser": question(num(r, "question_id", 0)).reportedBy.add(me.id); return new JsonPrimitive(true);
            case "getComments": return getComments(r, me);
            case "createComment": return createComment(r, me);
            case "trending": return trending();
            case "search": return search(str(r, "query"), me);
            case "getThread": return threadJson(getThread(r, me), me);
            case "getThreads": return getThreads(r, me);
            case "getMessages": return getMessages(r, me);
            case "getMessage": return getMessage(num(r, "message_id", 0), me);
            case "sendMessage": return sendMessage(r, me);
            case "acceptThread": return setStatus(thread(num(r, "thread_id", 0), me), "active", me);
            case "rejectThread": return setStatus(thread(num(r, "thread_id", 0), me), "rejected", me);
            default: throw new ApiServer.ApiError(404, "No method " + method);
        }
    }

    // Accounts

    JsonObject login(String phone) {
        if (phone == null || phone.isEmpty()) throw new ApiServer.ApiError(400, "No phone number");
        Account account = byPhone(phone);
        if (account == null) {
            account = new Account();
            account.id = nextId++;
            account.phone = phone;
            accounts.put(account.id, account);
        }
        account.code = 1000 + random.nextInt(9000);
        System.out.println("YesNo API stand-in: SMS code for " + phone + ": " + account.code);
        JsonObject result = new JsonObject();
        result.addProperty("id", account.id);
        result.addProperty("new_registration", !account.verified);
        result.addProperty("incomplete_profile", !account.complete);
        return result;
    }

    String verify(String phone, int code) {
        Account account = phone != null ? byPhone(phone) : null;
        if (account == null || account.code == null || account.code != code) {
            throw new ApiServer.ApiError(400, "Wrong code");
        }
        account.code = null;
        account.verified = true;
        String uuid = UUID.randomUUID().toString();
        sessions.put(uuid, account.id);
        return uuid;
    }

    boolean taken(String username, Account me) {
        for (Account account : accounts.values()) {
            if (account != me && username != null && username.equalsIgnoreCase(account.nickname)) return true;
        }
        return false;
    }

    boolean updateProfile(JsonObject r, Account me) {
        String username = str(r, "username");
        if (taken(username, me)) return false;
        if (username != null) me.nickname = username;
        if (r.has("firstname")) me.firstName = str(r, "firstname");
        if (r.has("lastname")) me.lastName = str(r, "lastname");
        if (r.has("photo")) me.photo = str(r, "photo");
        if (r.has("gender")) me.gender = str(r, "gender");
        if (r.has("birth_date")) me.birthDate = parse(str(r, "birth_date"), "yyyy-MM-dd");
        if (num(r, "complete_profile", 0) == 1) me.complete = true;
        return true;
    }

    boolean deleteAccount(Account me) {
        accounts.remove(me.id);
        sessions.values().removeIf(id -> id == me.id);
        questions.values().removeIf(q -> q.authorId == me.id);
        threads.values().removeIf(t -> t.creatorId == me.id || t.recipientId == me.id);
        for (Account account : accounts.values()) account.following.remove(me.id);
        return true;
    }

    JsonElement follow(Account me, Account other, boolean follow) {
        if (other == me) throw new ApiServer.ApiError(400, "Cannot follow oneself");
        if (follow) me.following.add(other.id); else me.following.remove(other.id);
        return new JsonPrimitive(true);
    }

    Account user(long id) {
        Account account = accounts.get(id);
        if (account == null) throw new ApiServer.ApiError(404, "No user " + id);
        return account;
    }

    JsonArray users(Account me, Predicate<Account> filter) {
        JsonArray array = new JsonArray();
        for (Account account : accounts.values()) {
            if (filter.test(account)) array.add(userJson(account, me));
        }
        return array;
    }

    static boolean matches(Account u, String query) {
        String q = query == null ? "" : query.toLowerCase();
        for (String s : new String[]{u.nickname, u.firstName, u.lastName}) {
            if (s != null && s.toLowerCase().contains(q)) return true;
        }
        return false;
    }

    /** Points: one per answer given. */
    int score(Account account) {
        int score = 0;
        for (Ask q : questions.values()) if (q.answers.containsKey(account.id)) score++;
        return score;
    }

    JsonObject userJson(Account u, Account me) {
        JsonObject o = person(u);
        o.addProperty("i_follow", me != null && me.following.contains(u.id));
        o.addProperty("is_follower", me != null && u.following.contains(me.id));
        int unread = 0;
        for (Ask q : questions.values()) {
            if (me != null && q.authorId == u.id && q.recipients.contains(me.id) && !q.readOn.containsKey(me.id)) unread++;
        }
        o.addProperty("new_question", unread);
        return o;
    }

    JsonObject profileJson(Account me) {
        JsonObject o = person(me);
        int unreadQuestions = 0, unreadAnswers = 0;
        for (Ask q : questions.values()) {
            if (q.recipients.contains(me.id) && !q.readOn.containsKey(me.id)) unreadQuestions++;
            if (q.authorId == me.id && q.unreadAnswers > 0) unreadAnswers++;
        }
        o.addProperty("unread_questions", unreadQuestions);
        o.addProperty("unread_answers", unreadAnswers);
        JsonArray trophies = new JsonArray();
        for (Map.Entry<Long, Date> trophy : me.trophies.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("trophy_id", trophy.getKey());
            t.addProperty("completed_at", format(trophy.getValue()));
            trophies.add(t);
        }
        o.add("trophies", trophies);
        return o;
    }

    private JsonObject person(Account u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("firstname", u.firstName);
        o.addProperty("lastname", u.lastName);
        o.addProperty("nickname", u.nickname);
        o.addProperty("score", score(u));
        o.addProperty("photo", u.photo);
        o.addProperty("gender", u.gender);
        o.addProperty("birth_date", format(u.birthDate));
        return o;
    }

    // Locations

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The locations whose radius holds the point. */
    JsonArray getLocations(double latitude, double longitude) {
        JsonArray array = new JsonArray();
        for (Place place : locations.values()) {
            if (distanceKm(latitude, longitude, place.latitude, place.longitude) <= place.radius) {
                JsonObject o = new JsonObject();
                o.addProperty("location_id", place.id);
                o.addProperty("location_name", place.name);
                o.addProperty("latitude", place.latitude);
                o.addProperty("longitude", place.longitude);
                o.addProperty("radius", place.radius);
                o.addProperty("in_location", true);
                o.addProperty("parent_id", place.parentId);
                array.add(o);
            }
        }
        return array;
    }

    /** True when the location is the given one or lies inside it. */
    boolean within(Integer locationId, int areaId) {
        for (Integer id = locationId; id != null; ) {
            if (id == areaId) return true;
            Place place = locations.get(id);
            id = place != null && place.parentId != null ? (int) (long) place.parentId : null;
        }
        return false;
    }

    /** The smallest location whose radius holds the point, or null. */
    Integer locate(double latitude, double longitude) {
        Place best = null;
        for (Place place : locations.values()) {
            if (distanceKm(latitude, longitude, place.latitude, place.longitude) <= place.radius
                    && (best == null || place.radius < best.radius)) best = place;
        }
        return best != null ? best.id : null;
    }

    // Questions

    Ask question(long id) {
        Ask q = questions.get(id);
        if (q == null) throw new ApiServer.ApiError(404, "No question " + id);
        return q;
    }

    JsonObject createQuestion(JsonObject r, Account me) {
        Ask q = new Ask();
        q.id = nextId++;
        q.authorId = me.id;
        q.text = str(r, "text");
        if (q.text == null || q.text.trim().isEmpty()) throw new ApiServer.ApiError(400, "No text");
        q.photo = str(r, "photo");
        q.link = str(r, "link");
        q.twitter = bool(r, "twitter_question");
        q.facebook = bool(r, "facebook_question");
        if (r.has("recipients")) {
            for (JsonElement id : r.getAsJsonArray("recipients")) {
                if (accounts.containsKey(id.getAsLong()) && id.getAsLong() != me.id) q.recipients.add(id.getAsLong());
            }
        }
        if (r.has("location_id")) {
            q.locationId = (int) num(r, "location_id", 0);
        } else if (r.has("latitude") && r.has("longitude")) {
            q.locationId = locate(dbl(r, "latitude"), dbl(r, "longitude"));
        }
        if (r.has("category_id")) {
            for (JsonElement id : r.getAsJsonArray("category_id")) q.categories.add(id.getAsInt());
        }
        questions.put(q.id, q);
        JsonObject result = new JsonObject();
        result.addProperty("id", q.id);
        result.addProperty("sharelink", baseUrl + "q/" + q.id);
        return result;
    }

    /** A question as the account sees it (a received one without its author); type null gives its type for that account. */
    JsonObject questionJson(Ask q, Account me, String type) {
        if (type == null) {
            type = q.authorId == me.id ? "my_questions" : q.recipients.contains(me.id) ? "received" : "local_questions";
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("text", q.text);
        o.addProperty("created", format(q.created));
        o.addProperty("link", q.link);
        o.addProperty("photo", q.photo);
        JsonArray responses = new JsonArray();
        int yes = 0, no = 0;
        for (Map.Entry<Long, String> answer : q.answers.entrySet()) {
            Account who = accounts.get(answer.getKey());
            if (answer.getValue().equals("yes")) yes++; else no++;
            if (who == null) continue;
            JsonObject response = new JsonObject();
            response.addProperty("answer", answer.getValue());
            response.add("profile", userJson(who, me));
            responses.add(response);
        }
        o.add("responses", responses);
        o.addProperty("type", type);
        o.addProperty("my_answer", q.answers.get(me.id));
        o.addProperty("location_id", q.locationId);
        Account author = accounts.get(q.authorId);
        if (author != null && !"received".equals(type)) o.add("author", userJson(author, me));
        o.addProperty("twitter_question", q.twitter);
        o.addProperty("facebook_question", q.facebook);
        o.addProperty("featured", false);
        o.addProperty("reported", q.reportedBy.contains(me.id));
        o.addProperty("recipient_count", q.recipients.size());
        o.addProperty("comment_count", q.commentCount);
        o.addProperty("yes_count", yes);
        o.addProperty("no_count", no);
        o.addProperty("unread_answers", q.authorId == me.id ? q.unreadAnswers : 0);
        o.addProperty("read_on", format(q.readOn.get(me.id)));
        JsonArray categories = new JsonArray();
        for (Integer id : q.categories) {
            JsonObject category = new JsonObject();
            category.addProperty("category_id", id);
            categories.add(category);
        }
        o.add("categories", categories);
        return o;
    }

    /**
     * received and my_questions page by id (question_id is the last one the app holds, 0 or less
     * for the first page); local_questions are the questions of location_id and the locations
     * inside it, "latest" newest first, "popular" those of the last 7 days with most answers first.
     */
    JsonObject getQuestions(JsonObject r, Account me) {
        String type = str(r, "type");
        long lastId = num(r, "question_id", 0);
        int limit = (int) num(r, "limit", 20);
        List<Ask> list = new ArrayList<>();
        for (Ask q : questions.values()) {
            boolean fits;
            if ("received".equals(type)) {
                fits = q.recipients.contains(me.id);
            } else if ("my_questions".equals(type)) {
                fits = q.authorId == me.id;
            } else if ("local_questions".equals(type)) {
                fits = r.has("location_id") && within(q.locationId, (int) num(r, "location_id", 0))
                        && (!"popular".equals(str(r, "sort")) || q.created.getTime() > System.currentTimeMillis() - 7 * 86400000L);
            } else {
                throw new ApiServer.ApiError(400, "Unknown type " + type);
            }
            if (fits && (lastId <= 0 || q.id < lastId)) list.add(q);
        }
        Comparator<Ask> newest = (a, b) -> Long.compare(b.id, a.id);
        list.sort("popular".equals(str(r, "sort"))
                ? Comparator.<Ask>comparingInt(q -> -q.answers.size()).thenComparing(newest) : newest);
        JsonArray array = new JsonArray();
        for (Ask q : list.subList(0, Math.min(limit, list.size()))) array.add(questionJson(q, me, type));
        JsonObject result = new JsonObject();
        result.add("questions", array);
        return result;
    }

    JsonElement answer(Ask q, String text, Account me) {
        if (!"yes".equals(text) && !"no".equals(text)) throw new ApiServer.ApiError(400, "Answer yes or no");
        String before = q.answers.put(me.id, text);
        if (q.authorId != me.id && !text.equals(before)) q.unreadAnswers++;
        return new JsonPrimitive(true);
    }

    JsonElement read(Ask q, Account me) {
        if (q.recipients.contains(me.id)) q.readOn.putIfAbsent(me.id, new Date());
        if (q.authorId == me.id) q.unreadAnswers = 0;
        return new JsonPrimitive(true);
    }

    // Comments

    JsonArray getComments(JsonObject r, Account me) {
        Ask q = question(num(r, "question_id", 0));
        List<Note> list = new ArrayList<>();
        for (Note note : comments.values()) if (note.questionId == q.id) list.add(note);
        if (!"asc".equals(str(r, "sort"))) java.util.Collections.reverse(list);
        int offset = (int) num(r, "offset", 0), limit = (int) num(r, "limit", 30);
        JsonArray array = new JsonArray();
        for (int i = offset; i < list.size() && i < offset + limit; i++) {
            Note note = list.get(i);
            Account author = accounts.get(note.authorId);
            if (author == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("comment_id", note.id);
            o.addProperty("question_id", note.questionId);
            o.addProperty("comment", note.text);
            o.addProperty("created", format(note.created));
            o.add("author", userJson(author, me));
            o.addProperty("status", "active");
            array.add(o);
        }
        return array;
    }

    JsonObject createComment(JsonObject r, Account me) {
        Ask q = question(num(r, "question_id", 0));
        Note note = new Note();
        note.id = nextId++;
        note.questionId = q.id;
        note.authorId = me.id;
        note.text = str(r, "text");
        if (note.text == null || note.text.trim().isEmpty()) throw new ApiServer.ApiError(400, "No text");
        comments.put(note.id, note);
        q.commentCount++;
        JsonObject result = new JsonObject();
        result.addProperty("id", note.id);
        return result;
    }

    // Explore

    /** The hash tags of the questions, most used first. */
    JsonObject trending() {
        Map<String, Integer> counts = new TreeMap<>();
        Matcher matcher = Pattern.compile("#(\\w+)").matcher("");
        for (Ask q : questions.values()) {
            matcher.reset(q.text);
            while (matcher.find()) counts.merge(matcher.group(1).toLowerCase(), 1, Integer::sum);
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray array = new JsonArray();
        for (String tag : tags.subList(0, Math.min(20, tags.size()))) {
            tagIds.putIfAbsent(tag, (long) tagIds.size() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("tag_id", tagIds.get(tag));
            o.addProperty("tag", "#" + tag);
            array.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("tags", array);
        return result;
    }

    JsonObject search(String query, Account me) {
        String q = query == null ? "" : query.toLowerCase();
        JsonArray found = new JsonArray();
        List<Ask> list = new ArrayList<>(questions.values());
        java.util.Collections.reverse(list);
        for (Ask question : list) {
            if (question.text.toLowerCase().contains(q)) found.add(questionJson(question, me, "local_questions"));
        }
        JsonObject result = new JsonObject();
        result.add("users", users(me, u -> u != me && matches(u, query)));
        result.add("questions", found);
        return result;
    }

    // Threads and messages

    Chat thread(long id, Account me) {
        Chat chat = threads.get(id);
        if (chat == null || (chat.creatorId != me.id && chat.recipientId != me.id)) {
            throw new ApiServer.ApiError(404, "No thread " + id);
        }
        return chat;
    }

    /** By thread_id, or the thread with recipient_id, which is opened (pending) when there is none. */
    Chat getThread(JsonObject r, Account me) {
        if (r.has("thread_id")) return thread(num(r, "thread_id", 0), me);
        if (!r.has("recipient_id")) throw new ApiServer.ApiError(400, "No thread_id or recipient_id");
        Account other = user(num(r, "recipient_id", 0));
        if (other == me) throw new ApiServer.ApiError(400, "No thread with oneself");
        for (Chat chat : threads.values()) {
            if ((chat.creatorId == me.id && chat.recipientId == other.id)
                    || (chat.creatorId == other.id && chat.recipientId == me.id)) return chat;
        }
        Chat chat = new Chat();
        chat.id = nextId++;
        chat.creatorId = me.id;
        chat.recipientId = other.id;
        threads.put(chat.id, chat);
        return chat;
    }

    /** A pending thread is active for the one who opened it and pending for the other. */
    static String status(Chat chat, Account me) {
        return chat.status.equals("pending") && chat.creatorId == me.id ? "active" : chat.status;
    }

    JsonObject threadJson(Chat chat, Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", chat.id);
        o.addProperty("created", format(chat.created));
        o.addProperty("status", status(chat, me));
        if (!chat.messages.isEmpty()) o.add("last_message", messageJson(chat.messages.get(chat.messages.size() - 1)));
        JsonArray users = new JsonArray();
        Account other = accounts.get(chat.creatorId == me.id ? chat.recipientId : chat.creatorId);
        if (other != null) users.add(userJson(other, me));
        o.add("users", users);
        return o;
    }

    /** Threads with messages, of the status asked, changed since last_fetch, last changed first. */
    JsonObject getThreads(JsonObject r, Account me) {
        Date since = parse(str(r, "last_fetch"), ApiServer.DATE_FORMAT);
        List<Chat> list = new ArrayList<>();
        for (Chat chat : threads.values()) {
            if ((chat.creatorId == me.id || chat.recipientId == me.id) && !chat.messages.isEmpty()
                    && status(chat, me).equals(str(r, "status"))
                    && (since == null || chat.updated.getTime() / 1000 >= since.getTime() / 1000)) list.add(chat);
        }
        list.sort((a, b) -> b.updated.compareTo(a.updated));
        JsonArray array = new JsonArray();
        for (Chat chat : list.subList(0, Math.min((int) num(r, "limit", 1000), list.size()))) {
            array.add(threadJson(chat, me));
        }
        JsonObject result = new JsonObject();
        result.add("threads", array);
        return result;
    }

    /** Messages older than message_id, or else sent since last_fetch, newest first; marks them read. */
    JsonObject getMessages(JsonObject r, Account me) {
        Chat chat = thread(num(r, "thread_id", 0), me);
        long before = num(r, "message_id", 0);
        Date since = r.has("message_id") ? null : parse(str(r, "last_fetch"), ApiServer.DATE_FORMAT);
        JsonArray array = new JsonArray();
        int limit = (int) num(r, "limit", 50);
        for (int i = chat.messages.size() - 1; i >= 0 && array.size() < limit; i--) {
            Msg message = chat.messages.get(i);
            if (r.has("message_id") ? message.id < before
                    : since == null || message.created.getTime() / 1000 >= since.getTime() / 1000) {
                if (message.userId != me.id && message.readOn == null) message.readOn = new Date();
                array.add(messageJson(message));
            }
        }
        JsonObject result = new JsonObject();
        result.add("messages", array);
        return result;
    }

    JsonObject getMessage(long id, Account me) {
        for (Chat chat : threads.values()) {
            for (Msg message : chat.messages) {
                if (message.id == id) {
                    thread(chat.id, me);
                    return messageJson(message);
                }
            }
        }
        throw new ApiServer.ApiError(404, "No message " + id);
    }

    JsonObject sendMessage(JsonObject r, Account me) {
        Chat chat = thread(num(r, "thread_id", 0), me);
        if (chat.status.equals("rejected")) throw new ApiServer.ApiError(400, "Thread rejected");
        if (chat.recipientId == me.id) chat.status = "active";
        Msg message = new Msg();
        message.id = nextId++;
        message.threadId = chat.id;
        message.userId = me.id;
        message.text = str(r, "text");
        message.containsUrl = bool(r, "contains_url");
        chat.messages.add(message);
        chat.updated = message.created;
        JsonObject result = new JsonObject();
        result.addProperty("id", message.id);
        return result;
    }

    JsonElement setStatus(Chat chat, String status, Account me) {
        if (chat.recipientId != me.id) throw new ApiServer.ApiError(400, "Only the recipient accepts or rejects");
        chat.status = status;
        chat.updated = new Date();
        return new JsonPrimitive(true);
    }

    JsonObject messageJson(Msg message) {
        JsonObject o = new JsonObject();
        o.addProperty("id", message.id);
        o.addProperty("thread_id", message.threadId);
        o.addProperty("user_id", message.userId);
        o.addProperty("text", message.text);
        o.addProperty("created", format(message.created));
        o.addProperty("read_on", format(message.readOn));
        o.addProperty("contains_url", message.containsUrl);
        return o;
    }

    // Request fields

    static String str(JsonObject r, String key) {
        return r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsString() : null;
    }

    static long num(JsonObject r, String key, long otherwise) {
        return r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsLong() : otherwise;
    }

    static double dbl(JsonObject r, String key) {
        return r.get(key).getAsDouble();
    }

    /** Booleans come as true/false or as numbers (0 is false). */
    static boolean bool(JsonObject r, String key) {
        if (!r.has(key) || r.get(key).isJsonNull()) return false;
        JsonPrimitive p = r.getAsJsonPrimitive(key);
        return p.isBoolean() ? p.getAsBoolean() : p.getAsInt() != 0;
    }
}
