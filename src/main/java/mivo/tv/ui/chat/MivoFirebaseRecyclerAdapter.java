/*
 * Feeds chat messages to a RecyclerView from two lists shown back to back: the confirmed messages,
 * then a temporary tail that is replaced on every update. addChats merges a new batch into the
 * confirmed list by timestamp and swaps in the new tail. It then lets MivoChatDiffCallback compare
 * the combined list before and after, and dispatches only the differences instead of redrawing
 * everything. isChatForGIG picks one of two row layouts for the holders.
 */
package mivo.tv.ui.chat;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;

public class MivoFirebaseRecyclerAdapter extends RecyclerView.Adapter<FirebaseChatHolder> {
    /**
     * Read in each onCreateViewHolder call, so changing it affects only holders created
     * afterwards.
     */
    public boolean isChatForGIG;
    private List<MivoChat> mivoChatList;
    private List<MivoChat> temporaryChatList;


    public MivoFirebaseRecyclerAdapter(List<MivoChat> mivoChats, boolean isChatForGIG) {
        mivoChatList = mivoChats;
        temporaryChatList = new ArrayList<>();
        this.isChatForGIG = isChatForGIG;
    }

    @Override
    public FirebaseChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView;
        if (isChatForGIG) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_gig_list_item, parent, false);
        } else {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false);
        }
        return new FirebaseChatHolder(inflatedView);
    }


    @Override
    public void onBindViewHolder(FirebaseChatHolder holder, int position) {
        MivoChat currentMivoChat = getItem(position);
        holder.populateData(currentMivoChat);

    }

    @Override
    public int getItemCount() {
        // Both lists are counted, confirmed first and temporary after; a null confirmed list
        // reports 0 even if temporary items exist.
        return mivoChatList != null ? mivoChatList.size() + temporaryChatList.size() : 0;
    }

    public MivoChat getItem(int position) {
        MivoChat mivoChat = null;
        // Positions below the confirmed size come from the confirmed list, the rest from the
        // temporary list shifted by that size; e.g. with 3 confirmed and 2 temporary, position 4
        // reads temporary index 1, and position 5 gives null.
        if (mivoChatList != null && mivoChatList.size() > 0 && position < mivoChatList.size()) mivoChat = mivoChatList.get(position);
        else if (temporaryChatList != null && temporaryChatList.size() > 0) {
            int temporaryChatListPosition = position - mivoChatList.size();
            if (temporaryChatListPosition < temporaryChatList.size()) mivoChat = temporaryChatList.get(temporaryChatListPosition);
        }

        return mivoChat;
    }

    public void clear() {
        if (mivoChatList == null) {
            notifyDataSetChanged();
        } else {
            mivoChatList.clear();
            temporaryChatList.clear();
            notifyDataSetChanged();
        }
    }

    public Long getFirstItemTimestamp() {
        // Returns 0 when the list is empty; addChats compares new batches against this bound and
        // the last one.
        return mivoChatList != null && mivoChatList.size() > 0 ? mivoChatList.get(0).getTimestamp() : Long.valueOf(0L);
    }


    public Long getLastItemTimestamp() {
        return mivoChatList != null && mivoChatList.size() > 0 ? mivoChatList.get(mivoChatList.size() - 1).getTimestamp() : Long.valueOf(0L);
    }


    public void addChats(List<MivoChat> newMivoChats, List<MivoChat> newTemporaryChat) {
        List<MivoChat> oldMivoChatList = new ArrayList<>();
        List<MivoChat> newMivoChatList = new ArrayList<>();
        // Snapshots the combined list before any change, because DiffUtil needs the old and new
        // states side by side.
        oldMivoChatList.addAll(mivoChatList);
        oldMivoChatList.addAll(temporaryChatList);

        if (newMivoChats != null && newMivoChats.size() > 0 && mivoChatList != null) {

            if (mivoChatList.size() == 0) {
                mivoChatList.addAll(newMivoChats);
            } else {
                MivoChat newLastItem = newMivoChats.get(newMivoChats.size() - 1);

                // A batch whose last item is older than the current first item is taken as an
                // earlier page and prepended whole.
                if (newLastItem.getTimestamp() < getFirstItemTimestamp()) {
                    mivoChatList.addAll(0, newMivoChats);
                } else if (newLastItem.getTimestamp() > getLastItemTimestamp()) {
                    // Only items newer than the current last one are appended, and the bound is
                    // re-read after each add; e.g. last 100 with batch 90, 110, 120 appends 110,
                    // then 120. A batch falling between these cases is dropped.
                    for (MivoChat newMivoChat : newMivoChats) {
                        if (newMivoChat.getTimestamp() > getLastItemTimestamp()) {
                            mivoChatList.add(newMivoChat);
                        }
                    }
                }
            }

        }

        // The temporary tail is replaced wholesale, never merged.
        temporaryChatList.clear();

        if (newTemporaryChat != null && newTemporaryChat.size() > 0) temporaryChatList.addAll(newTemporaryChat);

        newMivoChatList.addAll(mivoChatList);
        newMivoChatList.addAll(temporaryChatList);

        MivoChatDiffCallback mivoChatDiffCallback = new MivoChatDiffCallback(oldMivoChatList, newMivoChatList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mivoChatDiffCallback);

        // Applies the computed inserts, removals, moves and changes to this adapter.
        diffResult.dispatchUpdatesTo(this);
    }

}
