/*
 * Declares the accessor methods a Question proxy provides for its stored fields: plain values such
 * as text, share fields, counters and flags, a boxed location id, a creation date, a single User
 * author, and lists of Response and Category objects.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.User;

import java.util.Date;

/**
 * Accessor contract for Question proxies. id has a getter only here. getResponses() and
 * getCategories() return RealmList collections rather than single values.
 */
public interface QuestionRealmProxyInterface {
    /**
     * Boolean fields are read through is-prefixed methods, as with isTwitterQuestion, isFeatured
     * and isReported further down.
     */
    public boolean isAnswered();
    public String getShareText();
    public String getShareLink();
    public String getShareTitle();
    public void setRecipientCount(int value);
    public void setAuthor(User value);
    /**
     * Takes a boxed Integer, unlike the int counters, so a null location can be passed;
     * getLocationId likewise may return null.
     */
    public void setLocationId(Integer value);
    public void setCreatedAt(Date value);
    public void setTwitterQuestion(boolean value);
    public void setCommentCount(int value);
    public void setText(String value);
    public void setFacebookQuestion(boolean value);
    public void setYesCount(int value);
    public void setLink(String value);
    public void setFeatured(boolean value);
    public void setNoCount(int value);
    public void setPhoto(String value);
    public void setReported(boolean value);
    public void setUnreadAnswers(int value);
    public void setType(String value);
    public void setAnswered(boolean value);
    public long getQuestionId();
    /**
     * The write side is named setMyAnswerValue while the read side is getMyAnswer, so this pair
     * does not share one suffix like the others.
     */
    public void setMyAnswerValue(String value);
    public String getText();
    public void setReadOn(String value);
    public Date getCreatedAt();
    public void setShareText(String value);
    public String getLink();
    public void setShareLink(String value);
    public String getPhoto();
    public void setShareTitle(String value);
    public RealmList<Response> getResponses();
    public String getType();
    public String getMyAnswer();
    public Integer getLocationId();
    public User getAuthor();
    public boolean isTwitterQuestion();
    public boolean isFacebookQuestion();
    public boolean isFeatured();
    public boolean isReported();
    public int getRecipientCount();
    public int getCommentCount();
    public int getYesCount();
    public int getNoCount();
    public int getUnreadAnswers();
    public String getReadOn();
    public RealmList<Category> getCategories();
}
