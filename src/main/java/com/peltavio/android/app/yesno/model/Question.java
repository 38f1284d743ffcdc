/*
 * A question stored in Realm under id and mapped from JSON by Gson, carrying its text, author,
 * responses, categories, vote counts and the current user's answer. create builds a locally
 * authored question whose id also serves as its creation time. The three copy methods nest, with
 * copyAllFrom calling copyExtendedFrom, which calls copyCoreFrom, so each copies a superset of the
 * one before. setMyAnswer and clearMyAnswer keep yesCount and noCount in step with myAnswer
 * through adjustCount, while setMyAnswerValue writes the field without touching the counts.
 * getSpannedText builds styled text once and caches it in a field that Realm does not store.
 */
package com.peltavio.android.app.yesno.model;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.helper.SimpleDate;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.QuestionRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;

public class Question extends RealmObject implements QuestionRealmProxyInterface {

    /**
     * The type field holds one of the Type names as a string; isMine and isLocal compare against
     * it.
     */
    public enum Type { my_questions, received, local_questions }
    public enum LocalType { latest, popular }

    @PrimaryKey
    @SerializedName("id")
    public long id;

    @SerializedName("text")
    public String text;

    @SerializedName("created")
    public Date createdAt;

    @SerializedName("link")
    public String link;

    @SerializedName("photo")
    public String photo;

    @SerializedName("responses")
    public RealmList<Response> responses;

    @SerializedName("type")
    public String type;

    /**
     * Holds an Answer.Type name such as yes, or null when there is no answer. In adjustCount, any
     * value other than yes counts toward noCount.
     */
    @SerializedName("my_answer")
    public String myAnswer;

    @SerializedName("location_id")
    public Integer locationId;

    @SerializedName("author")
    public User author;

    @SerializedName("twitter_question")
    public boolean twitterQuestion;

    @SerializedName("facebook_question")
    public boolean facebookQuestion;

    @SerializedName("featured")
    public boolean featured;

    @SerializedName("reported")
    public boolean reported;

    @SerializedName("recipient_count")
    public int recipientCount;

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("yes_count")
    public int yesCount;

    @SerializedName("no_count")
    public int noCount;

    @SerializedName("unread_answers")
    public int unreadAnswers;

    /**
     * Unlike the Date fields, readOn is a String and is copied and printed as is.
     */
    @SerializedName("read_on")
    public String readOn;

    @SerializedName("categories")
    public RealmList<Category> categories;
    /**
     * Realm does not store this, so each loaded instance rebuilds the markup on its first
     * getSpannedText call. Nothing in this class clears it, so calling setText after that first
     * call does not change what getSpannedText returns on the same instance.
     */
    @Ignore
    private String cachedHtml;

    /**
     * The fields from here down carry no SerializedName, so Gson reads them under their own field
     * names.
     */
    public boolean answered;
    public String shareText;
    public String shareLink;
    public String shareTitle;
    public Location location;
    public boolean deleted;
    public boolean pendingSync;
    public int distance;
    public Date closedAt;

    /**
     * Because of this call, responses starts as null on every instance built this way, and readers
     * must allow for a null list.
     */
    public Question() {
        setResponses(null);
    }

    /**
     * The result is typed my_questions and marked answered.
     */
    public static Question create(long questionId, String questionText, boolean twitterQuestion, boolean facebookQuestion, int recipientCount, String photo, String link, Integer locationId) {
        Question q = new Question();
        q.setQuestionId(questionId);
        q.setText(questionText);
        // questionId doubles as a millisecond timestamp. For example, id 5000 gives a createdAt of
        // 5000 ms minus the offset SimpleDate reports for it.
        q.setCreatedAt(new Date(questionId - SimpleDate.getOffsetForMillis(questionId)));
        q.setType(Type.my_questions.name());
        q.setTwitterQuestion(twitterQuestion);
        q.setFacebookQuestion(facebookQuestion);
        q.setRecipientCount(recipientCount);
        q.setPhoto(photo);
        q.setLink(link);
        q.setLocationId(locationId);
        q.setAnswered(true);
        return q;
    }

