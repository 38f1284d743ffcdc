/*
 * Shows one list of message threads for a single thread status, with pull-to-refresh and
 * tap-to-open. The status travels through the fragment arguments from newInstance to onCreate, and
 * then into the presenters module. The presenter calls back through the View methods, which fill
 * the adapter and toggle the list, the refresh indicator and error display.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import android.os.Bundle;
import android.view.View;

import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.base.SwipeLoadingListFragment;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.util.MessageUtils;

import java.util.List;

public class MessageThreadsFragment extends SwipeLoadingListFragment<MessagesFeedContract.Presenter>
                                        implements MessagesFeedContract.View {

    private static final String ARG_STATUS = "arg_status";

    private MessagesFeedAdapter adapter;

    private MessageThread.Status status;

    /**
     * Stores the status by enum name; onCreate turns it back with valueOf, so missing arguments or
     * an unknown name fail there.
     */
    public static MessageThreadsFragment newInstance(MessageThread.Status status) {
        MessageThreadsFragment fragment = new MessageThreadsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onViewCreated attaches it to the list.
        adapter = new MessagesFeedAdapter(getContext());
        status = MessageThread.Status.valueOf(getArguments().getString(ARG_STATUS));
    }

    @Override
    protected LoadingListFragment.References getReferences() {
        return new LoadingListFragment.References(2130837703, 2131296600);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> onItemClick(itemView, position));
        setOnRefreshListener(() -> refreshThreads());
    }

    void onItemClick(View view, int position) {
        // Opens the message screen for the tapped thread with its subject and thread ID.
        MessageThread thread = adapter.getItem(position);
        MessagesActivity.start(getContext(), thread.getSubject(),
                thread.getThreadId(), true, true);
    }

    void refreshThreads() {
        presenter.refreshThreads();
    }

    @Override
    protected PresentersModule createPresentersModule() {
        // Relies on onCreate having read status from the arguments; otherwise the module gets
        // null.
        return new PresentersModule(getChildFragmentManager(), status);
    }

    @Override
    protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    @Override
    public void showRefreshing(boolean show) {
        setSwipeRefreshing(show);
    }

    @Override
    public void showLoading(boolean show) {
        // Inverted: while loading, the list is hidden.
        setListShown(!show);
    }

    @Override
    public void showError(int errorResId) {
        MessageUtils.showError(getContext(), errorResId);
    }

    @Override
    public void showThreads(List<MessageThread> threads) {
        adapter.setItems(threads);
    }
}
