/*
 * Binds one Question into an existing detail view tree and fills in its title, date, categories,
 * location, recipient count, vote results, photo and an optional link preview. A Builder supplies
 * the context, the container, the allowAnswer flag (default true) and optional LinkInfoCallbacks,
 * and the constructor binds the annotated views against that container. bindQuestion must run
 * before the click handlers, updateInfoPanel, loadLinkData or resolveLink, because they all read
 * the stored question. Link preview data comes either from share fields already stored on the
 * question or from a LinkResolver run, whose onResolveStarted and onResolved callbacks toggle the
 * loading wheel and canResolveLink and pass successful results on to the callbacks.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.helper.LinkResolver;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.BezelImageView;
import com.peltavio.android.app.yesno.widget.VotesLine;

import java.util.List;

import timber.log.Timber;

/**
 * Each LinkResolver started here gets this instance as its callbacks, so onResolveStarted and
 * onResolved act on this object's views.
 */
class QuestionDetailUI implements LinkResolver.Callbacks{
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.linkContainer) ViewGroup mLinkContainer;
    @BindView(R.id.linkTitle) TextView mLinkTitle;
    @BindView(R.id.linkImage) BezelImageView mLinkImage;
    @BindView(R.id.imageLoading) ProgressWheel mLinkLoading;
    @BindView(R.id.date) TextView mDate;
    @BindView(R.id.recipients) TextView mRecipients;
    @BindView(R.id.location) TextView mLocation;
    @BindView(R.id.votes) VotesLine mVotes;
    @BindView(R.id.votesContainer) ViewGroup mVotesContainer;
    @BindView(R.id.yesPercentage) TextView mYesPercentage;
    @BindView(R.id.noPercentage) TextView mNoPercentage;
    @BindView(R.id.info) ViewGroup mInfoContainer;
    @BindView(R.id.infoText) TextView mInfoText;
    @BindView(R.id.infoIcon) ImageView mInfoImage;
    @BindView(R.id.infoLoading) ProgressWheel mInfoLoading;
    @BindView(R.id.categoryContainer) LinearLayout mCategoryContainer;

    /**
     * The root passed to ButterKnife; every bound field is looked up inside it, so it must already
     * contain all the listed ids.
     */
    private ViewGroup container;
    private Context context;
    /**
     * Stays null until bindQuestion sets it, and the click handlers and link methods dereference
     * it.
     */
    Question question;
    /**
     * The app-wide category list, fetched once; bindQuestion treats a question's categoryId as a
     * 1-based position in it.
     */
    private List<Category> categories;
    /**
     * Cleared when a resolve starts and set back to true only when one fails, so loadLinkData does
     * not start another resolver while one is running or after one has succeeded.
     */
    private boolean canResolveLink = true;
    /**
     * When false, updateInfoPanel can show the time-passed or waiting messages, and
     * shouldShowAnswerButtons narrows when the answer buttons appear.
     */
    private boolean allowAnswer;
    private LinkInfoCallbacks callbacks;

    private QuestionDetailUI(Builder builder){
        this.context = builder.context;
        this.container = builder.container;
        this.allowAnswer = builder.allowAnswer;
        this.callbacks = builder.callbacks;
        this.categories = App.get(context).getAppComponent().getCategories();

        // Runs after the fields are set; it assigns the view fields and attaches the three click
        // listeners on the container's views.
        ButterKnife.bind(this, container);
    }

    ViewGroup getContainer(){
        return container;
    }

    @OnClick(R.id.image)
    void onImageClicked(){
        MixPanelUtils.trackEventWithProperties("question_photo_click",
                new String[]{"from"},
                new String[]{"detail"});
        // The flag is true only when the type field equals the local_questions type name. A
        // null type throws here.
        QuestionImageActivity.start(context, question.getQuestionId(),
                question.getType().equals(Question.Type.local_questions.name()));
    }

    @OnClick(R.id.linkContainer)
    void onLinkClicked(){
        MixPanelUtils.trackEvent("question_link_click");
        // The question's link URL.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(question.getLink()));
        context.startActivity(i);
    }

    @OnClick(R.id.showStatistics)
    void onStatisticsClicked(){
        MixPanelUtils.trackEvent("question_statistics");
        QuestionStatsActivity.start(context, question.getQuestionId());
    }

    /**
     * Picks one info state in priority order: loading spinner, then the time-passed text for
     * questions more than a day old when answering is off, then the waiting text, and otherwise
     * hides the panel. Example: with allowAnswer false, a my_questions question created two days
     * ago with zero votes gets the time-passed text, because that branch is checked first.
     */
    @SuppressWarnings("ConstantConditions")
    void updateInfoPanel(boolean loadingMore, boolean showIcons){
        if(loadingMore){
            showLoadingInfo();
        }else if(!DateTimeUtils.isWithinLastDay(question.getCreatedAt()) && !allowAnswer){
            showInfoMessage(showIcons);
        }else if(question.getType().equals(Question.Type.my_questions.name())
                && question.getYesCount()+ question.getNoCount() == 0 && !allowAnswer){
            // Only for own questions with no counted votes.
            showWaitingInfo(showIcons);
        }else {
            hideInfo();
        }
    }

    /**
     * Returns false before any bindQuestion call and for featured questions.
     */
    public boolean canAnswer() {
        return question!=null && !question.isFeatured();
    }

    /**
     * Unlike the other two states, this one always hides the icon whatever showIcons says.
     */
    private void showLoadingInfo(){
        UIUtils.showViews(mInfoContainer, mInfoLoading);
        UIUtils.hideViews(mInfoImage);
        mInfoText.setText(context.getString(R.string.info_loading_more));
    }

    private void showInfoMessage(boolean showIcons){
        UIUtils.setVisible(mInfoContainer, true);
        UIUtils.setVisible(mInfoImage, showIcons);
        UIUtils.hideViews(mInfoLoading);
        mInfoText.setText(context.getString(R.string.info_time_passed));
    }

    private void showWaitingInfo(boolean showIcons){
        UIUtils.setVisible(mInfoContainer, true);
        UIUtils.setVisible(mInfoImage, showIcons);
        UIUtils.hideViews(mInfoLoading);
        mInfoText.setText(context.getString(R.string.info_waiting_for_replies));
    }

    /**
     * Hides only the container; the children keep their last visibility, so each show method sets
     * the icon and spinner itself.
     */
    void hideInfo(){
        UIUtils.setVisible(mInfoContainer, false);
    }

    /**
     * Can be called again on the same UI. Categories are added only while their container is
     * empty, and a location row or image that an earlier call hid is never shown again here.
     */
    void bindQuestion(Question question) {
        this.question = question;
        // A question mark is always appended to the text for display.
        String title = question.getText()+ "?";
        mTitle.setText(title);
        mDate.setText(DateTimeUtils.formatRelativeDate(context, question.getCreatedAt()));

        // Adding categories only into an empty container stops repeated binds from duplicating
        // them; a later bind with different categories keeps the first set.
        if(mCategoryContainer.getChildCount()==0){
            for(Category category : question.getCategories()){
                // Ids outside 1..size are skipped, and id 3 maps to categories.get(2). The loop
                // variable is replaced by the global entry, so the displayed name comes from the
                // app's list.
                if(category.getCategoryId()>0
                        && category.getCategoryId()<=categories.size()){
                    category = categories.get(category.getCategoryId()-1);
                    mCategoryContainer.addView(createCategoryView(category));
                }
            }
        }

        // The location row is used only for questions with a location id. A null location shows
        // the worldwide text.
        if(question.getLocationId()!=null){
            mLocation.setText(question.location!=null ? question.location.getName()
                    : context.getString(R.string.questions_worldwide));
        }else {
            UIUtils.setVisible(mLocation, false);
        }

        // Vote results are shown only when the answer buttons are not.
        if(shouldShowAnswerButtons(question)){
            UIUtils.hideViews(mVotes, mVotesContainer);
        }else {
            mVotes.setVotes(question.getYesCount(), question.getNoCount());
            // Example: 3 yes and 1 no give a total of 4, and each percentage is computed from its
            // own count against 4.
            int total = question.getYesCount() + question.getNoCount();
            mYesPercentage.setText(context.getString(R.string.percentage,
                    Utils.calculatePercentage(question.getYesCount(), total, 2)));
            mNoPercentage.setText(context.getString(R.string.negative_percentage,
                    Utils.calculatePercentage(question.getNoCount(), total, 2)));
            UIUtils.showViews(mVotes, mVotesContainer);
        }

        // The photo field holds the question's own image URL. The image is clickable only when
        // that URL is set.
        if(!TextUtils.isEmpty(question.getPhoto())){
            mImage.setEnabled(true);
            Glide.with(context).load(question.getPhoto())
                    .placeholder(R.drawable.image_placeholder)
                    .into(mImage);
        }else {
            mImage.setEnabled(false);
        }

        // With no link this method leaves the link container as it was.
        if(!TextUtils.isEmpty(question.getLink())){
            UIUtils.setVisible(mLinkContainer, true);
            // With no photo on the question, the preview can also load the link's image into
            // mImage.
            loadLinkData();
        }

        // The image is hidden only when there is neither a photo nor a link, because a link
        // preview can supply the image.
        if(TextUtils.isEmpty(question.getLink()) && TextUtils.isEmpty(question.getPhoto())){
            UIUtils.setVisible(mImage, false);
        }

        // A question with a location id and zero recipients shows a fixed string resource
        // instead of the count.
        if(question.getRecipientCount() == 0 && question.getLocationId() != null) {
            mRecipients.setText(context.getString(2131296706));
        }else {
            mRecipients.setText(String.valueOf(question.getRecipientCount()));
        }
    }

    private void loadLinkData(){
        // Whether stored data is used depends only on shareText; the other two share fields may
        // still be empty, and bindLinkPreview handles each one separately.
        if(!TextUtils.isEmpty(question.getShareText())){
            Timber.d("Link data available from local DB");
            // The stored share text, title and link fields supply the title, large image and
            // thumbnail in that order.
            bindLinkPreview(question.getShareText(), question.getShareTitle(), question.getShareLink());
        }else if(canResolveLink){
            Timber.d("Resolving link data");
            new LinkResolver().setCallbacks(this).execute(question.getLink());
        }
    }

    /**
     * Starts a resolver whenever the link is non-null, regardless of canResolveLink; only null is
     * checked, so an empty string still reaches the resolver.
     */
    void resolveLink(){
        if(question.getLink()!=null){
            new LinkResolver().setCallbacks(this).execute(question.getLink());
        }
    }

    @Override
    public void onResolveStarted() {
        UIUtils.setVisible(mLinkLoading, true);
        canResolveLink = false;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResolved(String link, String title,
                           String imageUrl, String thumbnailUrl, boolean success) {
        // Skips all view work when the context is an Activity that is already destroyed;
        // isDestroyed exists only from API 17, so older versions always go ahead.
        if(Build.VERSION.SDK_INT < 17 || !(context instanceof Activity)
                || !((Activity)context).isDestroyed()){
            UIUtils.setVisible(mLinkLoading, false);
            if(success){
                bindLinkPreview(title, imageUrl, thumbnailUrl);
                // Data reaches the callbacks only after the preview has been bound, and only on
                // success.
                if(callbacks!=null){
                    callbacks.onLinkInfo(title, imageUrl, thumbnailUrl);
                }
            }else {
                // A failure opens loadLinkData's resolver path again and shows the placeholder in
                // the link thumbnail.
                canResolveLink = true;
                mLinkImage.setImageResource(R.drawable.image_placeholder);
            }
        }
    }

    private LinearLayout createCategoryView(Category category){
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_category, mCategoryContainer, false);
        ((TextView)view.findViewById(R.id.text)).setText(category.category);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
        return view;
    }

    /**
     * Sets the link title and loads the thumbnail into the link image, or hides it when there is
     * none. The large image falls back to the thumbnail and reaches mImage only when the question
     * has no photo: an empty imageUrl with a set thumbnail shows the thumbnail there, and with
     * both empty nothing is loaded.
     */
    private void bindLinkPreview(String linkTitle, String linkImageUrl, String linkThumbnailUrl) {
        mLinkTitle.setText(linkTitle);
        if(!TextUtils.isEmpty(linkThumbnailUrl)) {
            Glide.with(context).load(linkThumbnailUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(mLinkImage);
        }else {
            // Once hidden here, the link image is not made visible again by later calls.
            UIUtils.setVisible(mLinkImage, false);
        }

        if (TextUtils.isEmpty(linkImageUrl)) {
            linkImageUrl = !TextUtils.isEmpty(linkThumbnailUrl) ? linkThumbnailUrl : null;
        }

        if (TextUtils.isEmpty(question.getPhoto()) && !TextUtils.isEmpty(linkImageUrl)) {
            Glide.with(context).load(linkImageUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(mImage);
        }
    }

    /**
     * my_questions: true only when it has a location id, not answered by me and answering is
     * allowed. received: true when not answered and either under a day old or answering is
     * allowed. Any other type: true when not answered.
     */
    boolean shouldShowAnswerButtons(Question question){
        if(question.getType().equals(Question.Type.my_questions.name())){
            return !(question.getLocationId()==null || question.hasMyAnswer() || !allowAnswer);
        }else if(question.getType().equals(Question.Type.received.name())){
            // Example: an unanswered received question two days old returns false with allowAnswer
            // false and true with allowAnswer true.
            return (DateTimeUtils.isWithinLastDay(question.getCreatedAt()) && !question.hasMyAnswer())
                    || (allowAnswer && !question.hasMyAnswer());
        }else {
            return !question.hasMyAnswer();
        }
    }

    /**
     * The context and container are required through the constructor; allowAnswer defaults to true
     * and callbacks to null.
     */
    public static class Builder {
        private Context context;
        private ViewGroup container;
        private boolean allowAnswer = true;
        private LinkInfoCallbacks callbacks;

        public Builder(Context context, ViewGroup container){
            this.context = context;
            this.container = container;
        }

        Builder setAllowAnswer(boolean allowAnswer){
            this.allowAnswer = allowAnswer;
            return this;
        }

        Builder setCallbacks(LinkInfoCallbacks callbacks){
            this.callbacks = callbacks;
            return this;
        }

        public QuestionDetailUI build(){
            return new QuestionDetailUI(this);
        }
    }

    /**
     * Called only after a successful resolve, never when the preview comes from the question's
     * stored share fields.
     */
    interface LinkInfoCallbacks{
        void onLinkInfo(String title, String imageUrl, String thumbUrl);
    }
}
