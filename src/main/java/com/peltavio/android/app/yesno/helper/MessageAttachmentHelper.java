/*
 * Finds the first link in a message's text and stores it as a MessageAttachment linked to that
 * message. resolveAttachment marks the message id as in progress and starts a
 * MessageAttachmentResolver task. The task extracts the URL and treats it as an image when its
 * extension or response content type says so. Otherwise it parses the HTML for a title, image and
 * description, then writes the attachment in a Realm transaction and clears the mark. Two static
 * id maps, each guarded by its own monitor, are shared between callers and the background tasks.
 */
package com.peltavio.android.app.yesno.helper;

import android.os.AsyncTask;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageAttachment;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import io.realm.Realm;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

public class MessageAttachmentHelper {
    /**
     * Message ids with a resolver task running; a missing entry reads as false. It is set before a
     * task starts and cleared in the task's finally block.
     */
    private static final LongSparseArray<Boolean> resolvingMessageIds = new LongSparseArray<>();
    /**
     * Maps the message id that resolution was started under to another message id, read only when
     * the first id has no Message row; missing entries read as -1.
     */
    private static final LongSparseArray<Long> backReferenceIds = new LongSparseArray<>();

    private static final Pattern urlPattern = Pattern.compile(
            ".*?((https?://|www\\.)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]).*?");
    /**
     * Matches only when the URL ends in one of these extensions, all lower or all upper case; a
     * query string after the extension, or mixed case such as .Jpg, does not match.
     */
    private static final Pattern imagePattern = Pattern.compile("\\S+?\\.(jpg|png|gif|bmp|jpeg|JPG|PNG|GIF|BMP|JPEG)$");

    private static boolean isImageUrl(String url) {
        return imagePattern.matcher(url).find();
    }

    public static String prependHttpToWww(String text) {
        Matcher matcher = urlPattern.matcher(text);
        StringBuilder result = new StringBuilder();
        int last = 0;
        while(matcher.find()) {
            String url = matcher.group(1);
            if(url != null && url.startsWith("www.")) {
                result.append(text, last, matcher.start(1)).append("http://");
                last = matcher.start(1);
            }
        }
        result.append(text.substring(last));

        return result.toString();
    }

    public static boolean containsUrl(String text) {
        return urlPattern.matcher(text).find();
    }

    public static String extractUrl(String text) throws ResolveAttachmentException {
        if(!containsUrl(text)) {
            throw new ResolveAttachmentException("Source text does not match URL pattern: " + text);
        }

        String[] split = text.split("\\s");
        for(String s : split) {
            try {
                return new URL(s).toString();
            } catch (Exception e) {
                // ignored
            }
        }

        throw new ResolveAttachmentException("Source text does not contains any valid URL: " + text);
    }

    /**
     * When offline nothing starts and no mark is set, so a later call can try again. The check and
     * the mark share one lock, so two calls for the same id start at most one task.
     */
    public static void resolveAttachment(long messageId, String url) {
        if (NetworkUtils.isOnline()) {
            synchronized (resolvingMessageIds) {
                boolean resolving = resolvingMessageIds.get(messageId, false);
                if (!resolving) {
                    setResolving(messageId, true);
                    new MessageAttachmentHelper.MessageAttachmentResolver().execute(String.valueOf(messageId), url);
                } else {
                    Timber.w("Message with id %d already is resolving its attachment", messageId);
                }
            }
        }
    }

    public static boolean isResolving(long messageId) {
        synchronized (resolvingMessageIds) {
            return resolvingMessageIds.get(messageId, false);
        }
    }

    /**
     * Lets a resolver whose own id has no Message row write the attachment to the message with id
     * to.
     */
    public static void setBackReference(long messageIdWithAttachment, long to) {
        synchronized (backReferenceIds) {
            backReferenceIds.put(messageIdWithAttachment, to);
        }
    }

    private static long getBackReference(long messageId) {
        synchronized (backReferenceIds) {
            return backReferenceIds.get(messageId, -1L);
        }
    }

    private static void setResolving(long messageId, boolean resolving) {
        synchronized (resolvingMessageIds) {
            resolvingMessageIds.put(messageId, resolving);
        }
    }

    /**
     * Takes two strings, the message id in decimal and the source text, and does all network and
     * database work on the AsyncTask background thread.
     */
    static class MessageAttachmentResolver extends AsyncTask<String, Object, Void> {
        private MessageAttachmentResolver() {
        }

