/*
 * Stand-in for FirebaseRecyclerAdapter of FirebaseUI for Android (com.firebase.ui.database, the
 * older API with populateViewHolder; not on Maven Central). A RecyclerView adapter that listens on
 * a Firebase Realtime Database query (the Firebase stand-in) and keeps its children as the items:
 * each change of the query's value becomes the inserts, removals and changes it makes to the list,
 * reported to the RecyclerView one by one (as child events would be).
 */
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final List<DataSnapshot> snapshots = new ArrayList<DataSnapshot>();

    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            update(dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            FirebaseRecyclerAdapter.this.onCancelled(databaseError);
        }
    };

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, Query ref) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        ref.addValueEventListener(listener);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    public T getItem(int position) {
        return snapshots.get(position).getValue(modelClass);
    }

    @Override
    public int getItemViewType(int position) {
        return modelLayout;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException("Cannot make a " + viewHolderClass.getName() + "(View)", e);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        populateViewHolder(holder, getItem(position), position);
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    /** The query was refused (e.g. by the database rules). */
    protected void onCancelled(DatabaseError error) {
    }

    /** Turns the query's new children into removals, insertions and changes of the list. */
    private void update(DataSnapshot value) {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        Map<String, DataSnapshot> byKey = new HashMap<String, DataSnapshot>();
        for (DataSnapshot child : value.getChildren()) {
            children.add(child);
            byKey.put(child.getKey(), child);
        }
        for (int i = snapshots.size() - 1; i >= 0; i--) {
            if (!byKey.containsKey(snapshots.get(i).getKey())) {
                snapshots.remove(i);
                notifyItemRemoved(i);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            DataSnapshot child = children.get(i);
            if (i < snapshots.size() && snapshots.get(i).getKey().equals(child.getKey())) {
                Object before = snapshots.get(i).getValue();
                snapshots.set(i, child);
                if (before == null ? child.getValue() != null : !before.equals(child.getValue())) {
                    notifyItemChanged(i);
                }
            } else {
                snapshots.add(i, child);
                notifyItemInserted(i);
            }
        }
    }
}
