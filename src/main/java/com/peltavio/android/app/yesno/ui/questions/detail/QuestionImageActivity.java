/*
 * Shows one question's photo full screen with zooming, plus yes/no voting. start puts the question
 * id and a canReAnswer flag into the intent; createPresentersModule passes the id (or -1 when it
 * is absent) to the presenter module, and the presenter delivers the question through
 * showQuestion, which either binds it or closes the screen when it is null. Vote clicks go to
 * presenter.submitAnswer unless votingClosed, recomputed in bindQuestion, blocks them. showMessage
 * displays a message and then finishes; comment and scroll requests are ignored.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wang.avi.AVLoadingIndicatorView;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.util.Utils;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class QuestionImageActivity extends BasePresenterActivity<QuestionContract.Presenter>
        implements QuestionContract.View{
    @BindView(R.id.loading) AVLoadingIndicatorView mLoading;
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.date) TextView mDate;
    @BindView(R.id.voteUp) ImageButton mVoteUp;
    @BindView(R.id.yesCount) TextView mYesCount;
    @BindView(R.id.voteUpBtn) View voteUpBtn;
    @BindView(R.id.voteDownBtn) View voteDownBtn;
    @BindView(R.id.noCount) TextView mNoCount;
    @BindView(R.id.voteDown) ImageButton mVoteDown;

    /**
     * True when the bound question has my answer; it is read only in the votingClosed calculation.
     */
    private boolean isClosed;
    private boolean canReAnswer;
    /**
     * Starts false and is recomputed on every bindQuestion.
     */
    private boolean votingClosed;
    /**
     * These three colors are resolved once in onCreate and used by the highlight methods.
     */
    private int neutralColor;
    private int yesColor;
    private int noColor;
    private PhotoViewAttacher photoAttacher;

    /**
     * The extra keys match those read back in onCreate and createPresentersModule.
     */
    public static void start(Context context, long questionId, boolean canReAnswer){
        Intent intent = new Intent(context, QuestionImageActivity.class);
        intent.putExtra("arg_question_id", questionId);
        intent.putExtra("arg_can_re_answer", canReAnswer);
        context.startActivity(intent);
    }

    @Override
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getSupportFragmentManager(),
                getIntent().getLongExtra("arg_question_id", -1));
    }

    @Override
    protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent.
        canReAnswer = getIntent().getBooleanExtra("arg_can_re_answer", false);
        neutralColor = UIUtils.getColor(this, R.color.caption_secondary);
        yesColor = UIUtils.getColor(this, R.color.yes);
        noColor = UIUtils.getColor(this, R.color.no);
        // PhotoViewAttacher wraps mImage, so mImage must already be bound when this line runs.
        photoAttacher = new PhotoViewAttacher(mImage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_image;
    }

    /**
     * The icon button and its surrounding view both lead here.
     */
    @OnClick({R.id.voteDown, R.id.voteDownBtn})
    void onVoteDownClicked(){
        // A true votingClosed blocks submission. bindQuestion sets it.
        if(!votingClosed){
            MixPanelUtils.trackEventWithProperties("question_answer",
                    new String[]{"answer", "from"},
                    new String[]{Answer.Type.no.name(), "photo"});
            presenter.submitAnswer(Answer.Type.no);
        }
    }

    @OnClick({R.id.voteUp, R.id.voteUpBtn})
    void onVoteUpClicked(){
        if(!votingClosed){
            MixPanelUtils.trackEventWithProperties("question_answer",
                    new String[]{"answer", "from"},
                    new String[]{Answer.Type.yes.name(), "photo"});
            presenter.submitAnswer(Answer.Type.yes);
        }
    }

    @Override
    public void showQuestion(Question question, boolean finished) {
        // A null question closes the screen instead of binding.
        if(question == null){
            finish();
        }else {
            bindQuestion(question);
        }
    }

    /**
     * This screen shows no comments, so the call does nothing.
     */
    @Override
    public void showComments(List<Comment> comments, SparseBooleanArray yesAnswers,
                             boolean success, boolean start) {}

    private void bindQuestion(Question question){
        mTitle.setText(question.getText());
        mDate.setText(DateTimeUtils.formatRelativeDate(this, question.getCreatedAt()));

        // Example for votingClosed: an answered received question three days old that has a
        // location id and canReAnswer true gives false for every term, so voting stays open.
        isClosed = question.hasMyAnswer();
        // && binds tighter than ||. True when answered and re-answering is off, or older than a
        // day and without a location id, or an own question with no location id.
        votingClosed = isClosed && !canReAnswer
                || !DateTimeUtils.isWithinLastDay(question.getCreatedAt()) && question.getLocationId()==null
                || question.getType().equals(Question.Type.my_questions.name())
                    && question.getLocationId()==null;

        // Keeps the original source in Glide's disk cache. When the drawable is ready, the
        // indicator is hidden and photoAttacher.update is called so zooming works on the new
        // image.
        Glide.with(this)
                .load(question.getPhoto())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                  GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mLoading.hide();
                        mImage.setImageDrawable(resource);
                        photoAttacher.update();
                    }
                });

        // Example: a question of mine with canReAnswer true and no answer of mine fails this test
        // and falls through to the vote-button branch.
        if(!TextUtils.isEmpty(question.getMyAnswer()) || (question.isMine() && !canReAnswer)){
            //question is mine or has my answer
            UIUtils.showViews(mYesCount, mNoCount);
            UIUtils.hideViews(mVoteUp, mVoteDown);
            mYesCount.setText(getString(R.string.yes_answer_count,
                    Utils.formatNumber(question.getYesCount())));
            mNoCount.setText(getString(R.string.no_answer_count,
                    Utils.formatNumber(question.getNoCount())));
            // With an answer of mine the matching counter is highlighted; a question of mine
            // without an answer keeps neutral colors.
            if(!TextUtils.isEmpty(question.getMyAnswer())){
                // Any non-empty value other than "yes" highlights no.
                if(question.getMyAnswer().equals(Answer.Type.yes.name())){
                    highlightYes();
                }else {
                    highlightNo();
                }
            }else {
                resetCounterColors();
            }
        }else if(DateTimeUtils.isWithinLastDay(question.getCreatedAt())
                || canReAnswer) {
            //voting is still possible, show the vote buttons
            UIUtils.hideViews(mYesCount, mNoCount);
            UIUtils.showViews(mVoteUp, mVoteDown);
        }else {
            //voting is over, show the counts
            UIUtils.showViews(mYesCount, mNoCount);
            // Reached for an unanswered question older than a day when canReAnswer is off; the
            // counts are shown uncolored.
            UIUtils.hideViews(mVoteUp, mVoteDown);
            mYesCount.setText(getString(R.string.yes_answer_count,
                    Utils.formatNumber(question.getYesCount())));
            mNoCount.setText(getString(R.string.no_answer_count,
                    Utils.formatNumber(question.getNoCount())));
            resetCounterColors();
        }
    }

    /**
     * Each highlight sets both counters, so a previous highlight is overwritten.
     */
    private void highlightYes(){
        mYesCount.setTextColor(yesColor);
        mNoCount.setTextColor(neutralColor);
    }

    private void highlightNo(){
        mNoCount.setTextColor(noColor);
        mYesCount.setTextColor(neutralColor);
    }

    private void resetCounterColors(){
        mYesCount.setTextColor(neutralColor);
        mNoCount.setTextColor(neutralColor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The attacher is null only if onCreate did not get as far as creating it.
        if(photoAttacher!=null){
            photoAttacher.cleanup();
        }
    }

    @Override
    public void showMessage(int message) {
        MessageUtils.showMessage(this, message);
        finish();
    }

    @Override
    public void scrollToTop() {}
}