        @Override
        protected Void doInBackground(String... args) {
            long messageId = Long.parseLong(args[0]);
            String source = args[1];

            try {
                String url = extractUrl(source);
                Timber.v("Resolving attachment for %d -> %s", messageId, url);

                final MessageAttachment attachment = new MessageAttachment();
                attachment.setUrl(url);
                attachment.setMessageId(messageId);

                if (isImageUrl(url)) {
                    attachment.setResolved(true);
                    attachment.setImageUrl(url);
                } else {
                    try {
                        // ignoreContentType lets non-HTML responses through without an exception,
                        // so the content type can be checked; the timeout is 5000 ms.
                        Connection.Response response = Jsoup.connect(url)
                                .timeout(5000)
                                .ignoreContentType(true)
                                .execute();

                        String contentType = response.contentType();
                        if (contentType != null && contentType.startsWith("image/")) {
                            attachment.setResolved(true);
                            attachment.setImageUrl(url);
                        } else {
                            Document htmlPage = response.parse();

                            Element titleTag = htmlPage.select("title").first();
                            String title = titleTag != null ? titleTag.text() : "";
                            if (title.isEmpty()) {
                                title = null;
                            }

                            String imageUrl = findImageUrl(url, htmlPage);
                            String description = findDescription(htmlPage);

                            attachment.setTitle(title);
                            attachment.setImageUrl(imageUrl);
                            attachment.setDescription(description);
                            attachment.setResolved(true);
                        }
                    } catch(Exception e) {
                        Timber.e("JSOUP error! Error: %s", e.getLocalizedMessage());
                        attachment.setResolved(false);
                    }
                }

                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The id is tried as given first; only when no row exists is the back
                            // reference used, and the attachment then moves to that id.
                            Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
                            if (message == null) {
                                long realIdFromBackReference = getBackReference(messageId);

                                Timber.d("Found %d ID from back references", realIdFromBackReference);
                                if(realIdFromBackReference != -1L) {
                                    message = realm.where(Message.class).equalTo("id", realIdFromBackReference).findFirst();
                                    attachment.setMessageId(realIdFromBackReference);
                                }
                            }

                            if (message != null) {
                                // nextId reads the max id inside this write transaction, so it
                                // cannot change before the insert.
                                attachment.setId(RealmHelper.nextId(realm, MessageAttachment.class));
                                MessageAttachment realmAttachment = realm.copyToRealmOrUpdate(attachment);

                                message.setAttachment(realmAttachment);
                                message.setContainsUrl(true);

                                Timber.i("Persistence of resolved attachment for %s successful", realmAttachment.toString());
                            } else {
                                // Throwing cancels the transaction; the catch below logs it and
                                // reports it to Crashlytics.
                                throw new IllegalStateException("Message with id " + messageId + " doesn't exist in Realm");
                            }
                        }
                    });
                } catch (Exception e) {
                    String message = String.format("Realm error! URL: %s\nError: %s", url, e.getLocalizedMessage());
                    Timber.e(message);
                    Crashlytics.logException(new InternalException(message));
                } finally {
                    realm.close();
                }
            } catch (ResolveAttachmentException e) {
                Timber.w(e.getLocalizedMessage());
            } finally {
                // Runs on every outcome, including a text with no usable URL, so the message can
                // be resolved again later.
                setResolving(messageId, false);
            }

            return null;
        }
    }

    private static String findImageUrl(String url, Document htmlPage) {
        Elements iconTags = htmlPage.select("meta[property=og:image]");
        for (Element tag : iconTags) {
            String link = tag.attr("content");
            if (!TextUtils.isEmpty(link)) {
                return link;
            }
        }

        iconTags = htmlPage.select("meta[itemprop=image]");
        for (Element tag : iconTags) {
            String link = tag.attr("content");
            if (!TextUtils.isEmpty(link)) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return link;
                }
                String baseUrl = getBaseUrl(url);
                if(baseUrl != null) {
                    return baseUrl + link;
                }
            }
        }

        iconTags = htmlPage.select("meta[property=image]");
        // Unlike the earlier checks, the first tag's content is returned even when empty.
        if (!iconTags.isEmpty()) {
            return iconTags.get(0).attr("content");
        }

        return null;
    }

    /**
     * Tries name=description, then property=description, then og:description; only the first check
     * skips empty content.
     */
    private static String findDescription(Document htmlPage) {
        Elements descTags = htmlPage.select("meta[name=description]");
        for (Element tag : descTags) {
            String description = tag.attr("content");
            if (!TextUtils.isEmpty(description)) {
                return description;
            }
        }

        descTags = htmlPage.select("meta[property=description]");
        for (Element tag : descTags) {
            String description = tag.attr("content");
            if (description != null) {
                return description;
            }
        }

        descTags = htmlPage.select("meta[property=og:description]");
        for (Element tag : descTags) {
            String description = tag.attr("content");
            if (description != null) {
                return description;
            }
        }

        return null;
    }

    private static String getBaseUrl(String url) {
        try {
            URL baseUrl = new URL(url);
            String result = baseUrl.getProtocol() + "://" + baseUrl.getHost();

            if(!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (MalformedURLException e) {
            // not a valid URL, no base available
        }

        return null;
    }

    public static class ResolveAttachmentException extends Exception {
        ResolveAttachmentException(String message) {
            super(message);
        }
    }
}
