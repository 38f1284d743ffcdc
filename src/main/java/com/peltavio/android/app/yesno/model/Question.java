package com.peltavio.android.app.yesno.model;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.helper.SimpleDate;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.QuestionRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;

public class Question extends RealmObject implements QuestionRealmProxyInterface {

    public enum Type { my_questions, received, local_questions }
    public enum LocalType { latest, popular }

    @SerializedName("id")
    public long questionId;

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

    @SerializedName("read_on")
    public String readOn;

    @SerializedName("categories")
    public RealmList<Category> categories;
    /**
     * Built on the first getSpannedText call and reused afterwards; nothing in this class clears
     * it.
     */
    private String cachedHtml;

    public boolean answered;
    public String shareText;
    public String shareLink;
    public String shareTitle;
    public Location location;

    public Question() {
        setResponses(null);
    }

    /**
     * Go by the setters, not the parameter names: fromLocalType sets twitterQuestion,
     * questionReceived sets facebookQuestion, the int latitude sets recipientCount through a(int),
     * locale sets photo and address sets link. The result is typed my_questions and marked
     * answered.
     */
    public static Question create(long questionId, String questionText, boolean fromLocalType, boolean questionReceived, int latitude, String locale, String address, Integer locationId) {
        Question q = new Question();
        q.setQuestionId(questionId);
        q.b(questionText);
        // questionId is read as epoch millis for the creation date, minus the offset SimpleDate
        // gives for it.
        q.a(new Date(questionId - SimpleDate.getOffsetForMillis(questionId)));
        q.e(Type.my_questions.name());
        q.a(fromLocalType);
        q.b(questionReceived);
        q.a(latitude);
        q.d(locale);
        q.c(address);
        // An Integer argument reaches a(Integer); a plain int would pick a(int) and set
        // recipientCount instead.
        q.a(locationId);
        q.e(true);
        return q;
    }

    /**
     * Copies myAnswer, locationId, featured, reported, the recipient, comment, yes and no counts,
     * unreadAnswers and readOn. questionId is never copied by this or the wider copies.
     */
    public void copyCoreFrom(Question q) {
        f(q.m());
        a(q.n());
        c(q.r());
        d(q.s());
        a(q.t());
        b(q.u());
        c(q.v());
        d(q.w());
        e(q.x());
        g(q.y());
    }

    /**
     * Adds text, createdAt, link, photo, type and both social flags on top of the core fields.
     */
    public void copyExtendedFrom(Question q) {
        copyCoreFrom(q);
        b(q.g());
        a(q.h());
        c(q.i());
        d(q.j());
        e(q.l());
        a(q.p());
        b(q.q());
    }

    /**
     * Adds author, categories, answered and the three share fields. responses and location are not
     * copied by any of the three methods.
     */
    public void copyAllFrom(Question q) {
        copyExtendedFrom(q);
        a(q.o());
        setCategories(q.z());
        e(q.A());
        i(q.C());
        j(q.D());
        h(q.B());
    }

    public boolean hasMyAnswer() {
        return m() != null;
    }

    public boolean isMine() {
        // && binds tighter than ||: true for my_questions, or when an author exists whose e()
        // equals the current username.
        return l().equals(Type.my_questions.name()) ||
                o() != null && o().e().equals(AccountUtils.getUsername());
    }


    public String getEscapedText() {
        return StringEscapeUtils.escapeHtml4(g());
    }

    // Highlights hashtags and appends a question mark
    public Spanned getSpannedText() {
        if (cachedHtml == null) {
            // The StringEscapeUtils conversion runs first and the font tags are added after, so
            // the tags themselves are not converted.
            cachedHtml = StringEscapeUtils.escapeHtml4(g());
            // A hashtag is '#' plus every following non-space character, e.g. "Is #rain due" wraps
            // "#rain"; a lone "#" is wrapped too.
            cachedHtml = cachedHtml.replaceAll("(#[^\\s]*)", "<font color='#0080E5'>$1</font>");
            cachedHtml += "?";
        }
        return Html.fromHtml(cachedHtml);
    }

    /**
     * myAnswer must be non-null; clearMyAnswer removes one. Setting the same answer again changes
     * nothing, so counts move once per change.
     */
    public void setMyAnswer(String myAnswer) {
        if (!myAnswer.equals(m())) {
            if (m() != null) {
                // Switching yes to no with yesCount 5 and noCount 2 leaves 4 and 3.
                adjustCount(m(), -1);
            }
            f(myAnswer);
            adjustCount(m(), 1);
        }
    }