    /**
     * Copies myAnswer, locationId, featured, reported, the recipient, comment, yes and no counts,
     * unreadAnswers and readOn. id is never copied by this or the wider copies.
     */
    public void copyCoreFrom(Question q) {
        // setMyAnswerValue accepts a null answer, which setMyAnswer would reject on its equals
        // call. The yes and no counts are then copied straight from q with no adjustment.
        setMyAnswerValue(q.getMyAnswer());
        setLocationId(q.getLocationId());
        setFeatured(q.isFeatured());
        setReported(q.isReported());
        setRecipientCount(q.getRecipientCount());
        setCommentCount(q.getCommentCount());
        setYesCount(q.getYesCount());
        setNoCount(q.getNoCount());
        setUnreadAnswers(q.getUnreadAnswers());
        setReadOn(q.getReadOn());
    }

    public void copyExtendedFrom(Question q) {
        // Runs the core copy first, then copies text, date, link, photo, type and the two social
        // flags. Author, categories and the share fields are left to copyAllFrom.
        copyCoreFrom(q);
        setText(q.getText());
        setCreatedAt(q.getCreatedAt());
        setLink(q.getLink());
        setPhoto(q.getPhoto());
        setType(q.getType());
        setTwitterQuestion(q.isTwitterQuestion());
        setFacebookQuestion(q.isFacebookQuestion());
    }

    /**
     * Adds author, categories, answered and the three share fields on top of copyExtendedFrom.
     * responses, location, deleted, pendingSync, distance and closedAt are not copied by any of
     * the three methods.
     */
    public void copyAllFrom(Question q) {
        copyExtendedFrom(q);
        setAuthor(q.getAuthor());
        setCategories(q.getCategories());
        setAnswered(q.isAnswered());
        setShareLink(q.getShareLink());
        setShareTitle(q.getShareTitle());
        setShareText(q.getShareText());
    }

    /**
     * True for any non-null answer string, including values other than yes or no.
     */
    public boolean hasMyAnswer() {
        return getMyAnswer() != null;
    }

    /**
     * Precondition: type is non-null, and when an author is set its nickname is non-null, because
     * equals is called on each.
     */
    public boolean isMine() {
        // && binds tighter than ||: true for my_questions, or when an author exists whose nickname
        // equals the current username.
        return getType().equals(Type.my_questions.name()) ||
                getAuthor() != null && getAuthor().getNickname().equals(AccountUtils.getUsername());
    }


    // Highlights hashtags and appends a question mark
    public Spanned getSpannedText() {
        // Escaping runs first, so characters such as & and < show literally and the inserted font
        // tags are the only markup. Each # plus the non-space run after it is wrapped; a bare #
        // matches too. For example, is #fun ok becomes is <font color='#0080E5'>#fun</font> ok?.
        // The text must be non-null, since escapeHtml4 returns null for null and replaceAll is
        // then called on that result.
        if (cachedHtml == null) {
            cachedHtml = StringEscapeUtils.escapeHtml4(getText());
            cachedHtml = cachedHtml.replaceAll("(#[^\\s]*)", "<font color='#0080E5'>$1</font>");
            cachedHtml += "?";
        }
        return Html.fromHtml(cachedHtml);
    }

    /**
     * Does nothing when the answer is unchanged. Otherwise it takes one from the old answer's
     * count, stores the new answer and adds one to its count. For example, yes 3, no 2 with answer
     * yes, then setMyAnswer("no"), gives yes 2, no 3. The argument must be non-null; clearMyAnswer
     * removes an answer.
     */
    public void setMyAnswer(String myAnswer) {
        if (!myAnswer.equals(getMyAnswer())) {
            if (getMyAnswer() != null) {
                adjustCount(getMyAnswer(), -1);
            }
            setMyAnswerValue(myAnswer);
            adjustCount(getMyAnswer(), 1);
        }
    }

    /**
     * With answer yes and a yes count of 3, this leaves the yes count at 2 and myAnswer null. With
     * no answer set, it changes nothing.
     */
    public void clearMyAnswer() {
        if (getMyAnswer() != null) {
            adjustCount(getMyAnswer(), -1);
            setMyAnswerValue(null);
        }
    }

    /**
     * Only the exact string yes moves yesCount; every other string moves noCount. Neither count is
     * clamped at zero.
     */
    private void adjustCount(String answer, int value) {
        if (answer.equals(Answer.Type.yes.name())) {
            setYesCount(getYesCount() + value);
        } else {
            setNoCount(getNoCount()  + value);
        }
    }

