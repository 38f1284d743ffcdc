/*
 * Connects a ComposeFragment to its layout. The constructor looks up each required view in the
 * source, stores the typed ones in the fragment's fields and attaches click or long-click
 * listeners that call the fragment's handler methods. Each view that carries a listener is also
 * kept in a private field so that unbind can detach its listener later. unbind reverses both steps
 * and clears target, so a binding can be unbound only once.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.widget.BezelImageView;
import com.peltavio.android.app.yesno.widget.QuestionEditText;

public class ComposeFragment_ViewBinding<T extends ComposeFragment> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are held here only so that unbind can remove those listeners;
   * addCategoryView and directLocalView have no matching fragment field at all.
   */
  private View sendView;

  private View photoPreviewView;

  private View photoView;

  private View linkButtonView;

  private View linkPreviewView;

  private View addCategoryView;

  private View directLocalView;

  public ComposeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fields without a handler use findRequiredViewAsType directly. Views that get a listener go
    // through findRequiredView on the source first, and then through castView with the same id for
    // the typed field.
    target.mQuestionText = finder.findRequiredViewAsType(source, 2131820853, "field 'mQuestionText'", QuestionEditText.class);
    target.mHint = finder.findRequiredViewAsType(source, 2131820852, "field 'mHint'", TextView.class);
    target.mCounter = finder.findRequiredViewAsType(source, 2131820851, "field 'mCounter'", TextView.class);
    // The same view backs mSend and its click handler, which is why the description names both. A
    // required lookup throws when the id is absent from the layout, so none of these views can be
    // optional.
    view = finder.findRequiredView(source, 2131820804, "field 'mSend' and method 'onSendClicked'");
    target.mSend = finder.castView(view, 2131820804, "field 'mSend'", Button.class);
    sendView = view;
    // DebouncingOnClickListener suppresses a second click delivered in quick succession, so a fast
    // double tap calls onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
    view = finder.findRequiredView(source, 2131820856, "field 'mPhotoPreview', method 'onPhotoClicked', and method 'onPhotoLongClicked'");
    target.mPhotoPreview = finder.castView(view, 2131820856, "field 'mPhotoPreview'", BezelImageView.class);
    photoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked();
      }
    });
    // The long-click result comes straight from onPhotoLongClicked: true consumes the press, and
    // false lets it fall through to normal handling.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPhotoLongClicked();
      }
    });
    // mPhoto and mPhotoPreview both route clicks to onPhotoClicked, so the call alone does not
    // tell the fragment which one was tapped.
    view = finder.findRequiredView(source, 2131820777, "field 'mPhoto' and method 'onPhotoClicked'");
    target.mPhoto = finder.castView(view, 2131820777, "field 'mPhoto'", ImageButton.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked();
      }
    });
    view = finder.findRequiredView(source, 2131820859, "field 'mLinkButton' and method 'onLinkClicked'");
    target.mLinkButton = finder.castView(view, 2131820859, "field 'mLinkButton'", ImageButton.class);
    linkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkClicked();
      }
    });
    // mLinkPreview follows the same pattern as mPhotoPreview: clicks go to onLinkClicked, as they
    // do for mLinkButton, and long clicks go to onLinkLongClicked.
    view = finder.findRequiredView(source, 2131820857, "field 'mLinkPreview', method 'onLinkClicked', and method 'onLinkLongClicked'");
    target.mLinkPreview = finder.castView(view, 2131820857, "field 'mLinkPreview'", BezelImageView.class);
    linkPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLinkLongClicked();
      }
    });
    target.mLinkLoading = finder.findRequiredViewAsType(source, 2131820858, "field 'mLinkLoading'", ProgressWheel.class);
    target.mCategoryContainer = finder.findRequiredViewAsType(source, 2131820855, "field 'mCategoryContainer'", LinearLayout.class);
    // This view has no fragment field, so it is not cast; it is held only in addCategoryView for
    // its listener.
    view = finder.findRequiredView(source, 2131820854, "method 'onAddCategoryClicked'");
    addCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCategoryClicked();
      }
    });
    view = finder.findRequiredView(source, 2131820860, "method 'onDirectLocalClicked'");
    directLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectLocalClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call clears target at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are nulled so that the fragment stops referencing views from this
    // layout once unbound.
    target.mQuestionText = null;
    target.mHint = null;
    target.mCounter = null;
    target.mSend = null;
    target.mPhotoPreview = null;
    target.mPhoto = null;
    target.mLinkButton = null;
    target.mLinkPreview = null;
    target.mLinkLoading = null;
    target.mCategoryContainer = null;

    // Listeners are removed before the view references are dropped. The anonymous listeners
    // capture target, so leaving them on the views would keep the fragment reachable from those
    // views.
    sendView.setOnClickListener(null);
    sendView = null;
    photoPreviewView.setOnClickListener(null);
    photoPreviewView.setOnLongClickListener(null);
    photoPreviewView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    linkButtonView.setOnClickListener(null);
    linkButtonView = null;
    linkPreviewView.setOnClickListener(null);
    linkPreviewView.setOnLongClickListener(null);
    linkPreviewView = null;
    addCategoryView.setOnClickListener(null);
    addCategoryView = null;
    directLocalView.setOnClickListener(null);
    directLocalView = null;

    this.target = null;
  }
}