    /**
     * Does nothing when there is no answer; otherwise the matching count drops by one.
     */
    public void clearMyAnswer() {
        if (m() != null) {
            adjustCount(m(), -1);
            f(null);
        }
    }

    /**
     * Only "yes" moves yesCount; any other non-null string is counted against noCount.
     */
    private void adjustCount(String answer, int value) {
        if (answer.equals(Answer.Type.yes.name())) {
            c(v() + value);
        } else {
            d(w()  + value);
        }
    }

    @Override
    public String toString() {
        String authorInfo = o() != null ? o().a() + " - " + o().e() : null;
        return "[Question: id = " + f() + ", text = " + g() +
                ", created = " + h().toString() + ", link = " + i() +
                ", photo = " + j() + ", author = " + authorInfo +
                ", responses = " + k().toString() + ", recipient_count = " + t() +
                ", twitter_question = " + p() + ", facebook_question = " + q() +
                ", location_id = " + n() + ", type = " + l() +
                ", read_on = " + y() + ", unread_answers = " + x() +
                ", reported = " + s() + ", featured = " + r() +
                ", yes_count = " + v() + ", no_count = " + w() +
                ", my_answer = " + m() + "]";
    }

    @Override
    public boolean A() {
        return answered;
    }

    @Override
    public String B() {
        return shareText;
    }

    @Override
    public String C() {
        return shareLink;
    }

    @Override
    public String D() {
        return shareTitle;
    }

    @Override
    public void a(int recipientCount) {
        this.recipientCount = recipientCount;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    @Override
    public void a(User author) {
        this.author = author;
    }

    public void setResponses(RealmList responses) {
        this.responses = responses;
    }

    @Override
    public void a(Integer locationId) {
        this.locationId = locationId;
    }

    @Override
    public void a(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void a(boolean twitterQuestion) {
        this.twitterQuestion = twitterQuestion;
    }

    @Override
    public void b(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCategories(RealmList categories) {
        this.categories = categories;
    }

    @Override
    public void b(String text) {
        this.text = text;
    }

    @Override
    public void b(boolean facebookQuestion) {
        this.facebookQuestion = facebookQuestion;
    }

    @Override
    public void c(int yesCount) {
        this.yesCount = yesCount;
    }

    @Override
    public void c(String link) {
        this.link = link;
    }

    @Override
    public void c(boolean featured) {
        this.featured = featured;
    }

    @Override
    public void d(int noCount) {
        this.noCount = noCount;
    }

    @Override
    public void d(String photo) {
        this.photo = photo;
    }

    @Override
    public void d(boolean reported) {
        this.reported = reported;
    }

    @Override
    public void e(int unreadAnswers) {
        this.unreadAnswers = unreadAnswers;
    }

    @Override
    public void e(String type) {
        this.type = type;
    }

    @Override
    public void e(boolean answered) {
        this.answered = answered;
    }

    @Override
    public long f() {
        return questionId;
    }

    @Override
    public void f(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    @Override
    public String g() {
        return text;
    }

    @Override
    public void g(String readOn) {
        this.readOn = readOn;
    }

    @Override
    public Date h() {
        return createdAt;
    }

    @Override
    public void h(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public String i() {
        return link;
    }

    @Override
    public void i(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public String j() {
        return photo;
    }

    @Override
    public void j(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public RealmList k() {
        return responses;
    }

    @Override
    public String l() {
        return type;
    }

    @Override
    public String m() {
        return myAnswer;
    }

    @Override
    public Integer n() {
        return locationId;
    }

    @Override
    public User o() {
        return author;
    }

    @Override
    public boolean p() {
        return twitterQuestion;
    }

    @Override
    public boolean q() {
        return facebookQuestion;
    }

    @Override
    public boolean r() {
        return featured;
    }

    @Override
    public boolean s() {
        return reported;
    }

    @Override
    public int t() {
        return recipientCount;
    }

    @Override
    public int u() {
        return commentCount;
    }

    @Override
    public int v() {
        return yesCount;
    }

    @Override
    public int w() {
        return noCount;
    }

    @Override
    public int x() {
        return unreadAnswers;
    }

    @Override
    public String y() {
        return readOn;
    }

    @Override
    public RealmList z() {
        return categories;
    }
}