    @Override
    public String toString() {
        // When there is no author, authorInfo is null and prints as the text null.
        String authorInfo = getAuthor() != null ? getAuthor().getId() + " - " + getAuthor().getNickname() : null;
        return "[Question: id = " + getQuestionId() + ", text = " + getText() +
                ", created = " + getCreatedAt() + ", link = " + getLink() +
                ", photo = " + getPhoto() + ", author = " + authorInfo +
                ", responses = " + getResponses() + ", recipient_count = " + getRecipientCount() +
                ", twitter_question = " + isTwitterQuestion() + ", facebook_question = " + isFacebookQuestion() +
                ", location_id = " + getLocationId() + ", type = " + getType() +
                ", read_on = " + getReadOn() + ", unread_answers = " + getUnreadAnswers() +
                ", reported = " + isReported() + ", featured = " + isFeatured() +
                ", yes_count = " + getYesCount() + ", no_count = " + getNoCount() +
                ", my_answer = " + getMyAnswer() + "]";
    }

    @Override
    public boolean isAnswered() {
        return answered;
    }

    @Override
    public String getShareText() {
        return shareText;
    }

    @Override
    public String getShareLink() {
        return shareLink;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public void setRecipientCount(int recipientCount) {
        this.recipientCount = recipientCount;
    }

    /**
     * Writes the primary key id, which getQuestionId and getId read back.
     */
    public void setQuestionId(long questionId) {
        this.id = questionId;
    }

    @Override
    public void setAuthor(User author) {
        this.author = author;
    }

    /**
     * Takes a raw RealmList, as setCategories does, while getResponses returns the typed list.
     */
    public void setResponses(RealmList responses) {
        this.responses = responses;
    }

    @Override
    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setTwitterQuestion(boolean twitterQuestion) {
        this.twitterQuestion = twitterQuestion;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCategories(RealmList categories) {
        this.categories = categories;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setFacebookQuestion(boolean facebookQuestion) {
        this.facebookQuestion = facebookQuestion;
    }

    @Override
    public void setYesCount(int yesCount) {
        this.yesCount = yesCount;
    }

    @Override
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public void setNoCount(int noCount) {
        this.noCount = noCount;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public void setUnreadAnswers(int unreadAnswers) {
        this.unreadAnswers = unreadAnswers;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    @Override
    public long getQuestionId() {
        return id;
    }

    /**
     * A plain field write that bypasses adjustCount. setMyAnswer and clearMyAnswer call it only
     * after adjusting the counts.
     */
    @Override
    public void setMyAnswerValue(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setReadOn(String readOn) {
        this.readOn = readOn;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public RealmList<Response> getResponses() {
        return responses;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getMyAnswer() {
        return myAnswer;
    }

    @Override
    public Integer getLocationId() {
        return locationId;
    }

    @Override
    public User getAuthor() {
        return author;
    }

    @Override
    public boolean isTwitterQuestion() {
        return twitterQuestion;
    }

    @Override
    public boolean isFacebookQuestion() {
        return facebookQuestion;
    }

    @Override
    public boolean isFeatured() {
        return featured;
    }

    @Override
    public boolean isReported() {
        return reported;
    }

    @Override
    public int getRecipientCount() {
        return recipientCount;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getYesCount() {
        return yesCount;
    }

    @Override
    public int getNoCount() {
        return noCount;
    }

    @Override
    public int getUnreadAnswers() {
        return unreadAnswers;
    }

    @Override
    public String getReadOn() {
        return readOn;
    }

    @Override
    public RealmList<Category> getCategories() {
        return categories;
    }

    public long getId() {
        return getQuestionId();
    }

    public String getTitle() {
        return getText();
    }

    public String getAnswer() {
        return getMyAnswer();
    }

    public User getUser() {
        return getAuthor();
    }

    public int getUnreadCount() {
        return getUnreadAnswers();
    }

    public String getReadAt() {
        return getReadOn();
    }

    public String getImageUrl() {
        return getPhoto();
    }

    /**
     * Returns the linked Location object, which is a separate field and is not looked up from
     * locationId.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Calls equals on the constant first, so a null type yields false here instead of throwing as
     * it does in isMine.
     */
    public boolean isLocal() {
        return Type.local_questions.name().equals(getType());
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * pendingSync, distance and closedAt have getters but no setters in this class.
     */
    public boolean isPendingSync() {
        return pendingSync;
    }

    public int getDistance() {
        return distance;
    }

    public Date getClosedAt() {
        return closedAt;
    }

    public void setUser(User author) {
        setAuthor(author);
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
