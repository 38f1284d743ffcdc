/*
 * Fills each view field of a question row ViewHolder from the row's layout and clears those fields
 * again on unbind. The constructor does every lookup at once through the Finder. unbind reverses
 * the lookups by nulling the same fields, then nulls its own target reference so a second unbind
 * fails.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.BezelImageView;

public class QuestionsFeedAdapter$ViewHolder_ViewBinding<T extends QuestionsFeedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public QuestionsFeedAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every id used here. The description
    // string names the field in the error raised when an id is absent or its view has another
    // type.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.link = finder.findRequiredViewAsType(source, R.id.link, "field 'link'", ImageView.class);
    target.sync = finder.findRequiredViewAsType(source, R.id.sync, "field 'sync'", ImageView.class);
    target.comment = finder.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.blueBall = finder.findRequiredViewAsType(source, R.id.blue_ball, "field 'blueBall'", ImageView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", BezelImageView.class);
    target.voteUp = finder.findRequiredViewAsType(source, R.id.vote_up, "field 'voteUp'", ImageButton.class);
    target.voteDown = finder.findRequiredViewAsType(source, R.id.vote_down, "field 'voteDown'", ImageButton.class);
    target.yesCount = finder.findRequiredViewAsType(source, R.id.yes_count, "field 'yesCount'", TextView.class);
    target.noCount = finder.findRequiredViewAsType(source, R.id.no_count, "field 'noCount'", TextView.class);
    // These two are bound as plain View, so any view type under these ids works. In the adapter
    // they take the row's yes and no vote clicks.
    target.voteUpBtn = finder.findRequiredView(source, R.id.vote_up_btn, "field 'voteUpBtn'");
    target.voteDownBtn = finder.findRequiredView(source, R.id.vote_down_btn, "field 'voteDownBtn'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once. target is nulled at the end, so a repeated call fails
    // here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.date = null;
    target.link = null;
    target.sync = null;
    target.comment = null;
    target.blueBall = null;
    target.image = null;
    target.voteUp = null;
    target.voteDown = null;
    target.yesCount = null;
    target.noCount = null;
    target.voteUpBtn = null;
    target.voteDownBtn = null;

    this.target = null;
  }
}
