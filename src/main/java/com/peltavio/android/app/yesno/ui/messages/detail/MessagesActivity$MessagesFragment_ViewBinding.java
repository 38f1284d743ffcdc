/*
 * Connects a MessagesFragment to its inflated layout. The constructor fills the fragment's text
 * field, pending container and rejected message, and attaches debounced click listeners that
 * forward four buttons to the fragment's accept, reject, send and attachment handlers. The four
 * clicked views are kept in fields so unbind can later detach their listeners and drop every
 * reference. Each binding can be unbound only once.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class MessagesActivity$MessagesFragment_ViewBinding<T extends MessagesActivity.MessagesFragment> implements Unbinder {
  /**
   * Set to null by unbind; unbind checks it to refuse a second call.
   */
  protected T target;

  private View acceptThreadView;

  private View rejectThreadView;

  private View sendView;

  private View attachmentView;

  public MessagesActivity$MessagesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw instead of returning null when a view is absent from source,
    // so a layout missing any of these views fails at bind time.
    target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", EditText.class);
    target.mPendingContainer = finder.findRequiredView(source, 2131820787, "field 'mPendingContainer'");
    target.mRejectedMessage = finder.findRequiredViewAsType(source, 2131820786, "field 'mRejectedMessage'", TextView.class);
    view = finder.findRequiredView(source, 2131820849, "method 'onAcceptThreadClicked'");
    acceptThreadView = view;
    // The handler runs through doClick, which the debouncing base class calls, so rapid repeated
    // taps are collapsed into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptThreadClicked();
      }
    });
    view = finder.findRequiredView(source, 2131820848, "method 'onRejectThreadClicked'");
    rejectThreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectThreadClicked();
      }
    });
    view = finder.findRequiredView(source, 2131820804, "method 'onSendClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = finder.findRequiredView(source, 2131820847, "method 'onAttachmentClicked'");
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;
    target.mPendingContainer = null;
    target.mRejectedMessage = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment after unbind.
    acceptThreadView.setOnClickListener(null);
    acceptThreadView = null;

    rejectThreadView.setOnClickListener(null);
    rejectThreadView = null;

    sendView.setOnClickListener(null);
    sendView = null;

    attachmentView.setOnClickListener(null);
    attachmentView = null;

    this.target = null;
  }
}
