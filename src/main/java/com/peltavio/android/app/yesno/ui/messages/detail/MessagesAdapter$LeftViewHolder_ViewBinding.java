/*
 * Adds the avatar view to the shared row binding. The super constructor fills the common fields
 * first, then the recipient image is looked up and must exist in the source.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.BezelImageView;

public class MessagesAdapter$LeftViewHolder_ViewBinding<T extends MessagesAdapter.LeftViewHolder> extends MessagesAdapter$ViewHolder_ViewBinding<T> {
  public MessagesAdapter$LeftViewHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recipientImage = finder.findRequiredViewAsType(source, R.id.recipient_image, "field 'recipientImage'", BezelImageView.class);
  }
}
