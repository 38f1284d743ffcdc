/*
 * Wires a SendFragment to its layout: the recipients panel and the recipients text go into the
 * fragment's fields, and clicks on the send view go to onSendClicked. unbind undoes both and works
 * once per binding; a second call finds target null and throws.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class SendFragment_ViewBinding<T extends SendFragment> implements Unbinder {
  protected T target;

  private View sendView;

  public SendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecipientsPanel = finder.findRequiredView(source, R.id.recipients_panel, "field 'mRecipientsPanel'");
    target.mRecipients = finder.findRequiredViewAsType(source, R.id.recipients, "field 'mRecipients'", TextView.class);
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClicked'");
    // sendView is kept only so that unbind can remove the listener.
    sendView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, and otherwise
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecipientsPanel = null;
    target.mRecipients = null;

    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
