/*
 * Hosts a ViewPager of child fragments whose tabs, titles and analytics all come from one
 * PagerType constant passed in through the arguments. newInstance stores the constant's name,
 * onCreate reads it back, and onCreateView builds a PagerAdapter that asks the constant for the
 * tab count, page fragments and titles. When a page is selected, the constant also supplies a
 * screen name and an event for the trackers, except for EXPLORE. Only INBOX pagers listen on the
 * EventBus, between onStart and onStop, and refresh tab titles when an UpdateTitlesEvent arrives.
 */
package com.peltavio.android.app.yesno.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.helper.TrackerHelper;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.explore.ExploreContract;
import com.peltavio.android.app.yesno.ui.explore.QuestionsTabFragment;
import com.peltavio.android.app.yesno.ui.explore.TopTabFragment;
import com.peltavio.android.app.yesno.ui.explore.UsersTabFragment;
import com.peltavio.android.app.yesno.ui.messages.feed.MessageThreadsFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedFragment;
import com.peltavio.android.app.yesno.ui.users.UsersFeedFragment;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PagerFragment extends Fragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Set in onCreate from the arguments and read later by onStart, onStop and the page listener.
     */
    private PagerType pagerType;

    public static PagerFragment newInstance(PagerType pagerType) {
        Bundle args = new Bundle();
        // The enum name is stored because PagerType does not override toString, so valueOf in
        // onCreate turns it back into the same constant.
        args.putString("arg_pager_type", pagerType.toString());

        PagerFragment fragment = new PagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance, so the fragment is meant to be created through
        // it.
        pagerType = PagerType.valueOf(getArguments().getString("arg_pager_type"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; the fragment manager adds it.
        View view = inflater.inflate(2130968657, container, false);
        setupPager(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop under the same condition, so only
        // INBOX pagers are subscribed.
        if (pagerType.equals(PagerType.INBOX)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pagerType.equals(PagerType.INBOX)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onUpdateTitlesEvent(UpdateTitlesEvent event) {
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    private void setupPager(final View view) {
        // Binding fills mViewPager, which the rest of the setup uses.
        ButterKnife.bind(this, view);

        // The tab strip is looked up as a child of the pager.
        final PagerTabStrip pagerTabStrip = (PagerTabStrip) mViewPager.findViewById(R.id.pager_title_strip);
        pagerTabStrip.setTabIndicatorColor(ContextCompat.getColor(getContext(), 2131689480));

        // Uses the child fragment manager because the pages are fragments nested inside this one.
        mViewPager.setAdapter(new PagerAdapter(getContext(), getChildFragmentManager(), pagerType));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // EXPLORE is skipped here. Other types report the screen name and their own event
                // for the newly selected position.
                if (!pagerType.equals(PagerType.EXPLORE)) {
                    TrackerHelper.create(getContext()).trackScreen(pagerType.getTrackingName(position));
                    pagerType.trackPageSelected(position);
                }
            }
        });
    }

    /**
     * Before onCreateView binds the pager, this call does nothing.
     */
    public void setCurrentPage(int position, boolean smoothScroll) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
    }

    /**
     * Each constant supplies the tab count, page fragments, titles, tracking names and analytics
     * events for one kind of pager. The adapter only asks for positions below getTabCount.
     */
    public enum PagerType {
        INBOX {
            @Override
            Fragment createFragment(int position) {
                // Position 0 shows received questions; any other position shows the user's own
                // questions.
                return QuestionsFeedFragment.newInstance(position == 0 ?
                        Question.Type.received : Question.Type.my_questions);
            }

            @Override
            int getTabCount() {
                return 2;
            }

            @Override
            String getTitle(Context context, int position) {
                switch (position) {
                    case 0:
                        // The title includes the count only when it is positive: with 3 questions
                        // the formatted string gets 3 as its argument, while with 0 the plain
                        // string is used.
                        final int numberOfQuestions = AccountUtils.getNumberOfQuestions();
                        return numberOfQuestions > 0 ?
                                context.getString(2131296615, numberOfQuestions) :
                                context.getString(2131296650);
                    case 1:
                        final int numberOfReplies = AccountUtils.getNumberOfAnswers();
                        return numberOfReplies > 0 ?
                                context.getString(2131296617, numberOfReplies) :
                                context.getString(2131296667);
                    default:
                        return "N/A";
                }
            }

            @Override
            String getTrackingName(int position) {
                switch (position) {
                    case 0:
                        return "Received questions";
                    case 1:
                        return "Sent questions";
                    default:
                        return "N/A";
                }
            }

            @Override
            void trackPageSelected(int position) {
                switch (position) {
                    case 0:
                        MixPanelUtils.trackEvent("click_my_questions_received");
                        break;
                    case 1:
                        MixPanelUtils.trackEvent("click_my_questions_sent");
                        break;
                }
            }
        },
        LOCAL {
            @Override
            Fragment createFragment(int position) {
                // Position 0 shows the latest local questions; any other position shows the
                // popular ones.
                return LocalFeedFragment.newInstance(position == 0 ?
                        Question.LocalType.latest : Question.LocalType.popular);
            }

            @Override
            int getTabCount() {
                return 2;
            }

            @Override
            String getTitle(Context context, int position) {
                switch (position) {
                    case 0:
                        return context.getString(2131296569);
                    case 1:
                        return context.getString(2131296641);
                    default:
                        return "N/A";
                }
            }

            @Override
            String getTrackingName(int position) {
                switch (position) {
                    case 0:
                        return "Local questions - latest";
                    case 1:
                        return "Local questions - popular";
                    default:
                        return "N/A";
                }
            }

            @Override
            void trackPageSelected(int position) {
                switch (position) {
                    case 0:
                        MixPanelUtils.trackEvent("click_local_questions_latest");
                        break;
                    case 1:
                        MixPanelUtils.trackEvent("click_local_questions_popular");
                        break;
                }
            }
        },
        FRIENDS {
            @Override
            Fragment createFragment(int position) {
                // Page 0 lists followed users and page 1 lists followers; other positions return
                // null.
                switch (position) {
                    case 0:
                        return UsersFeedFragment.newInstance(User.Type.following);
                    case 1:
                        return UsersFeedFragment.newInstance(User.Type.follower);
                    default:
                        return null;
                }
            }

            @Override
            int getTabCount() {
                return 2;
            }

            @Override
            String getTitle(Context context, int position) {
                switch (position) {
                    case 0:
                        return context.getString(2131296714);
                    case 1:
                        return context.getString(2131296450);
                    case 2:
                        return context.getString(2131296565);
                    default:
                        return "N/A";
                }
            }

            @Override
            String getTrackingName(int position) {
                switch (position) {
                    case 0:
                        return "Followings";
                    case 1:
                        return "Followers";
                    default:
                        return "N/A";
                }
            }

            @Override
            void trackPageSelected(int position) {
                switch (position) {
                    case 0:
                        MixPanelUtils.trackEvent("click_followings");
                        break;
                    case 1:
                        MixPanelUtils.trackEvent("click_followers");
                        break;
                }
            }
        },
        EXPLORE {
            @Override
            Fragment createFragment(int position) {
                // Each explore page is a list fragment typed on the explore presenter; positions
                // past 2 leave it null.
                LoadingListFragment<ExploreContract.Presenter> fragment = null;
                switch (position) {
                    case 0:
                        fragment = new TopTabFragment();
                        break;
                    case 1:
                        fragment = new QuestionsTabFragment();
                        break;
                    case 2:
                        fragment = new UsersTabFragment();
                        break;
                }

                return fragment;
            }

            @Override
            int getTabCount() {
                return 3;
            }

            @Override
            String getTitle(Context context, int position) {
                switch (position) {
                    case 0:
                        return context.getString(2131296685);
                    case 1:
                        return context.getString(2131296648);
                    case 2:
                        return context.getString(2131296710);
                    default:
                        return "N/A";
                }
            }

            @Override
            String getTrackingName(int position) {
                return "N/A";
            }

            @Override
            void trackPageSelected(int position) {
            }
        },
        THREADS {
            @Override
            Fragment createFragment(int position) {
                // Page 0 lists active threads and page 1 lists pending ones, which the tracking
                // names call incoming.
                switch (position) {
                    case 0:
                        return MessageThreadsFragment.newInstance(MessageThread.Status.active);
                    case 1:
                        return MessageThreadsFragment.newInstance(MessageThread.Status.pending);
                    default:
                        return null;
                }
            }

            @Override
            int getTabCount() {
                return 2;
            }

            @Override
            String getTitle(Context context, int position) {
                switch (position) {
                    case 0:
                        return context.getString(2131296447);
                    case 1:
                        return context.getString(2131296563);
                    default:
                        return "N/A";
                }
            }

            @Override
            String getTrackingName(int position) {
                switch (position) {
                    case 0:
                        return "Threads - active";
                    case 1:
                        return "Threads - incoming";
                    default:
                        return "N/A";
                }
            }

            @Override
            void trackPageSelected(int position) {
                switch (position) {
                    case 0:
                        MixPanelUtils.trackEvent("click_threads_active");
                        break;
                    case 1:
                        MixPanelUtils.trackEvent("click_threads_incoming");
                        break;
                }
            }
        };

        abstract int getTabCount();

        abstract Fragment createFragment(int position);

        abstract String getTitle(final Context context, int position);

        abstract String getTrackingName(int position);

        abstract void trackPageSelected(int position);
    }

    /**
     * Adapts a PagerType to FragmentPagerAdapter; the context is kept to resolve title strings.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private PagerType pagerType;

        PagerAdapter(final Context context, final FragmentManager fragmentManager, final PagerType pagerType) {
            super(fragmentManager);
            this.context = context;
            this.pagerType = pagerType;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for the
            // position yet, so each page fragment is created once and then reused.
            return pagerType.createFragment(position);
        }

        @Override
        public int getCount() {
            return pagerType.getTabCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title strip calls this again after notifyDataSetChanged, which is how INBOX
            // titles update.
            return pagerType.getTitle(context, position);
        }
    }

    /**
     * Posted to make an INBOX pager refresh its tab titles; it carries no data.
     */
    public static class UpdateTitlesEvent {
    }

    /**
     * Event carrying a page index for a pager.
     */
    public static class SetPagePositionEvent {
        public int position;

        public SetPagePositionEvent(final int position) {
            this.position = position;
        }
    }
}
