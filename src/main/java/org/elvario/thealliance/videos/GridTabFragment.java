/*
 * Base for tab fragments that show a vertical RecyclerView grid: subclasses give the layout, grid
 * id, column count and adapter, and start their own loading. onCreate makes the API client and the
 * subscription store, onCreateView builds the grid, attaches the adapter, then calls loadData and
 * keeps its subscription, and onDestroyView cancels what is still running.
 */
package org.elvario.thealliance.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class GridTabFragment extends Fragment {
    /**
     * Package-visible so subclasses can build their request sources from it.
     */
    VideosApiClient apiClient;
    private CompositeDisposable subscriptions;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose keeps the container usable, so the next onCreateView can add a
        // new load to it.
        subscriptions.clear();
    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract int getRecyclerViewId();

    public abstract int getColumnCount();

    public abstract int getLayoutId();

    public abstract Disposable loadData();

    public void onGridReady(){};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept if already set, so a client put in before onCreate is not replaced.
        apiClient = apiClient == null ? new VideosApiClient() : apiClient;
        subscriptions = subscriptions == null ? new CompositeDisposable() : subscriptions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(getLayoutId(), container, false);

        final RecyclerView gridView = view.findViewById(getRecyclerViewId());

        gridView.setLayoutManager(new GridLayoutManager(view.getContext(), getColumnCount(), GridLayoutManager.VERTICAL, false));
        // The adapter is attached before loading starts, so results find it in place.
        gridView.setAdapter(getAdapter());

        // loadData() subscribes, so it is called once and its result kept for disposal
        Disposable subscription = loadData();
        // A subclass may return null when it starts nothing to track.
        if (subscription != null) subscriptions.add(subscription);

        // Hook for subclasses once the grid and loading are set up; empty by default.
        onGridReady();

        return view;
    }
}
