/*
 * Extends the shared row binding for messages the current user sent. After the super constructor
 * fills the common fields, it looks up the status icon and info text, both required in the source.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;

public class MessagesAdapter$RightViewHolder_ViewBinding<T extends MessagesAdapter.RightViewHolder> extends MessagesAdapter$ViewHolder_ViewBinding<T> {
  public MessagesAdapter$RightViewHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.status = finder.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.info = finder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }
}
