/*
 * Pages the user's events into a RecyclerView. Page 1 is requested on view creation, and the
 * scroll listener requests the next page once the last item is visible. onListEvent appends each
 * answer and advances page. isLoading allows one open request at a time. Because the subscriber is
 * registered only between onStart and onStop, a request still open at onStop is sent again at the
 * next onStart.
 */
package mivo.tv.ui.pass.Event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import mivo.tv.R;
import mivo.tv.ui.pass.Event.adapter.MivoEventAdapter;
import mivo.tv.ui.pass.scan.MivoEventMivoPass;
import mivo.tv.ui.pass.scan.SimpleScannerActivity;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetEventMivoPassListEvent;
import mivo.tv.util.singleton.MivoPassServerManager;

/**
 * The scanner's list of the user's events, loaded page by page from the pass gateway as the list
 * is scrolled to its end. Tapping an event opens its detail; its edit button opens the event form.
 * The host must be a SimpleScannerActivity.
 */
public class MivoListEventFragment extends Fragment implements MivoEventAdapter.OnEventClickList {

    private static final int PER_PAGE = 10;

    private MivoEventAdapter adapter;
    /**
     * One-based number of the next page to request; only a successful answer advances it.
     */
    private int page = 1;
    private boolean isLoading;
    private boolean reloadOnStart;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_event, container, false);
        RecyclerView list = rootView.findViewById(R.id.list_event_recycler);
        final LinearManager layoutManager = new LinearManager(getActivity());
        list.setLayoutManager(layoutManager);
        adapter = new MivoEventAdapter(getActivity(), new ArrayList<MivoEventMivoPass>());
        adapter.setOnEventClickList(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // For example, with 10 items, the last visible position reaching 9 requests the
                // next page, unless a request is open or the adapter reports the end of the list.
                if (!isLoading && !adapter.isAtEndOfPage
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage();
                }
            }
        });
        // The page field outlives a recreated view while the adapter is new, so paging restarts
        // from 1.
        page = 1;
        loadPage();
        return rootView;
    }

    private void loadPage() {
        // Set before sending, so scroll events during the request do not send it again.
        isLoading = true;
        MivoPassServerManager.getInstance().getListEvent(page, PER_PAGE);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (reloadOnStart) {
            reloadOnStart = false;
            loadPage();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Answers posted while unregistered never reach onListEvent, so a request open now is
        // repeated for the same page in onStart.
        reloadOnStart = isLoading;
        super.onStop();
    }

    /**
     * A page of events: appended (an empty page ends the list); an error is shown as a toast.
     */
    @Subscribe
    public void onListEvent(GetEventMivoPassListEvent event) {
        // Answers that are not awaited, such as a second copy, are ignored.
        if (!isLoading) return;
        isLoading = false;
        if (event.errResponse == null) {
            adapter.addAll(event.eventMivoPassList);
            // On error page stays as it is, so the next scroll to the end retries the same page.
            page++;
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickEventList(int position) {
        open(position, MivoConstant.mivoDetailEventFrag);
    }

    @Override
    public void onClickEditEventList(int position) {
        open(position, MivoConstant.mivoUpdateMivoPassFrag);
    }

    private void open(int position, String fragmentTag) {
        if (position < 0 || position >= adapter.eventMivoPassList.size()) return;
        SimpleScannerActivity activity = (SimpleScannerActivity) getActivity();
        if (activity == null) return;
        // The chosen event is stored on the host before changeFragment, so it is already set when
        // the new fragment is shown.
        activity.currentSelectedEvent = adapter.eventMivoPassList.get(position);
        activity.changeFragment(fragmentTag);
    }
}
