/*
 * Shows one message thread. The activity reads the title, thread id and flags from its intent,
 * sets the title, cancels the thread's notification when the thread is known, and on first
 * creation adds a MessagesFragment carrying the same values. The fragment is the view of a
 * MessagesContract presenter: it forwards sends, image sends, resends, deletes, paging and accept
 * or reject actions, and the presenter calls back through showThread, showMessages, the scroll
 * methods and showLoading. The static openThreadId is set while a thread is shown and reset to -1
 * when the fragment stops. Image attachments pass through a storage permission check, a capture
 * activity and onActivityResult.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.gcm.NotificationUtils;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.permissions.AppSettingsDialogFragment;
import com.peltavio.android.app.yesno.ui.ImageActivity;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.dialogs.UserProfileDialog;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.peltavio.android.app.yesno.util.ImageUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;

import java.util.List;

import timber.log.Timber;

public class MessagesActivity extends BaseActivity {
    public static final String KEY_ARG_ID = "arg_id";
    public static final String KEY_ARG_THREAD_KNOWN = "arg_thread_known";
    private static final String KEY_ARG_TITLE = "arg_title";
    private static final String KEY_ARG_SHOW_PENDING = "arg_show_pending";

    /**
     * Id of the thread the fragment is showing. showThread writes it and onStop resets it to -1,
     * which is also its starting value. It is static, so all instances share it.
     */
    public static long openThreadId = -1;

    public static void start(Context context, String threadTitle, long messageThreadId,
                             boolean threadKnown, boolean showPendingNotice) {
        context.startActivity(createIntent(context, threadTitle, messageThreadId, threadKnown, showPendingNotice));
    }

    /**
     * Packs all four values as extras under the KEY_ARG constants. onCreate reads them back, with
     * false for a missing flag, -1 for a missing id and null for a missing title.
     */
    public static Intent createIntent(Context context, String threadTitle, long messageThreadId,
                                      boolean threadKnown, boolean showPendingNotice) {
        Intent messagesIntent = new Intent(context, MessagesActivity.class);

        messagesIntent.putExtra(KEY_ARG_ID, messageThreadId);
        messagesIntent.putExtra(KEY_ARG_THREAD_KNOWN, threadKnown);
        messagesIntent.putExtra(KEY_ARG_TITLE, threadTitle);
        messagesIntent.putExtra(KEY_ARG_SHOW_PENDING, showPendingNotice);

        return messagesIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_single_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String threadTitle = getIntent().getStringExtra(KEY_ARG_TITLE);
        boolean isThreadKnown = getIntent().getBooleanExtra(KEY_ARG_THREAD_KNOWN, false);
        long messageThreadId = getIntent().getLongExtra(KEY_ARG_ID, -1L);

        setTitleText(threadTitle);

        // The notification id is the thread id cast to int, so only its low 32 bits count; for
        // example, thread 42 cancels notification 42.
        if (isThreadKnown) {
            //cancel notification.
            NotificationUtils.cancelThreadNotification(this, (int) messageThreadId);
        }

        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation keeps a second fragment out of the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, MessagesFragment.newInstance(threadTitle,
                            messageThreadId, isThreadKnown,
                            getIntent().getBooleanExtra(KEY_ARG_SHOW_PENDING, false)))
                    .commit();
        }
    }

    /**
     * The running screen is not reused for another thread. It finishes, and a fresh instance is
     * started with the new intent, so onCreate runs again with the new extras and builds a new
     * fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // finish current instance
        finish();

        // open a new instance with the new thread
        startActivity(intent);
    }

    /**
     * Fragment holding the message list, the input field and the pending and rejected notices. It
     * acts as the presenter's view and receives its presenter and event bus through injection.
     */
    @SuppressLint("ValidFragment")
    public static class MessagesFragment extends LoadingListFragment<MessagesContract.Presenter> implements MessagesContract.View {

        @BindView(R.id.text)
        EditText mText;
        @BindView(R.id.pending_container)
        View mPendingContainer;
        @BindView(R.id.rejected_text)
        TextView mRejectedMessage;
        /**
         * Built in onCreate, so the adapter and its listeners outlive a rebuilt view.
         */
        private MessagesAdapter adapter;
        /**
         * Target Uri of the latest camera capture. It is saved under "image_uri" so
         * onActivityResult can still read it after the fragment is recreated.
         */
        private Uri imageUri;
        /**
         * Set once this instance has shown the pending dialog. onSaveInstanceState does not save
         * it, so a recreated fragment starts at false.
         */
        private boolean dialogShown = false;

        /**
         * The values go into the arguments bundle so they survive fragment recreation;
         * getReferences and createPresentersModule read them back.
         */
        public static MessagesFragment newInstance(String threadTitle, long messageThreadId, boolean threadKnown,
                                                   boolean showPendingNotice) {
            MessagesFragment f = new MessagesFragment();

            Bundle args = new Bundle();
            args.putString(KEY_ARG_TITLE, threadTitle);
            args.putLong(KEY_ARG_ID, messageThreadId);
            args.putBoolean(KEY_ARG_THREAD_KNOWN, threadKnown);
            args.putBoolean(KEY_ARG_SHOW_PENDING, showPendingNotice);
            f.setArguments(args);

            return f;
        }

        /**
         * Empty-state image and text; the text is formatted with the thread title from the
         * arguments.
         */
        @Override
        protected References getReferences() {
            return new References(
                    R.drawable.message_empty_state,
                    getString(R.string.message_empty_state, getArguments().getString(KEY_ARG_TITLE))
            );
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
            adapter = new MessagesAdapter(getContext());
            adapter.setOnItemClickListener((view, position) -> onFailedMessageClicked(view, position));
            adapter.setEventsListener(new MessagesAdapter.MessageEventsListener() {
                @Override
                public void onRecipientSelected(long recipientId) {
                    UserProfileDialog.showUserById(getFragmentManager(), recipientId);
                }

                @Override
                public void onImageClicked(View v, String path) {
                    ImageActivity.start(getContext(), path);
                }
            });
            adapter.setOnItemLongClickListener((view, position) -> onFailedMessageLongClicked(view, position));

            // Restores the capture Uri written by onSaveInstanceState, which onActivityResult
            // needs when the camera returns to a recreated fragment.
            if (savedInstanceState != null) {
                imageUri = savedInstanceState.getParcelable("image_uri");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelable("image_uri", imageUri);
        }

        /**
         * A tap resends the message only when its status string equals the failed name; other
         * messages ignore the tap.
         */
        void onFailedMessageClicked(View view, int position) {
            Message message = adapter.getItem(position);
            if (message.getStatus().equals(Message.Status.failed.name())) {
                presenter.resendMessage(message);
            }
        }

        /**
         * A long press on a failed message deletes it by id; any other status does nothing.
         */
        boolean onFailedMessageLongClicked(View view, int position) {
            Message message = adapter.getItem(position);
            if (message.getStatus().equals(Message.Status.failed.name())) {
                presenter.deleteMessage(message.getId());
            }
            return false;
        }

        /**
         * The pending banner is hidden before the thread is accepted through the presenter.
         */
        @OnClick(R.id.accept)
        void onAcceptThreadClicked() {
            UIUtils.setVisible(mPendingContainer, false);
            presenter.acceptThread();
        }

        @OnClick(R.id.reject)
        void onRejectThreadClicked() {
            rejectThread();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.message_menu, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The reject menu item takes the same path as the reject button and consumes the
            // event; other items fall through to the superclass.
            if (item.getItemId() == R.id.reject_message) {
                rejectThread();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_message_list, container, false);
            // Binding fills mText, mPendingContainer and mRejectedMessage and wires the four click
            // handlers before initViews runs.
            ButterKnife.bind(this, v);
            initViews(v, getReferences());
            return v;
        }

        @Override
        public void onViewCreated(View v, Bundle savedInstanceState) {
            super.onViewCreated(v, savedInstanceState);
            // Reverse layout with stack from end puts adapter position 0 at the bottom, which is
            // why scrollToLatest and smoothScrollToLatest target position 0.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setStackFromEnd(true);
            manager.setReverseLayout(true);
            getRecyclerView().setLayoutManager(manager);
            getRecyclerView().setOnLoadMoreListener((currentPage, totalItemsCount) -> onLoadMore(currentPage, totalItemsCount));
            setAdapter(adapter);
            // Input stays disabled until showThread delivers the thread and enables it.
            mText.setEnabled(false);
        }

        /**
         * The page counters are ignored; the presenter decides which messages to fetch next.
         */
        void onLoadMore(int currentPage, int totalItemsCount) {
            presenter.loadMessages();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the one launchImageCapture uses; other request codes and non-OK
            // results are ignored.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

                String picturePath = null;
                boolean loaded = false;
                // With no returned Uri, the image is read from the capture Uri handed to the
                // camera. Otherwise the returned Uri is resolved to a path, and a null or empty
                // path counts as a failed load.
                if (data == null || data.getData() == null) {
                    picturePath = imageUri.getPath();
                    loaded = true;
                } else {
                    Uri selectedImage = data.getData();
                    picturePath = ImageUtils.getPath(getContext(), selectedImage);
                    if (!TextUtils.isEmpty(picturePath)) {
                        loaded = true;
                    }
                }
                if (loaded) {
                    presenter.sendImage(picturePath);
                } else {
                    showMessage(R.string.cant_load_pic);
                }
                // Logs 1 or 0 for success, and an empty string in place of a null path.
                Timber.v("Image loaded: %d - %s", loaded ? 1 : 0, picturePath != null ? picturePath : "");
            }
        }

        @OnClick(R.id.send)
        void onSendClicked() {
            // Whitespace-only input is ignored. Otherwise the trimmed text is sent, so "  hi  "
            // goes out as "hi"; then the field is cleared and a visible rejected notice is hidden.
            if (!mText.getText().toString().trim().isEmpty()) {
                Timber.d("Send: %s", mText.getText().toString());

                // trim message before passing to presenter
                presenter.sendMessage(mText.getText().toString().trim());
                mText.setText("");
                if (mRejectedMessage.getVisibility() == View.VISIBLE) {
                    UIUtils.setVisible(mRejectedMessage, false);
                }
            }
        }

        @OnClick(R.id.attachment)
        void onAttachmentClicked() {
            // Runtime storage permission checks apply from API 23; on older releases the capture
            // starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkStoragePermission();
            } else {
                launchImageCapture();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            // Resets the shared open thread id so this thread no longer counts as open once the
            // screen stops.
            openThreadId = -1;
        }

        @Override
        protected PresentersModule createPresentersModule() {
            // The presenter module gets the thread id and the known flag from the arguments, so
            // the injected presenter works on the thread this fragment was created for.
            return new PresentersModule(getFragmentManager(), getArguments().getLong(KEY_ARG_ID),
                    getArguments().getBoolean(KEY_ARG_THREAD_KNOWN));
        }

        @Override
        protected void injectPresenters(PresentersComponent component) {
            component.inject(this);
        }

        @Override
        public void showMessages(List<Message> messages) {
            adapter.setItems(messages);
        }

        @Override
        public void showThread(MessageThread thread) {
            mText.setEnabled(true);
            openThreadId = thread.getThreadId();

            // A pending thread shows the notice dialog and the pending banner, and a rejected
            // thread shows the rejected notice; any other status leaves both as they are.
            if (thread.getStatus().equals(MessageThread.Status.pending.name())) {
                showNoticeDialog(thread.getSubject());
                UIUtils.setVisible(mPendingContainer, true);
            } else if (thread.getStatus().equals(MessageThread.Status.rejected.name())) {
                UIUtils.setVisible(mRejectedMessage, true);
            }
            if (adapter != null) {
                adapter.setMessageThread(thread);
            }
        }

        @Override
        public void scrollToLatest() {
            getRecyclerView().scrollToPosition(0);
        }

        @Override
        public void smoothScrollToLatest() {
            getRecyclerView().smoothScrollToPosition(0);
        }

        @Override
        public void showLoading(boolean visible) {
            // Inverted: while loading, the list is hidden.
            setListShown(!visible);
        }

        @Override
        public void showMessage(int messageId) {
            MessageUtils.showMessage(getContext(), messageId);
        }

        private void showNoticeDialog(String subject) {
            // The dialog is skipped when the stored pending flag is already set or this instance
            // has shown it. Confirming or cancelling sets the stored flag, while the negative
            // callback only dismisses.
            if (DeviceUtils.isPendingThread() || dialogShown) {
                return;
            }
            dialogShown = true;//display only once.

            new MaterialDialog.Builder(getContext())
                    .title(R.string.thread_pending)
                    .content(R.string.pending_thread_content, subject)
                    .backgroundColor(Color.WHITE)
                    .titleColorRes(R.color.dialog_accent_color)
                    .contentColorRes(R.color.black)
                    .positiveText(R.string.ok)
                    .positiveColorRes(R.color.dialog_accent_color)
                    .negativeColorRes(R.color.primaryColor)
                    .onPositive((dialog, which) -> {
                        DeviceUtils.setPendingThread(true);
                    })
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    }).cancelListener(dialog -> {
                DeviceUtils.setPendingThread(true);
            }).show();
        }

        /**
         * Rejects the thread through the presenter and closes the whole activity, not just the
         * fragment.
         */
        private void rejectThread() {
            presenter.rejectThread();
            getActivity().finish();
        }

        private void checkStoragePermission() {
            // When permission is missing and the system advises a rationale, the request is simply
            // repeated. Otherwise the stored DeviceUtils flag tells the first request from later
            // ones: if unset, it is set and the permission is requested; if already set, an app
            // settings dialog is shown instead. Request code 112 is matched in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                } else {
                    if (DeviceUtils.hasStoragePermission()) {
                        AppSettingsDialogFragment.show(getFragmentManager(),
                                R.string.message_permission_rationale_rejected,
                                "com.peltavio.android.app.yesno", true);
                    } else {
                        DeviceUtils.grantStoragePermission();
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                    }
                }
            } else {
                launchImageCapture();
            }
        }

        private void launchImageCapture() {
            // A fresh Uri is made for each capture and kept in imageUri, which onActivityResult
            // falls back to; request code 1 matches its check there.
            imageUri = ImageUtils.createImageUri();
            startActivityForResult(ImageUtils.createCaptureIntent(getContext(), imageUri), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Only the first result is checked because exactly one permission is requested; an
            // empty result array does nothing.
            if (requestCode == 112 && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImageCapture();
            }
        }
    }
}
